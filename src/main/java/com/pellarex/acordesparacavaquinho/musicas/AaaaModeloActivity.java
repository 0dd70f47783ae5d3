/*
 * Has the same structure as the song screens, member for member: it keeps the screen on, loads one
 * ad request into three banners, copies fixed strings into the title, singer, key, intro and three
 * chord-part views, and offers a video-link action and a share action. Here each song constant
 * holds only its label prefix or nothing at all, and the share message has no song name, so the
 * screen shows only the labels "Tom: " and "Introdução: ".
 */
package com.pellarex.acordesparacavaquinho.musicas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pellarex.acordesparacavaquinho.R;

public class AaaaModeloActivity extends AppCompatActivity {

    /**
     * These constants are displayed directly by onCreate. A song screen built from this one
     * supplies its values here.
     */
    private static final String NomeDaMusica = "";
    private TextView textNomeMusica;
    private static final String NomeCantor = "";
    private TextView textCantor;
    private static final String Tom = "Tom: ";
    private TextView textTom;
    private static final String Intro = "Introdução: ";
    private TextView textIntrodução;
    /**
     * A filled-in part would follow the chord-line-over-lyric-line layout used by the song
     * screens.
     */
    private static final String Parte1="";
    private TextView textCifraParte1;
    private static final String Parte2="";
    private TextView textCifraParte2;
    private static final String Parte3="";
    private TextView textCifraParte3;
    private static final String urlMusica = "";
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This inflates its own layout, which must define the same ids that the song screens look
        // up.
        setContentView(R.layout.activity_aaaa_modelo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // As in the song screens, one request feeds all three banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);

        textNomeMusica = findViewById(R.id.textNomeMusica);
        textNomeMusica.setText(NomeDaMusica);

        textCantor = findViewById(R.id.textNomeCantor);
        textCantor.setText(NomeCantor);

        textTom = findViewById(R.id.textTom);
        textTom.setText(Tom);

        textIntrodução = findViewById(R.id.textIntroducao);
        textIntrodução.setText(Intro);

        textCifraParte1 = findViewById(R.id.textParte1);
        textCifraParte1.setText(Parte1);

        textCifraParte2 = findViewById(R.id.textParte2);
        textCifraParte2.setText(Parte2);

        textCifraParte3 = findViewById(R.id.textParte3);
        textCifraParte3.setText(Parte3);

    }

    /**
     * Opens urlMusica with ACTION_VIEW, exactly as the song screens do.
     */
    public void YouTube(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlMusica));
        startActivity(browserIntent);
    }

    public void Share(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The song name would go between "a música" and the period. The rest of the message is the
        // same across screens.
        share.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música . Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\nhttps://app.example/acordesparacavaquinho/");
        startActivity(Intent.createChooser(share, "Compartilhar"));
    }
}
