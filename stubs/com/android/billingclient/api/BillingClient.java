// Stand-in for Play Billing's BillingClient: answers unpaid. No purchases are reported and the
// billing flow ends as USER_CANCELED without a purchase. Products and base plans come from
// /billing-products.json (stubs/). Callbacks arrive on the main thread after the call returns.
// Test hook, used only by tests: the package-private list testPurchases (reached from a test class
// in this package). queryPurchasesAsync reports its purchases and launchBillingFlow delivers those
// of the product being bought; nothing in the app or the start fills it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Only for tests: purchases the store holds (empty: unpaid). */
    static final List<Purchase> testPurchases = new ArrayList<>();

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler principal = new Handler(Looper.getMainLooper());
    private boolean pronto;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult resultado(int codigo, String mensagem) {
        return BillingResult.newBuilder().setResponseCode(codigo).setDebugMessage(mensagem).build();
    }

    public void startConnection(BillingClientStateListener ouvinte) {
        principal.post(() -> {
            pronto = true;
            ouvinte.onBillingSetupFinished(resultado(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return pronto;
    }

    public void endConnection() {
        pronto = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener ouvinte) {
        List<ProductDetails> encontrados = new ArrayList<>();
        try (Reader leitor = new InputStreamReader(
                BillingClient.class.getResourceAsStream("/billing-products.json"), StandardCharsets.UTF_8)) {
            for (ProductDetails produto : new Gson().fromJson(leitor, ProductDetails[].class)) {
                for (QueryProductDetailsParams.Product pedido : params.produtos) {
                    if (produto.getProductId().equals(pedido.productId) && produto.productType.equals(pedido.productType)) {
                        encontrados.add(produto);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("billing-products.json ilegível", e);
        }
        principal.post(() -> ouvinte.onProductDetailsResponse(resultado(BillingResponseCode.OK, ""),
                new QueryProductDetailsResult(encontrados)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener ouvinte) {
        List<Purchase> compras = new ArrayList<>(testPurchases);
        principal.post(() -> ouvinte.onQueryPurchasesResponse(resultado(BillingResponseCode.OK, ""), compras));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> compras = new ArrayList<>();
        for (Purchase compra : testPurchases) {
            if (compra.getProducts().contains(params.produto.getProductId())) {
                compras.add(compra);
            }
        }
        // Sem compra (o caso fora dos testes): o usuário não pagou
        principal.post(() -> {
            if (compras.isEmpty()) {
                listener.onPurchasesUpdated(resultado(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            } else {
                listener.onPurchasesUpdated(resultado(BillingResponseCode.OK, ""), compras);
            }
        });
        return resultado(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ouvinte) {
        principal.post(() -> {
            for (Purchase compra : testPurchases) {
                if (compra.getPurchaseToken().equals(params.purchaseToken)) {
                    compra.acknowledged = true;
                    ouvinte.onAcknowledgePurchaseResponse(resultado(BillingResponseCode.OK, ""));
                    return;
                }
            }
            ouvinte.onAcknowledgePurchaseResponse(resultado(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found"));
        });
    }
}
