/*
 * Plays backing rhythm tracks streamed over the network through a single VideoView, with a banner
 * ad below. onCreate sets up the layout, keeps the screen on, starts the ads SDK and requests the
 * banner. After that, each of the eight button handlers parses a fixed remote MP3 address, hands
 * it to the same VideoView and starts it, so pressing a new style replaces whatever was playing.
 */
package com.pellarex.acordesparacavaquinho;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AcompanhamentosActivity extends AppCompatActivity {
    /**
     * Shared by every handler, so only one backing track sounds at a time.
     */
    private VideoView videoViewPlayer;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acompanhamentos);

        // The flag holds only while this window is visible, so the display stays on during a long
        // track without a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoViewPlayer = findViewById(R.id.videoView);

        // The completion callback is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Public with a single View parameter, the shape a layout's android:onClick attribute needs to
     * reach it.
     */
    public void Basebateria(View v){
        Uri basebateria = Uri.parse("https://media.example/wp-content/uploads/2020/02/basebateria.mp3");
        // setVideoURI drops the previous source, and start begins playback once the stream is
        // prepared. Every handler below repeats these two calls with a different address.
        videoViewPlayer.setVideoURI(basebateria);
        videoViewPlayer.start();
    }
    public void Basearrocha(View v){
        Uri basearrocha = Uri.parse("https://media.example/wp-content/uploads/2020/02/basearrocha-1.mp3");
        videoViewPlayer.setVideoURI(basearrocha);
        videoViewPlayer.start();
    }
    public void BaseBrega(View v){
        Uri baseBrega = Uri.parse("https://media.example/wp-content/uploads/2020/02/basebrega.mp3");
        videoViewPlayer.setVideoURI(baseBrega);
        videoViewPlayer.start();
    }
    public void BasePeDeSerra(View v){
        Uri basePeDeSerra = Uri.parse("https://media.example/wp-content/uploads/2020/02/basepedeserra.mp3");
        videoViewPlayer.setVideoURI(basePeDeSerra);
        videoViewPlayer.start();
    }
    public void BasePopRock(View v){
        Uri basePopRock = Uri.parse("https://media.example/wp-content/uploads/2020/02/basepoprock.mp3");
        videoViewPlayer.setVideoURI(basePopRock);
        videoViewPlayer.start();
    }
    public void BasePagode(View v){
        Uri basePagode = Uri.parse("https://media.example/wp-content/uploads/2020/02/basepagode-1.mp3");
        videoViewPlayer.setVideoURI(basePagode);
        videoViewPlayer.start();
    }
    public void BaseModao(View v){
        Uri baseModao = Uri.parse("https://media.example/wp-content/uploads/2020/02/basemodao.mp3");
        videoViewPlayer.setVideoURI(baseModao);
        videoViewPlayer.start();
    }
    public void BaseSamba(View v){
        Uri baseSamba = Uri.parse("https://media.example/wp-content/uploads/2020/02/basesamba.mp3");
        videoViewPlayer.setVideoURI(baseSamba);
        videoViewPlayer.start();
    }



}
