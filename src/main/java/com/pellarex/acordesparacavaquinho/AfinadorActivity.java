/*
 * Plays reference notes for tuning the four strings, one MediaPlayer per string, behind a
 * rewarded-video gate. onCreate loads the ads, creates all four players and hides the tuner panel,
 * leaving only the reward panel shown. When onRewarded fires, the tuner panel appears. Each note
 * handler releases and recreates its own player, starts it and stops the other three, and the
 * repeat switch decides whether the new player loops. onPause stops all four players and onDestroy
 * releases them, so the fields must be non-null from onCreate onward.
 */
package com.pellarex.acordesparacavaquinho;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.asura.library.posters.DrawableImage;
import com.asura.library.posters.Poster;
import com.asura.library.views.PosterSlider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class AfinadorActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Read on each note press, and it only affects the player created by that press.
     */
    private Switch switchRepetição;
    /**
     * Each player belongs to one string and is replaced on every press of its button, so the field
     * points to the newest instance.
     */
    private MediaPlayer mediaPlayerre;
    private MediaPlayer mediaPlayersi;
    private MediaPlayer mediaPlayersol;
    private MediaPlayer mediaPlayerrezinha;
    private FrameLayout frameAjuda;
    private FrameLayout frameAfinador;
    private PosterSlider slider;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private Button buttonReward;
    private FrameLayout frameReward;
    private AdView mAdView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afinador);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        buttonReward = findViewById(R.id.buttonReward);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Mostrando os anuncios em video
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // The first load starts here. Later loads are triggered from the closed and failed-to-load
        // callbacks, which keep the button label in step with the ad state.
        loadRewardedVideoAd();

        //Anuncio
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Notas
        mediaPlayerrezinha = MediaPlayer.create(getApplicationContext(), R.raw.cordaquatro);
        mediaPlayersi = MediaPlayer.create(getApplicationContext(), R.raw.cordatres);
        mediaPlayersol = MediaPlayer.create(getApplicationContext(), R.raw.cordadois);
        // Created up front so that the stop calls in the note handlers, SwitchTeste and onPause
        // have a player to act on before its note is first played.
        mediaPlayerre = MediaPlayer.create(getApplicationContext(), R.raw.cordaum);


        switchRepetição = findViewById(R.id.switchRepeticao);
        frameAjuda = findViewById(R.id.frameAjuda);
        frameAjuda.setVisibility(View.INVISIBLE);
        frameAfinador = findViewById(R.id.frameAfinador);
        // The tuner stays hidden until onRewarded or FecharAjuda makes it visible.
        frameAfinador.setVisibility(View.INVISIBLE);
        frameReward = findViewById(R.id.frameReward);
        frameReward.setVisibility(View.VISIBLE);
    }

    //funçoes de repetiçao do som

    public void SwitchTeste(View v) {
        // Stops all four players without releasing them. A later note press still works because
        // each handler makes a fresh player rather than restarting a stopped one.
        mediaPlayerre.stop();
        mediaPlayersol.stop();
        mediaPlayersi.stop();
        mediaPlayerrezinha.stop();
    }

    //ME AJUDA

    public void MeAjuda(View v) {
        frameAjuda.setVisibility(View.VISIBLE);
        frameAfinador.setVisibility(View.INVISIBLE);
        slider = findViewById(R.id.slider);
        List<Poster> posters = new ArrayList<>();
        posters.add(new DrawableImage(R.drawable.tutoafinador1));
        posters.add(new DrawableImage(R.drawable.tutoafinador2));
        posters.add(new DrawableImage(R.drawable.tutoafinador3));
        // The slider is looked up and given a fresh list of the three tutorial images on every
        // press.
        slider.setPosters(posters);
    }

    public void FecharAjuda(View v) {
        frameAjuda.setVisibility(View.INVISIBLE);
        frameAfinador.setVisibility(View.VISIBLE);
    }

    //funçoes das notas

    public void Rezinha(View v) {
        // A stopped MediaPlayer cannot start again without being prepared, so the old one is
        // released and a new one is created from the resource. The other three are then stopped so
        // only one note sounds.
        mediaPlayerrezinha.release();

        if (mediaPlayerrezinha != null) {

            mediaPlayerrezinha = MediaPlayer.create(getApplicationContext(), R.raw.cordaquatro);
            mediaPlayerrezinha.start();

            mediaPlayersi.stop();
            mediaPlayersol.stop();
            mediaPlayerre.stop();

        }
        if (switchRepetição.isChecked()) {
            // A freshly created player does not loop by default, so leaving the switch off gives a
            // single play. setLooping after start applies to the note already sounding.
            mediaPlayerrezinha.setLooping(true);
        }
    }

    /**
     * Same sequence as Rezinha with R.raw.cordatres: recreate, start, silence the other three,
     * then apply the repeat switch.
     */
    public void Si(View v) {
        mediaPlayersi.release();
        if (mediaPlayersi != null) {
            mediaPlayersi = MediaPlayer.create(getApplicationContext(), R.raw.cordatres);
            mediaPlayersi.start();
            mediaPlayerrezinha.stop();
            mediaPlayersol.stop();
            mediaPlayerre.stop();
        }
        if (switchRepetição.isChecked()) {
            mediaPlayersi.setLooping(true);
        }
    }

    public void Sol(View v) {
        mediaPlayersol.release();
        if (mediaPlayersol != null) {
            mediaPlayersol = MediaPlayer.create(getApplicationContext(), R.raw.cordadois);
            mediaPlayersol.start();
            mediaPlayerrezinha.stop();
            mediaPlayersi.stop();
            mediaPlayerre.stop();
        }
        if (switchRepetição.isChecked()) {
            mediaPlayersol.setLooping(true);
        }
    }

    public void Re(View v) {
        mediaPlayerre.release();
        if (mediaPlayerre != null) {
            mediaPlayerre = MediaPlayer.create(getApplicationContext(), R.raw.cordaum);
            mediaPlayerre.start();
            mediaPlayerrezinha.stop();
            mediaPlayersi.stop();
            mediaPlayersol.stop();
        }
        if (switchRepetição.isChecked()) {
            mediaPlayerre.setLooping(true);
        }
    }


    //Mostrando anuncio de video de reward

    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }
    public void buttonReward(View v){
        mRewardedVideoAd.show();
        // Both ads are asked to show in turn. The tuner unlocks only through onRewarded, not
        // through the interstitial.
        mInterstitialAd.show();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Stopping rather than releasing leaves the fields usable if the activity resumes, since
        // the next note press recreates the player it needs.
        mediaPlayersi.stop();
        mediaPlayersol.stop();
        mediaPlayerre.stop();
        mediaPlayerrezinha.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayersi.release();
        mediaPlayersol.release();
        mediaPlayerre.release();
        mediaPlayerrezinha.release();
        // Releases every player and the rewarded ad instance, after which no handler may touch
        // them.
        mRewardedVideoAd.destroy(this);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The label follows the load cycle: loaded shows the watch prompt, closed shows reloading,
        // and failed shows a connection warning.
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
        // A rewarded ad plays once, so a new one is requested as soon as the current one closes.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The only place that hides the reward panel.
        frameAfinador.setVisibility(View.VISIBLE);
        frameReward.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        buttonReward.setText("Falha. Verifique sua conexão");
        // Requests again immediately, and the label keeps the failure message until a load
        // succeeds.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
