/*
 * Sells and tracks the "pro_user" subscription through the Play Billing client and reports every
 * outcome to an AssinaturaListener. The constructor builds the client and starts the connection.
 * Once setup succeeds, it queries product details, which fill the product map and the
 * per-base-plan price caches, and then queries existing purchases. initiatePurchase needs both a
 * ready client and those cached details, so it only works after that first query has answered.
 * Purchases from the billing flow and from the purchase query both pass through handlePurchase,
 * which acknowledges unacknowledged purchased items on a single-thread executor. endConnection
 * closes the client and stops that executor.
 */
package com.pellarex.acordesparacavaquinho.assinaturas;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered as the client's PurchasesUpdatedListener, so the results of launchBillingFlow arrive
 * in onPurchasesUpdated.
 */
public class GerenciadorDeAssinaturas implements PurchasesUpdatedListener {
    private static final String TAG = "GerenciadorAssinaturas";
    private static final String PRODUCT_ID_PRO_USER = "pro_user";
    /**
     * Caps consecutive reconnects after a disconnection; the counter is reset only by a successful
     * setup.
     */
    private static final int MAX_RETRY = 3;

    private BillingClient billingClient;
    private Context context;
    private Activity activity;
    private AssinaturaListener listener;
    /**
     * Filled only by queryProductDetails and keyed by product id; initiatePurchase reads the
     * "pro_user" entry from it.
     */
    private Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Keyed by base plan id rather than product id, so each plan of the subscription has its own
     * price entry.
     */
    private Map<String, String> cachedFormattedPrices = new HashMap<>();
    private Map<String, Double> cachedNumericPrices = new HashMap<>();
    /**
     * Has a single thread, so acknowledgement requests are submitted one at a time, in order;
     * endConnection shuts it down.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private int retryCount = 0;

    public interface AssinaturaListener {
        void onProductDetailsQueried(Map<String, ProductDetails> productDetails);
        void onPurchaseSuccessful(Purchase purchase);
        void onPurchaseFailed(BillingResult billingResult);
        void onPurchasesQueried(List<Purchase> purchases);
        void onBillingSetupFinished(BillingResult billingResult);
        void onError(String error);
    }

    /**
     * Building the object already starts the connection, so the listener can receive callbacks
     * from this point on.
     */
    public GerenciadorDeAssinaturas(Context context, Activity activity, AssinaturaListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        setupBillingClient();
    }

    private void setupBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated; pending purchases are
        // enabled for one-time products.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();

