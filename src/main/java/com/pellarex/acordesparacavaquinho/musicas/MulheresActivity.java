/*
 * Shows the chord sheet for one song. onCreate inflates its layout, keeps the screen on and loads
 * one shared AdRequest into three banner views. It then copies the title, artist, key, intro and
 * three chord parts from string constants into their TextViews. YouTube opens the fixed video link
 * through an ACTION_VIEW Intent. Share sends a text message naming this song through the system
 * chooser.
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

public class MulheresActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Mulheres";
    private static final String NomeCantor = "Martinho da Vila";
    private static final String Tom = "Tom: Am";
    /**
     * The intro has two rows of chords, and the second row is indented under the first. The
     * trailing \n leaves an empty line at the end of the intro text.
     */
    private static final String Intro = "Introdução: F  E7  Am  A7\n" +
            "        Dm  E  Am\n";
    /**
     * Besides the chord and lyric lines, this part carries the section headings [Segunda Parte]
     * and [Refrão] as plain text. That puts the refrain heading at the end of textParte1, directly
     * before the refrain in textParte2. The spaces on each chord line set where the chord falls
     * over the lyric below it.
     */
    private static final String Parte1 = "            Dm                G7\n" +
            "Já tive mulheres de todas as cores\n" +
            "            C                Am\n" +
            "De várias idades de muitos amores\n" +
            "           Dm                E\n" +
            "Com umas até certo tempo fiquei\n" +
            "             Am                A7\n" +
            "Pra outras apenas um pouco me dei\n" +
            "            Dm                G7\n" +
            "Já tive mulheres do tipo atrevida\n" +
            "             C              Am\n" +
            "Do tipo acanhada do tipo vivida\n" +
            "          Dm               E\n" +
            "Casada carente,solteira feliz\n" +
            "            Am              \n" +
            "Já tive donzela e até meretriz\n" +
            "\n" +
            "[Segunda Parte]\n" +
            "\n" +
            "            E  \n" +
            "Mulheres cabeça e desequilibradas\n" +
            "             Am                    \n" +
            "Mulheres confusas de guerra e de paz\n" +
            "             Dm                 E                Am\n" +
            "Mas nenhuma delas me fez tão feliz como você me faz\n" +
            "\n" +
            "[Refrão]";
    /**
     * The refrain as it is first sung. Some chord lines keep trailing spaces, which change nothing
     * on screen but count toward the string's length.
     */
    private static final String Parte2 = "      Dm                 E             Am\n" +
            "Procurei em todas as mulheres a felicidade\n" +
            "                  A7                Dm\n" +
            "Mas eu não encontrei, fiquei na saudade\n" +
            "               E                     Am   \n" +
            "Foi começando bem, mas tudo teve um fim\n" +
            "     Dm                E               Am\n" +
            "Você é o sol da minha vida a minha vontade\n" +
            "               A7             Dm\n" +
            "Você não é mentira você é verdade\n" +
            "               E                 Am\n" +
            "É tudo que um dia eu sonhei pra mim";
    /**
     * This repeats the refrain and matches Parte2 except for its last chord line, which adds the
     * closing run Am C F E7 Am. A change to the refrain lyrics or chords has to be made in both
     * strings.
     */
    private static final String Parte3 = "      Dm                 E             Am\n" +
            "Procurei em todas as mulheres a felicidade\n" +
            "                  A7                Dm\n" +
            "Mas eu não encontrei, fiquei na saudade\n" +
            "               E                     Am   \n" +
            "Foi começando bem, mas tudo teve um fim\n" +
            "     Dm                E               Am\n" +
            "Você é o sol da minha vida a minha vontade\n" +
            "               A7             Dm\n" +
            "Você não é mentira você é verdade\n" +
            "               E                 Am  C  F  E7  Am\n" +
            "É tudo que um dia eu sonhei pra mim";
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
    private static final String urlMusica = "https://www.youtube.com/watch?v=gy7taiXLZnc";

    //ads
    private AdView mAdView, mAdView1, mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mulheres);

        //Adiciona a flag para manter a tela ligada
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //ads
        mAdView = findViewById(R.id.adView);
        // The same AdRequest object is passed to all three banners, and each loadAd call starts a
        // separate load for its own view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);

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
        // textParte1 also shows the two section headings, because they are part of the Parte1
        // string.
        textCifraParte1.setText(Parte1);

        //recebe o valor do textParte2
        textCifraParte2 = findViewById(R.id.textParte2);
        textCifraParte2.setText(Parte2);

        //recebe o valor do textParte3
        textCifraParte3 = findViewById(R.id.textParte3);
        // Parte3 goes in the last text view, so the closing chord run is the last thing on the
        // screen.
        textCifraParte3.setText(Parte3);

    }

    /**
     * The handler is public and takes a View so the layout can bind it as a click handler; the
     * view argument is not read. The system picks an app able to open the parsed link.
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
        // Only the song name inside the message depends on this screen. The subject, the
        // promotional sentence and the download link are the same text used by the other song
        // screens.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " + NomeDaMusica + ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!" + "\n\n" + "Baixe gratuitamente você também na Google play pelo link abaixo:" + "\n\n" + "https://songbook-app.example/download/");
        // createChooser makes the app picker appear on every share, even when the user has a
        // default app for text/plain.
        startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }
}
