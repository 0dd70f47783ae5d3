/*
 * Shows the chord sheet for one song in the same way as the other song screens here. onCreate
 * loads three banner ads from one request and keeps the display awake. It then writes constant
 * title, artist, key, introduction and three chord blocks into the views of activity_como_eu_amei.
 * The two handlers open the song's video address or share a plain-text recommendation through a
 * chooser. Neither reads state set up by onCreate.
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

public class ComoEuAmeiActivity extends AppCompatActivity {

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    private static final String NomeDaMusica = "Ah! Como Eu Amei";
    private static final String NomeCantor = "Benito Di Paula";
    private static final String Tom = "Tom: Am";
    /**
     * Empty, so the introduction view is still looked up and given an empty text, and the layout
     * must keep textIntroducao for that lookup.
     */
    private static final String Intro = "";
    /**
     * Each chord row sits above the lyric row it belongs to, and leading spaces on both kinds of
     * row line the chord up with its syllable, so whitespace here is content.
     */
    private static final String Parte1 = "C\n" +
            "O amor que eu tenho guardado no peito\n" +
            "                            C7\n" +
            "Me faz ser alegre, sofrido e carente\n" +
            " F     Dm            G\n" +
            "Ah!          Como eu amei\n" +
            "C\n" +
            "   Eu sonho, sou verso, sou terra, sou sol\n" +
            "           C7\n" +
            "Sentimento aberto\n" +
            " F    Dm            G\n" +
            "Ah!         Como eu amei\n" +
            " E7     Am\n" +
            "Ah! Eu caminhei\n" +
            "E7        Am   Gm C7\n" +
            "Ah! Não entendi";
    /**
     * Ends with the chord and opening row of a verse whose second line begins Parte3, so the split
     * between the blocks falls mid-verse.
     */
    private static final String Parte2 = "F             G\n" +
            "   Que eu era feliz, era vida\n" +
            "Em                 C7\n" +
            "     Minha espera acabou\n" +
            "F              G\n" +
            "   Meu corpo cansado e eu mais velho\n" +
            "Em                 C7\n" +
            "   Meu sorriso sem graça chorou\n" +
            " E7          Am\n" +
            "Ah!   Como eu amei\n" +
            " E7      Am\n" +
            "Ah! Eu caminhei\n" +
            "E7       Am    G7\n" +
            "Ah! Não entendi\n" +
            "C\n" +
            " Tem dias que eu paro, me lembro e choro";
    /**
     * Opens with the C7 row over the line that completes Parte2's last lyric, then closes by
     * alternating the two "Ah!" lines over E7 to Am.
     */
    private static final String Parte3 = "                         C7\n" +
            "Com medo eu reflito que não fui perfeito\n" +
            " F     Dm             G\n" +
            "Ah!           Como eu amei\n" +
            "E7         Am\n" +
            "Ah!   eu caminhei\n" +
            "E7       Am\n" +
            "Ah! como eu amei\n" +
            " E7       Am\n" +
            "Ah! eu caminhei\n" +
            " E7       Am\n" +
            " Ah! como eu amei";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_como_eu_amei);

        // Keeps the display awake only while this window is visible, so the sheet does not dim
        // during playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // One request object serves all three banners below, and each slot id must exist in the
        // layout.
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

    private static final String urlMusica = "https://www.youtube.com/watch?v=-YeVxeyWDHo";

    /**
     * The View argument is ignored, and its presence only satisfies the onClick handler signature.
     * The fixed address is passed to whatever app handles ACTION_VIEW.
     */
    public void YouTube(View view){
        Intent i= new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlMusica));
        startActivity(i);
    }

    public void Share(View view){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The song title is typed into the body rather than taken from NomeDaMusica, so both must
        // be changed together.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música Ah! Como Eu Amei. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:" +
                "\n\nhttps://cifras-app.example/cifras/");
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar"));
    }
}