        connectToGooglePlayBilling();
    }

    private void connectToGooglePlayBilling() {
        Log.d(TAG, "Tentando conectar ao Google Play Billing...");
        // Each call registers a new state listener; onBillingServiceDisconnected calls this method
        // again, and that is how retries happen.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Conexão estabelecida.");
                    // Resetting here gives each later disconnect a fresh budget of MAX_RETRY
                    // attempts.
                    retryCount = 0;
                    if (listener != null) {
                        listener.onBillingSetupFinished(billingResult);
                    }
                    // Both queries run only after a successful setup, since queryPurchases checks
                    // isReady and returns early before that.
                    queryProductDetails();
                    queryPurchases();
                } else {
                    Log.e(TAG, "Erro na conexão: " + billingResult.getDebugMessage());
                    if (listener != null) {
                        listener.onBillingSetupFinished(billingResult);
                        listener.onError("Erro na conexão: " + billingResult.getDebugMessage());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // With MAX_RETRY at 3, disconnects 1 to 3 each trigger a reconnect. A fourth
                // disconnect with no successful setup in between gives up and reports an error.
                if (retryCount < MAX_RETRY) {
                    retryCount++;
                    Log.w(TAG, "Desconectado. Tentativa de reconexão " + retryCount);
                    connectToGooglePlayBilling();
                } else {
                    Log.e(TAG, "Falha ao reconectar após várias tentativas.");
                    if (listener != null) {
                        listener.onError("Erro ao reconectar com o serviço de faturamento.");
                    }
                }
            }
        });
    }

    private void queryProductDetails() {
        Log.d(TAG, "Consultando detalhes do produto...");

        // Only the "pro_user" subscription is requested, so the resulting map holds at most that
        // product.
        List<QueryProductDetailsParams.Product> productList = Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID_PRO_USER)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, queryProductDetailsResult) -> {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {

                // The caches are cleared only on a successful answer, so a failed query keeps the
                // previous details and prices.
                productDetailsMap.clear();
                cachedFormattedPrices.clear();
                cachedNumericPrices.clear();

                for (ProductDetails productDetails : productDetailsList) {
                    productDetailsMap.put(productDetails.getProductId(), productDetails);

                    // Each offer's first pricing phase is taken as its price. If several offers
                    // share a base plan id, the last one in the list overwrites the earlier ones
                    // in both caches.
                    for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                        String formattedPrice = offerDetails.getPricingPhases()
                                .getPricingPhaseList()
                                .get(0)
                                .getFormattedPrice();

                        cachedFormattedPrices.put(offerDetails.getBasePlanId(), formattedPrice);
                        cachedNumericPrices.put(offerDetails.getBasePlanId(), extrairValorNumerico(formattedPrice));
                    }
                }

                if (listener != null) {
                    // The listener receives the same map object this class keeps, which the next
                    // successful query clears and refills.
                    listener.onProductDetailsQueried(productDetailsMap);
                }
            } else {
                Log.e(TAG, "Erro ao consultar detalhes: " + billingResult.getDebugMessage());
                if (listener != null) {
                    listener.onError("Erro ao consultar detalhes: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Strips everything except digits, commas and dots, then parses with the device's default
     * locale. For example, "R$ 9,90" becomes "9,90", which a locale using a comma as decimal
     * separator reads as 9.9. Null, empty or unparsable input gives 0.
     */
    private double extrairValorNumerico(String preco) {
        if (preco == null || preco.isEmpty()) return 0;

        String valor = preco.replaceAll("[^0-9,.]", "");
        try {
            return NumberFormat.getNumberInstance(Locale.getDefault()).parse(valor).doubleValue();
        } catch (ParseException e) {
            Log.e(TAG, "Erro ao converter preco: " + valor);
            return 0;
        }
    }

    /**
     * Finds the offer whose base plan id equals basePlanId in the cached "pro_user" details and
     * launches the billing flow with its offer token. The result arrives later in
     * onPurchasesUpdated, not as a return value.
     */
    public void initiatePurchase(final String basePlanId) {
        // Each failed precondition reports through onError and returns without starting a flow.
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient não está pronto.");
            if (listener != null) {
                listener.onError("Sistema de compra ainda não está pronto.");
            }
            return;
        }

        // This is null until a product query has succeeded.
        ProductDetails productDetails = productDetailsMap.get(PRODUCT_ID_PRO_USER);
        if (productDetails == null) {
            if (listener != null) {
                listener.onError("Detalhes do produto não encontrados.");
            }
            return;
        }

        ProductDetails.SubscriptionOfferDetails offerToUse = null;
        for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
            // The first offer with a matching base plan id wins.
            if (offer.getBasePlanId().equals(basePlanId)) {
                offerToUse = offer;
                break;
            }
        }

        if (offerToUse == null) {
            if (listener != null) {
                listener.onError("Oferta para o plano " + basePlanId + " não encontrada.");
            }
            return;
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                        Collections.singletonList(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(offerToUse.getOfferToken())
                                        .build()
                        )
                )
                .build();

        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (listener != null) {
                listener.onPurchaseFailed(billingResult);
            }
        } else {
            if (listener != null) {
                listener.onPurchaseFailed(billingResult);
                listener.onError("Erro na compra: " + billingResult.getDebugMessage());
            }
        }
    }

    /**
     * Purchases of other products are ignored. Purchased-and-acknowledged purchases and pending
     * ones are reported as successful. A purchased but unacknowledged one is reported only after
     * its acknowledgement succeeds. Any other state is reported as failed with an ERROR result.
     */
    private void handlePurchase(@NonNull Purchase purchase) {
        if (purchase.getProducts().contains(PRODUCT_ID_PRO_USER)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    // The success callback for this case comes from the acknowledgement response
                    // instead of from here.
                    acknowledgePurchase(purchase);
                } else {
                    if (listener != null) {
                        listener.onPurchaseSuccessful(purchase);
                    }
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                if (listener != null) {
                    listener.onPurchaseSuccessful(purchase);
                }
            } else {
                if (listener != null) {
                    listener.onPurchaseFailed(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                            .setDebugMessage("Estado de compra não especificado")
                            .build());
                }
            }
        }
    }

    private void acknowledgePurchase(@NonNull Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // Only the submission runs on the executor; the billing client delivers the response
        // callback.
        executorService.execute(() -> {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (listener != null) {
                        listener.onPurchaseSuccessful(purchase);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("Erro ao reconhecer compra: " + billingResult.getDebugMessage());
                    }
                }
            });
        });
    }

    /**
     * Public, so it can be called again later to refresh the purchases. It needs a ready client
     * and otherwise returns with only a log line.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient não está pronto para consultar compras.");
            return;
        }

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        if (listener != null) {
                            // The full list goes to the listener before any purchase is handled,
                            // so onPurchasesQueried comes before the per-purchase callbacks from
                            // this query.
                            listener.onPurchasesQueried(purchases);
                        }
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("Erro ao consultar compras: " + billingResult.getDebugMessage());
                        }
                    }
                }
        );
    }

    /**
     * Both getters return copies, so callers cannot alter the caches. The copies are empty until
     * product details have been queried.
     */
    public Map<String, String> getFormattedPricesByBasePlanId() {
        return new HashMap<>(cachedFormattedPrices);
    }

    public Map<String, Double> getNumericPricesByBasePlanId() {
        return new HashMap<>(cachedNumericPrices);
    }

    public void endConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        // After shutdown the executor rejects new tasks, so acknowledgements can no longer be
        // submitted.
        executorService.shutdown();
    }
}
