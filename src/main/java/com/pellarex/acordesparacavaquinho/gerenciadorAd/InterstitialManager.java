/*
 * Keeps one process-wide holder for a single interstitial ad, loads it from one of two ad units,
 * shows it, and logs each ad event through RegistroFirebase. loadInterstitial and
 * loadInterstitialFerramentas both write the same mInterstitialAd field, so whichever load
 * finishes last decides what the next show call displays. Each show call displays the held ad
 * once, clears the field and schedules a fresh load three seconds later; closing the ad also
 * starts a load from its content callback. showInterstitial also credits coins through
 * GerenciadorDeMoedas and, on every third ad it displays, opens a dialog with a randomly picked
 * PRO offer whose accept button swaps in the subscription fragment.
 */
package com.pellarex.acordesparacavaquinho.gerenciadorAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.moedas.GerenciadorDeMoedas;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lazily created singleton, so the ad slot, the shown-ad count and the offer list live as long as
 * the process; destroy resets only the slot and the count.
 */
public class InterstitialManager {


    private static InterstitialManager instance;
    /**
     * Single slot shared by both ad units; null means nothing is ready to show. The load callbacks
     * fill or clear it, each show method clears it after displaying, and isAdLoaded reads it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Ad unit used by loadInterstitial; AD_UNIT_IDFerramentas below is used by
     * loadInterstitialFerramentas.
     */
    private String AD_UNIT_IDCifras = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    private String AD_UNIT_IDFerramentas = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Filled once by the constructor with ten offers and not changed afterwards, so
     * getRandomProOffer never sees an empty list.
     */
    private final List<ProOffer> proOffers = new ArrayList<>();

    // Contador para o número de anúncios visualizados
    private int adsWatched = 0;

    private InterstitialManager() {
        initializeProOffers();
    }

    // Método para obter a instância única da classe
    public static synchronized InterstitialManager getInstance() {
        // getInstance is synchronized on the class, so concurrent first calls still create only
        // one instance and one offer list.
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Requests an ad from AD_UNIT_IDCifras; the result arrives later in the callback, so the slot
     * is not yet filled when this method returns.
     */
    public void loadInterstitial(final Activity activity) {
        // A finishing or destroyed activity is refused before any request, since the callbacks
        // below keep this activity and call getLocalClassName on it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("InterstitialManager", "Contexto inválido ou Activity já finalizada.");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // One bundle is shared by the load callback and all three content callbacks, so keys put
        // by an earlier event, such as Erro, are still present in later events of the same load.
        final Bundle parametros = new Bundle();
        final RegistroFirebase registroFirebase = RegistroFirebase.getInstance(activity.getApplicationContext());


        InterstitialAd.load(activity, AD_UNIT_IDCifras, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Replaces whatever the slot held, including an ad placed there by
                        // loadInterstitialFerramentas.
                        mInterstitialAd = interstitialAd;


                        parametros.putString("Activity", activity.getLocalClassName());
                        registroFirebase.registrarEvento("Intersticial_cifras_carregado", parametros);

                        // The callback is attached right after loading, before any show, so it
                        // receives the shown, failed-to-show and dismissed events for this ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Closing the ad starts a new load for the same activity, in
                                // addition to the delayed load that showInterstitial already
                                // scheduled.
                                loadInterstitial(activity);// Recarrega o anúncio após ser descartado
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {


                                // Erro joins the SDK message and the numeric error code with a
                                // space.
                                parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                                parametros.putString("Activity", activity.getLocalClassName());
                                registroFirebase.registrarEvento("Intersticial_cifras_Erro", parametros);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Logar evento de anúncio exibido

                                parametros.putString("IntersticialShowed", "");
                                parametros.putString("Activity", activity.getLocalClassName());
                                registroFirebase.registrarEvento("Intersticial_cifras_visualizado", parametros);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing on failure also drops an ad that an earlier load had placed in
                        // the slot, so isAdLoaded turns false.
                        mInterstitialAd = null;


                        parametros.putString("Erro", loadAdError.getMessage() + " " + loadAdError.getCode());
                        // Timestamp holds milliseconds since the epoch as a decimal string.
                        parametros.putString("Timestamp", String.valueOf(System.currentTimeMillis()));
                        parametros.putString("Activity", activity.getLocalClassName());
                        registroFirebase.registrarEvento("Intersticial_cifras_Erro_leitura", parametros);

                    }
                });
    }

