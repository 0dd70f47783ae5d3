/*
 * Shows one song's chord sheet. onCreate inflates the song layout, keeps the screen on and loads
 * banner ads into two ad views. It then copies each string constant (title, artist, key, intro and
 * three chord parts) into its matching TextView, so the screen is the same every time it opens.
 * YouTube and Share are separate click handlers that each build an Intent from the constants and
 * hand it to the system.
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

public class InsensatoDestinoActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Insensato Destino";
    private static final String NomeCantor = "Almir Guineto";
    private static final String Tom = "Tom: G";
    private static final String Intro = "";
    /**
     * Chord lines alternate with lyric lines, and the leading spaces on each chord line place a
     * chord above the syllable where it changes. Editing a lyric without re-spacing the line above
     * it shifts the chords. Lines are joined with \n so the whole part shows as one multi-line
     * block in its TextView.
     */
    private static final String Parte1 = "G             F#m7             B7\n" +
            "Óh insensato destino pra que\n" +
            "Em                 Dm       G7\n" +
            "Tanta desilusão no meu viver\n" +
            "C         D7         Bm\n" +
            "Eu quero apenas ser feliz\n" +
            "             E7\n" +
            "Ao menos uma vez\n" +
            "       A7         Am       D7   C\n" +
            "E conseguir o acalanto da paixão\n" +
            "         D7         Bm\n" +
            "Fui desprezado e magoado\n" +
            "        E7        Am  D7        Dm G7\n" +
            "Por alguem que abordou meu coração\n" +
            "C        D7         Bm\n" +
            "Fui desprezado e magoado\n" +
            "        E7        Am  D7         G  D7\n" +
            "Por alguem que abordou meu coração";
    /**
     * The closing lyric line and its A7 D7 Gm chords appear three times in a row, so a change to
     * that line must be made in all three copies.
     */
    private static final String Parte2 = "Gm      Gm7           Cm\n" +
            "Destino porque fazes assim\n" +
            "              F7\n" +
            "Tenha pena de mim\n" +
            "                Bb7+\n" +
            "Veja bem não mereço sofrer\n" +
            "Gm              Am7\n" +
            "Quero apenas um dia poder\n" +
            "D7                Gm\n" +
            "Viver num mar de felicidade\n" +
            "Gm7               A7  D7   Gm\n" +
            "Com alguém que me ame de verdade\n" +
            "Gm7               A7  D7   Gm\n" +
            "Com alguém que me ame de verdade\n" +
            "Gm7               A7  D7   Gm\n" +
            "Com alguém que me ame de verdade";
    /**
     * Parte3 and Intro are both empty, so textParte3 and textIntroducao are given no text.
     */
    private static final String Parte3 = "";
    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    /**
     * Only YouTube(View) reads this link.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=bbaX7NvkrzE";

    //ads
    private AdView mAdView, mAdView1, mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insensato_destino);

        //Adiciona a flag para manter a tela ligada
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //ads
        mAdView = findViewById(R.id.adView);
        // One AdRequest is built and passed to both banners, and each loadAd call starts its own
        // load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        //recebe o valor do textNomeMusica
        textNomeMusica = findViewById(R.id.textNomeMusica);
        textNomeMusica.setText(NomeDaMusica);

        //recebe o valor do textNomeCantor
        textCantor = findViewById(R.id.textNomeCantor);
        textCantor.setText(NomeCantor);

        //recebe o valor do textTom
        textTom = findViewById(R.id.textTom);
        textTom.setText(Tom);

        //recebe o valor do textIntro
        textIntrodução = findViewById(R.id.textIntroducao);
        textIntrodução.setText(Intro);

        //recebe o valor do textParte1
        textCifraParte1 = findViewById(R.id.textParte1);
        textCifraParte1.setText(Parte1);

        //recebe o valor do textParte2
        textCifraParte2 = findViewById(R.id.textParte2);
        textCifraParte2.setText(Parte2);

        //recebe o valor do textParte3
        textCifraParte3 = findViewById(R.id.textParte3);
        textCifraParte3.setText(Parte3);

    }

    /**
     * The method is public and takes a single View, so the layout can bind it as a click handler;
     * the view argument is not read. ACTION_VIEW with the parsed URI lets the system choose an app
     * that can open the link.
     */
    public void YouTube(View view) {
        Intent websiteIntent;
        websiteIntent = new Intent(Intent.ACTION_VIEW);
        websiteIntent.setData(Uri.parse(urlMusica));
        startActivity(websiteIntent);
    }

    public void Share(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // NomeDaMusica is placed into the message, so the text shared from each song screen names
        // that song. The rest of the text and the download link are fixed.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " + NomeDaMusica + ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!" + "\n\n" + "Baixe gratuitamente você também na Google play pelo link abaixo:" + "\n\n" + "https://songbook-app.example/download/");
        // createChooser makes the system show its app picker on every share instead of reusing a
        // default app, with "Compartilhar" as its heading.
        startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }
}
