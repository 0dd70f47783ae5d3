/*
 * Keeps a list of song buttons hidden until a rewarded video pays out. onCreate shows the reward
 * frame, hides the menu frame and starts loading an interstitial, a rewarded video and a banner.
 * It also registers this activity as the rewarded listener. From then on the listener callbacks
 * drive the screen: a loaded video relabels the button, a close or a load failure relabels it and
 * requests another video, and onRewarded swaps the two frames so the menu appears. Each song
 * handler then opens its song screen with an explicit Intent.
 */
package com.pellarex.acordesparacavaquinho.musicas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pellarex.acordesparacavaquinho.R;

public class MenuMusicasActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private AdView mAdView;
    private FrameLayout frameReward, frameMenu;
    private Button buttonReward;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_musicas);

        //Adiciona a flag para manter a tela ligada
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Loading starts here so that the interstitial has time to load before buttonReward calls
        // show on it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Reward ads
        buttonReward = findViewById(R.id.buttonReward);

        frameReward = findViewById(R.id.frameReward);
        // In the starting state the reward frame is visible and the menu is INVISIBLE. INVISIBLE
        // still keeps the menu's space in the layout. Only onRewarded reverses these two settings.
        frameReward.setVisibility(View.VISIBLE);

        frameMenu = findViewById(R.id.frameMenu);
        frameMenu.setVisibility(View.INVISIBLE);

        // The completion listener is empty, so nothing waits on initialization, and the rewarded
        // and banner loads below are requested straight after this call.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load is requested, so the loaded or failed callback
        // for that request reaches this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * onCreate and the closed and failed callbacks all call this, and each call requests a new
     * video with a fresh AdRequest.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/2222222222",
                new AdRequest.Builder().build());
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the rewarded instance that was obtained with this activity as its context.
        mRewardedVideoAd.destroy(this);
    }

    /**
     * Click handler for the reward button. It shows the rewarded video and then calls show on the
     * interstitial straight after; both depend on loads started earlier.
     */
    public void buttonReward(View view) {
        mRewardedVideoAd.show();
        mInterstitialAd.show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The button is relabelled once a video is ready. Until then it keeps the text set by the
        // layout or by an earlier callback.
        buttonReward.setText("Assistir");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        buttonReward.setText("Recarregando anúncio");
        // Closing the video starts a new load, so the button can offer another video once
        // onRewardedVideoAdLoaded fires again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The menu becomes visible only here. Closing the video without earning the reward leaves
        // the reward frame in front.
        frameMenu.setVisibility(View.VISIBLE);
        frameReward.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        buttonReward.setText("Falha. Verifique sua conexão");
        // Another video is requested at once. errorCode is not read, so every failure shows the
        // same text.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void ASemente(View view) {
        // Each song handler starts one song activity through an explicit Intent. This menu stays
        // underneath it in the back stack, so pressing back returns here.
        Intent intent = new Intent(this, ASementeActivity.class);
        startActivity(intent);
    }

    public void CantaCantaMinhaGente(View view) {
        Intent intent = new Intent(this, CantaCantaMinhaGenteActivity.class);
        startActivity(intent);
    }

    public void Clareou(View view) {
        Intent intent = new Intent(this, ClareouActivity.class);
        startActivity(intent);
    }

    public void CoisaDePela(View view) {
        Intent intent = new Intent(this, CoisaDePeleActivity.class);
        startActivity(intent);
    }

    public void ComoEuAmei(View view) {
        Intent intent = new Intent(this, ComoEuAmeiActivity.class);
        startActivity(intent);
    }

    public void Conselho(View view) {
        Intent intent = new Intent(this, ConselhoActivity.class);
        startActivity(intent);
    }

    public void InssensatoDestino(View view) {
        Intent intent = new Intent(this, InsensatoDestinoActivity.class);
        startActivity(intent);
    }

    public void Mulheres(View view) {
        Intent intent = new Intent(this, MulheresActivity.class);
        startActivity(intent);
    }

    public void OShowTemQueContinuar(View view) {
        Intent intent = new Intent(this, OShowTemQueContinuarActivity.class);
        startActivity(intent);
    }

    public void PeNaAreia(View view) {
        Intent intent = new Intent(this, PeNaAreiaActivity.class);
        startActivity(intent);
    }

    public void Pimpolho(View view) {
        Intent intent = new Intent(this, PimpolhoActivity.class);
        startActivity(intent);
    }

    public void PrimeiroBeijo(View view) {
        Intent intent = new Intent(this, PrimeiroBeijoActivity.class);
        startActivity(intent);
    }

    public void RetalhosDeCetim(View view) {
        Intent intent = new Intent(this, RetalhosDeCetimActivity.class);
        startActivity(intent);
    }

    public void Temporal(View view) {
        Intent intent = new Intent(this, TemporalActivity.class);
        startActivity(intent);
    }

    public void TeuSegredo(View view) {
        Intent intent = new Intent(this, TeuSegredoActivity.class);
        startActivity(intent);
    }

}
