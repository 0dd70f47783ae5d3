/*
 * Lists the subscription plans as buttons built from the billing offers and reacts to the purchase
 * results. onCreateView binds the views and creates the subscription manager with this fragment as
 * its listener. The manager's callbacks then fill the plan list and set the status text. On a
 * completed purchase they also store the PRO flag on the device and in the signed-in user's
 * record. Each screen update from a callback goes through naTela, and the billing connection
 * opened here is ended in onDestroyView.
 */
package com.pellarex.acordesparacavaquinho.PRO;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.assinaturas.GerenciadorDeAssinaturas;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tela PRO: lista os planos do produto "pro_user" com os preços e inicia a compra. Só uma compra
 * no estado PURCHASED torna o usuário PRO.
 */
public class sejaProFragment extends Fragment implements GerenciadorDeAssinaturas.AssinaturaListener {

    /**
     * Created anew each time the view is built and ended when that view is destroyed, so its
     * lifetime follows the view and not the fragment.
     */
    private GerenciadorDeAssinaturas gerenciadorDeAssinaturas;
    private LinearLayout linearLayoutPlanos;
    private TextView textViewStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seja_pro, container, false);

        linearLayoutPlanos = view.findViewById(R.id.linearLayoutPlanos);
        textViewStatus = view.findViewById(R.id.textViewStatus);
        // Placeholder until onProductDetailsQueried or onError replaces it.
        textViewStatus.setText("Carregando planos...");

        Button buttonUsarCupom = view.findViewById(R.id.buttonUsarCupom);
        // The coupon screen replaces this one on the back stack, so Back returns to the plans.
        buttonUsarCupom.setOnClickListener(v -> {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(R.id.frameConteudo, new UsarCupomFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        });

        // The views that the callbacks write to are bound above, before the manager that calls
        // them is created.
        gerenciadorDeAssinaturas = new GerenciadorDeAssinaturas(requireContext(), requireActivity(), this);

        return view;
    }

    @Override
    public void onProductDetailsQueried(Map<String, ProductDetails> productDetails) {
        naTela(() -> {
            // Clears the buttons from an earlier answer, so a repeated query does not add them
            // twice.
            linearLayoutPlanos.removeAllViews();
            Set<String> planosMostrados = new HashSet<>();
            for (ProductDetails detalhes : productDetails.values()) {
                for (ProductDetails.SubscriptionOfferDetails oferta : detalhes.getSubscriptionOfferDetails()) {
                    String basePlanId = oferta.getBasePlanId();
                    // Set.add returns false for a base plan already shown, so only the first offer
                    // reached for each base plan gets a button. For example, two offers of
                    // "mensal" yield a single "mensal" button, priced from whichever offer came
                    // first.
                    if (!planosMostrados.add(basePlanId)) continue;
                    // The shown price is the formatted price of the offer's first pricing phase.
                    // It is stored under the offer token and read back under the same token for
                    // the label.
                    PriceManager.getInstance().savePrice(oferta.getOfferToken(),
                            oferta.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());

                    Button buttonPlano = new Button(getContext());
                    buttonPlano.setText(basePlanId + " - " + PriceManager.getInstance().getPrice(oferta.getOfferToken()));
                    // The purchase is started with the base plan id, not the offer token.
                    buttonPlano.setOnClickListener(v -> gerenciadorDeAssinaturas.initiatePurchase(basePlanId));
                    linearLayoutPlanos.addView(buttonPlano);
                }
            }
            // An empty map, or products with no new base plan, leave the list empty and show the
            // "no plan" message.
            textViewStatus.setText(planosMostrados.isEmpty() ? "Nenhum plano disponível no momento." : "Escolha seu plano:");
        });
    }

    @Override
    public void onPurchaseSuccessful(Purchase purchase) {
        // Any other state, such as pending, only shows the pending message and stores nothing.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Context context = getContext();
            // A detached fragment stops here, before the flag, the remote update or the status
            // message.
            if (context == null) return;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isPro", true)
                    .apply();

            // Only a signed-in user gets the remote PRO flag. The result of that update is not
            // acted on.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                UsuarioUtils.atualizarUserPRO(user.getUid(), true, new UsuarioUtils.UsuarioCallback() {
                    @Override
                    public void onSuccess(UsuarioUtils.Usuario usuario) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }
            // Shown right away, without waiting for the remote update.
            mostrarStatus("Compra concluída! Agora você é PRO.");
        } else {
            mostrarStatus("Compra pendente. Você será PRO quando o pagamento for confirmado.");
        }
    }

    @Override
    public void onPurchaseFailed(BillingResult billingResult) {
        mostrarStatus("A compra não foi concluída.");
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onError(String error) {
        // The error text from the manager is shown unchanged.
        mostrarStatus(error);
    }

    private void mostrarStatus(String mensagem) {
        naTela(() -> textViewStatus.setText(mensagem));
    }

    // As respostas do faturamento podem chegar fora da thread principal.
    private void naTela(Runnable acao) {
        // The activity is checked now and the view again when the action runs, since the view can
        // be destroyed in between.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getView() != null) acao.run();
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the connection opened in onCreateView, so the next view starts with a fresh
        // manager.
        gerenciadorDeAssinaturas.endConnection();
    }
}
