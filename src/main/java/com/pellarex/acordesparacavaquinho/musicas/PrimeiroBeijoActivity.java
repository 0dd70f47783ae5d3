/*
 * Shows the chord sheet for one song on a single screen and offers two actions tied to it.
 * onCreate inflates the layout, keeps the display awake, starts loading banner ads, then copies
 * the static constants for title, artist, key, intro and song sections into their TextViews.
 * YouTube and Share take a View argument so they can serve as click handlers, and each builds an
 * Intent from the same constants and hands it to the system. No state changes after onCreate, so
 * the two actions can run in any order and any number of times.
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

public class PrimeiroBeijoActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Primeiro Beijo";
    private static final String NomeCantor = "Art Popular";
    private static final String Tom = "Tom: C";
    private static final String Intro = "Introdução: G F Em F G F Em F";
    /**
     * Each chord row sits above the lyric row it belongs to, and the runs of spaces place a chord
     * over the syllable where it changes; that alignment holds only in a fixed-width font, so
     * edits to either row must keep column positions. Rows are joined with \n and the last row has
     * none, so the text ends without a blank line.
     */
    private static final String Parte1 = "  G7                              Am     D7\n" +
            "Pára de tanta bobagem só pra me esquecer  \n" +
            "    G7                                    Am     B7\n" +
            "Seus olhos dizem várias coisas que você não vê, não \n" +
            "    Em\n" +
            "Não dá pra entender  \n" +
            "         Bm\n" +
            "Quanta vaidade há em você  \n" +
            "           C\n" +
            "O orgulho mata  \n" +
            "   Am               D7\n" +
            "O sonho que nos faz viver  \n" +
            " G7                                Am    D7\n" +
            "Hoje acordei tão cedo pensando em você  \n" +
            "     G7                                    Am  B7\n" +
            "Ensaiei aquelas velhas frases pra te convencer, não \n" +
            "      Em\n" +
            "Não dá pra entender  \n" +
            "            Bm\n" +
            "Você mente mesmo pra você  \n" +
            "           C\n" +
            "O orgulho mata  \n" +
            "   Am                 D7   Am B7\n" +
            "O sonho que nos faz viver  \n" +
            "      Em\n" +
            "Eu olho pra você  \n" +
            "    Bm\n" +
            "Você não me quer mais  \n" +
            "  Em\n" +
            "Eu pego em suas mãos  \n" +
            "   Bm\n" +
            "Você não quer tentar  \n" +
            "C      Em             Am                       D   C   D7\n" +
            "Tentar recomeçar do abraço e do primeiro beijo  ";
    /**
     * Built the same way as Parte1, in chord-row then lyric-row pairs; its four-pair block appears
     * twice in a row.
     */
    private static final String Parte2 = "           G\n" +
            "Não vou desistir  \n" +
            "    B7\n" +
            "Nem desanimar  \n" +
            "                C\n" +
            "Sei que a vida passa  \n" +
            "     Am              D7\n" +
            "Se a gente pára de lutar  \n" +
            "           G\n" +
            "Não vou desistir  \n" +
            "    B7\n" +
            "Nem desanimar  \n" +
            "                C\n" +
            "Sei que a vida passa  \n" +
            "     Am              D7\n" +
            "Se a gente pára de lutar";
    private static final String Parte3 = "";

    /**
     * Target of the YouTube handler; Uri.parse runs each time the handler is called, not when the
     * class loads.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=idI5qt5aBRA";

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textIntrodução;
    private TextView textTom;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since until the layout is set those lookups
        // find nothing and the setText calls would fail.
        setContentView(R.layout.activity_primeiro_beijo);

        // Impedir que a tela do celular se apague
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Google Ads Configuração
        mAdView = findViewById(R.id.adView);
        // A single request object is built once and passed to both banner views; each loadAd
        // starts its own asynchronous fetch.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);


        textNomeMusica = findViewById(R.id.textNomeMusica); // Nome da Música
        textNomeMusica.setText(NomeDaMusica);

        textCantor = findViewById(R.id.textNomeCantor); // Nome do cantor
        textCantor.setText(NomeCantor);

        textTom = findViewById(R.id.textTom); // Nome do Tom
        textTom.setText(Tom);

        textIntrodução = findViewById(R.id.textIntroducao); // Introdução
        textIntrodução.setText(Intro);

        textCifraParte1 = findViewById(R.id.textParte1); // 1ª Parte da Música
        textCifraParte1.setText(Parte1);

        textCifraParte2 = findViewById(R.id.textParte2); // 2ª Parte da música
        textCifraParte2.setText(Parte2);

        textCifraParte3 = findViewById(R.id.textParte3); // 3ª Parte da música
        textCifraParte3.setText(Parte3);

    }

    // Função para Abrir o Link do Youtube
    public void YouTube(View view){
        // ACTION_VIEW with an https URI lets the system pick a browser or any app registered for
        // that link; the view argument is not read.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(urlMusica));
        startActivity(webIntent);
    }

    // Função para compartilhar o App
    public void Share(View view){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The song title is spliced into fixed text, so for this screen the message begins "Estou
        // aprendendo a tocar a música Primeiro Beijo. Além disso...".
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " +
                NomeDaMusica +
                ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n" +
                "\n" +
                "Baixe gratuitamente você também na Google play pelo link abaixo:\n" +
                "\n" +
                "https://cifras-app.example/acordesparacavaquinho/");
        // Wrapping the send intent in a chooser makes the system show the picker titled
        // Compartilhar on every share instead of reusing a default app.
        Intent shareIntent = Intent.createChooser(sendIntent, "Compartilhar");
        startActivity(shareIntent);
    }
}
