package com.pellarex.acordesparacavaquinho.gerenciadorAd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

/**
 * Keeps one AdView for the whole app and moves it between containers, so at most one container
 * shows the banner at a time.
 */
public class BannerManager {

    private static final String TAG = "BannerManager";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    private static BannerManager instance;
    private AdView adView;
    private FrameLayout currentAdContainer;
    /** Runs the retry after a failed load; a new load or destroyBanner drops a pending one. */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    /**
     * Construtor privado para evitar instância externa.
     */
    private BannerManager() {
    }

    /**
     * Retorna a instância única do BannerManager (Singleton).
     */
    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    public void initializeMobileAdsSdk(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
            if (initializationStatus != null) {
                Log.d(TAG, "Mobile Ads SDK inicializado com sucesso.");
            } else {
                Log.e(TAG, "Falha ao inicializar o Mobile Ads SDK.");
            }
        });
    }

    private AdSize getAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Adaptive sizes take the width in dp, so pixels are divided by density: 1080 px at
        // density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Carrega e exibe um banner no container especificado.
     * Esse método cria e carrega o banner em qualquer container fornecido.
     *
     * @param adContainerView O FrameLayout onde o banner será exibido.
     */
    public void loadBanner(final Context context, final FrameLayout adContainerView) {
        if (context == null || adContainerView == null) {
            Log.e(TAG, "Contexto ou adContainerView é nulo.");
            return;
        }
        retryHandler.removeCallbacksAndMessages(null);

        // Se já houver um AdView no contêiner anterior, remova-o
        if (currentAdContainer != null && adView != null) {
            // A View can have only one parent, so the AdView leaves the previous container before
            // it joins the new one.
            currentAdContainer.removeView(adView);
        }

        // Atualize o contêiner atual e o AdView
        currentAdContainer = adContainerView;
        // The AdView, its unit and its size are built only once, from the first context passed in;
        // later calls reuse them until destroyBanner clears the field.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.setAdSize(getAdSize(context));
        }

        // Limpa o contêiner atual e adiciona o AdView
        currentAdContainer.removeAllViews();
        currentAdContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call replaces the listener with one bound to this call's context and container,
        // which the retry reuses.
        adView.setAdListener(new AdListener() {
            Bundle parametros = new Bundle();
            private final RegistroFirebase registroFirebase = RegistroFirebase.getInstance(context);

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                parametros.putString("SucessLoadBanner", "");
                registroFirebase.registrarEvento("SucessLoadBanner", parametros);


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Its own bundle, so later events of this listener carry no old error.
                Bundle erro = new Bundle();
                erro.putString("Erro", adError.getMessage() + " " + adError.getCode());

                registroFirebase.registrarEvento("BannerAdError", erro);

                // Retry
                retryHandler.postDelayed(() -> {
                    // Verifique se o contexto ainda é válido antes de tentar recarregar
                    if (context != null && adContainerView != null) {
                        // After a failure, waits 18000 ms and reruns the whole load, which moves
                        // the AdView back into this call's container.
                        loadBanner(context, adContainerView);
                    }
                }, 18000); // Recarregar após 18 segundos

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                registroFirebase.registrarEvento("BannerAdOpened", parametros);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                registroFirebase.registrarEvento("BannerAdClosed", parametros);
            }

        });

        // The request goes out only after the listener is set, so this load's callbacks reach it.
        adView.loadAd(adRequest);
    }

    /**
     * Destroi o banner atual e remove-o de forma segura.
     */
    public void destroyBanner() {
        retryHandler.removeCallbacksAndMessages(null);
        if (adView != null) {
            if (currentAdContainer != null) {
                currentAdContainer.removeView(adView);
            }
            // With the field null, the next loadBanner builds a fresh AdView; currentAdContainer
            // is kept.
            adView.destroy();
            adView = null;
            Log.d(TAG, "Banner destruído com sucesso.");
        }
    }

}