    /**
     * Coins are credited on every path that passes the checks: 1 coin when the activity is
     * finishing or destroyed, 2 when the ad shows and 2 when none is loaded.
     */
    public void showInterstitial(final Activity activity) {
        // Cria o GerenciadorDeMoedas
        GerenciadorDeMoedas gerenciadorDeMoedas = new GerenciadorDeMoedas(activity.getApplicationContext());

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("GerenciadorDeMoedas", "Contexto inválido ou Activity já finalizada.");
            // Mesmo que a activity esteja inválida, as moedas devem ser dadas
            gerenciadorDeMoedas.adicionarMoedas(1);
            return;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // An ad shows only once: a call before the next load goes to the no-ad branch.
            mInterstitialAd = null;

            Toast.makeText(activity.getApplicationContext(), "Agora você pode ver novas cifras", Toast.LENGTH_SHORT).show();

            // Adicionar 2 moedas
            gerenciadorDeMoedas.adicionarMoedas(2);

            // Counts only ads displayed by this method; showInterstitialFerramentas does not raise
            // it. Worked example: counts 1 and 2 show nothing, 3 opens the offer dialog, then 6, 9
            // and so on; destroy sets the count back to 0 and restarts the cycle.
            adsWatched++; // Incrementa a contagem de anúncios assistidos

            // Verifica se o número de anúncios visualizados é múltiplo de 3
            if (adsWatched % 3 == 0) {
                showProOfferDialog(activity); // Exibe a oferta PRO
            }

            // The reload runs on the main looper 3000 ms later and keeps the activity until then;
            // loadInterstitial refuses it if the activity has finished by that time.
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadInterstitial(activity), 3000);


        } else {
            // With no ad ready the user still gets the same 2 coins as when an ad shows.
            Log.d("InterstitialManager", "O anúncio ainda não foi carregado.");
            // Adicionar moedas mesmo que o anúncio não tenha sido exibido
            gerenciadorDeMoedas.adicionarMoedas(2);
        }
    }

    /**
     * Same flow as loadInterstitial but with AD_UNIT_IDFerramentas and its own event names; it
     * writes the same mInterstitialAd slot.
     */
    public void loadInterstitialFerramentas(final Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("InterstitialManager", "Contexto inválido ou Activity já finalizada.");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        final Bundle parametros = new Bundle();
        final RegistroFirebase registroFirebase = RegistroFirebase.getInstance(activity.getApplicationContext());


        InterstitialAd.load(activity, AD_UNIT_IDFerramentas, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Overwrites the shared slot, so a cifras ad held there is replaced by
                        // this tools ad.
                        mInterstitialAd = interstitialAd;


                        parametros.putString("Activity", activity.getLocalClassName());
                        registroFirebase.registrarEvento("Intersticial_Ferramentas_carregado", parametros);

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialFerramentas(activity);// Recarrega o anúncio após ser descartado
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {


                                parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                                parametros.putString("Activity", activity.getLocalClassName());
                                registroFirebase.registrarEvento("Intersticial_Ferramentas_Erro", parametros);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Logar evento de anúncio exibido

                                parametros.putString("IntersticialShowed", "");
                                parametros.putString("Activity", activity.getLocalClassName());
                                registroFirebase.registrarEvento("Intersticial_Ferramentas_visualizado", parametros);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Any failed tools load empties the slot, even if a cifras ad was waiting
                        // there.
                        mInterstitialAd = null;

                        parametros.putString("Erro", loadAdError.getMessage() + " " + loadAdError.getCode());
                        parametros.putString("Timestamp", String.valueOf(System.currentTimeMillis()));
                        parametros.putString("Activity", activity.getLocalClassName());
                        registroFirebase.registrarEvento("Intersticial_Ferramentas_Erro_leitura", parametros);

                    }
                });
    }

    // Exibe o anúncio de ferramentas
    public void showInterstitialFerramentas(final Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("InterstitialManager", "Contexto inválido ou Activity já finalizada.");
            return;
        }

        // Unlike showInterstitial, this path credits no coins, shows no toast and does not count
        // towards the PRO offer.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // An ad shows only once; the slot stays empty until the next load.
            mInterstitialAd = null;

            // Delayed reload of the tools unit on the main looper, so the slot next holds a tools
            // ad unless a cifras load finishes after it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadInterstitialFerramentas(activity), 3000);

        } else {
            Log.d("InterstitialManager", "O anúncio ainda não foi carregado.");

        }
    }

    /**
     * True only between a successful load and the next show or failed load, whichever ad unit
     * filled the slot.
     */
    public boolean isAdLoaded() {
        return mInterstitialAd != null;
    }

    // Liberar o anúncio e limpar o estado quando não for mais necessário
    public void destroy() {
        // Libera a referência ao anúncio
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        // Resetting the count restarts the every-third-ad cycle from the beginning.
        adsWatched = 0;
    }

    // Método para inicializar ofertas
    private void initializeProOffers() {

        // Experiência sem interrupções
        proOffers.add(new ProOffer(
                "Cansado de anúncios?",
                "Torne-se PRO e desfrute de uma experiência 100% livre de interrupções.",
                "Quero ser PRO agora!",
                R.drawable.icon_app
        ));

        // Ferramentas e recursos exclusivos
        proOffers.add(new ProOffer(
                "Aproveite o que há de melhor!",
                "Remova os anúncios e libere ferramentas exclusivas no modo PRO.",
                "Liberar o modo PRO!",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Eleve seu aprendizado!",
                "Com o plano PRO, você tem acesso exclusivo a todos os recursos premium.",
                "Fazer upgrade",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Mais música, menos distrações!",
                "Assine agora e diga adeus aos anúncios para sempre.",
                "Assinar agora!",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Seu talento merece o melhor!",
                "Assine o plano PRO e aproveite benefícios exclusivos.",
                "Assinar PRO",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Liberte seu potencial!",
                "Ferramentas premium para quem leva a música a sério. Seja PRO!",
                "Desbloquear recursos",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Melhor custo-benefício!",
                "Leve seu cavaco para o próximo nível, seja PRO e livre-se dos anúncios!",
                "Aproveitar",
                R.drawable.icon_app
        ));

        // Mais música, menos custo
        proOffers.add(new ProOffer(
                "Invista no que importa!",
                "Assine o plano semestral com preço promocional!",
                "Quero assinar com desconto",
                R.drawable.icon_app
        ));

        proOffers.add(new ProOffer(
                "Vamos juntos para o próximo nível?",
                "Aproveite a oferta limitada para se tornar PRO e economizar!",
                "Aproveitar",
                R.drawable.icon_app
        ));

        // Atrair com valor e urgência
        proOffers.add(new ProOffer(
                "O incentivo que faltava...",
                "Desbloqueie agora todos os benefícios e recursos premium por um preço especial",
                "Ser PRO agora",
                R.drawable.icon_app
        ));

    }

    // Método para obter uma oferta aleatória
    private ProOffer getRandomProOffer() {
        Random random = new Random();
        // nextInt(size) returns 0 to size - 1, here 0 to 9 for the ten offers, so every offer can
        // be picked; a new Random is created on each call.
        return proOffers.get(random.nextInt(proOffers.size()));
    }


    /**
     * Builds the dialog from alert_dialog_oferta_pro, fills title, description and button label
     * from one random offer and shows it on the given activity; being public, it can also be
     * opened outside the third-ad rule.
     */
    public void showProOfferDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_oferta_pro, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Configurar a mensagem dinâmica
        final ProOffer randomProOffer = getRandomProOffer();  // Escolhe uma oferta aleatória
        // These IDs must exist in alert_dialog_oferta_pro; findViewById returns null otherwise and
        // the setText calls below would throw.
        TextView mensagem = view.findViewById(R.id.textViewTituloOferta);
        TextView descricao = view.findViewById(R.id.textViewDescricaoOferta);
        Button buttonAceitar = view.findViewById(R.id.buttonAceitar);
        Button buttonFechar = view.findViewById(R.id.buttonFechar);
        // imageViewPromo is filled with the user's photo by UsuarioUtils, not with the offer's
        // imageResId.
        ImageView imageViewPromo = view.findViewById(R.id.imageViewPromo);

        // Preencher com dados dinâmicos
        mensagem.setText(randomProOffer.getTitle());
        descricao.setText(randomProOffer.getDescription());
        buttonAceitar.setText(randomProOffer.getButtonLabel());

        // Carregar foto do usuário
        UsuarioUtils.carregarFotoUsuario(activity.getApplicationContext(), imageViewPromo);

        // Ação ao clicar no botão Aceitar
        buttonAceitar.setOnClickListener(v -> {
            // Redirecionar para a página de planos
            openProPlansPage(activity);
            // The dialog is closed after the fragment transaction has been committed.
            dialog.dismiss();  // Fechar o dialog após ação
        });

        // Ação ao clicar no botão Fechar
        buttonFechar.setOnClickListener(v -> dialog.dismiss());

        // Exibir o dialog
        dialog.show();
    }

    // Método para abrir a página de planos
    private void openProPlansPage(Activity activity) {
        // Verifique se a activity oferece o FragmentManager de suporte
        if (activity instanceof AppCompatActivity) {
            // O cast é seguro porque já verificamos com instanceof
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
            // Only an AppCompatActivity reaches here; for any other activity this method throws
            // IllegalStateException, which leaves the accept button's click listener.
            sejaProFragment sejaProFragment = new sejaProFragment();
            // Adding to the back stack lets Back undo the replace and restore the previous content
            // of frameConteudo.
            fragmentTransaction.addToBackStack(null);
            // The activity's layout must contain R.id.frameConteudo, the container whose fragment
            // is replaced.
            fragmentTransaction.replace(R.id.frameConteudo, sejaProFragment);
            fragmentTransaction.commit();
        } else {
            // Caso contrário, lançar uma exceção
            throw new IllegalStateException("A atividade não é compatível com FragmentManager");
        }
    }

    // Classe para representar uma oferta de PRO
    private static class ProOffer {
        /**
         * Immutable holder for one offer's texts and image resource id; values are set only by the
         * constructor.
         */
        private final String title;
        private final String description;
        private final String buttonLabel;
        private final int imageResId;

        public ProOffer(String title, String description, String buttonLabel, int imageResId) {
            this.title = title;
            this.description = description;
            this.buttonLabel = buttonLabel;
            this.imageResId = imageResId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getButtonLabel() {
            return buttonLabel;
        }

        public int getImageResId() {
            return imageResId;
        }
    }

}
