/*
 * Shows one song's chord sheet. Fixed strings for title, artist, key, intro and chord text are
 * written into the TextViews of the activity_pe_na_areia layout, two banner ads are loaded, and
 * the screen is kept on. YouTube(View) opens the stored video URL through an ACTION_VIEW intent,
 * and Share(View) sends a fixed message naming this song through the system share chooser. All
 * content lives in static constants, so showing a different song means editing those strings, the
 * layout id and the share text together.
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

public class PeNaAreiaActivity extends AppCompatActivity {

    /**
     * Parsed into a Uri only when YouTube(View) runs, never at startup.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=h8PQQvNn6aI";
    private static final String NomeDaMusica = "Pé Na Areia";
    private static final String NomeCantor = "Diogo Nogueira";
    private static final String Tom = "Tom: D";
    private static final String Intro = "";
    /**
     * Chords are placed over lyrics by column count: the leading spaces on a chord line decide
     * which syllable of the next line the chord falls on.
     */
    private static final String Parte1 = "D\n" +
            "Vamos amor\n" +
            "                       D\n" +
            "Vamos fugir, bora pra beira do mar\n" +
            "                    G         G\n" +
            "Vamos pra onde tá fazendo mais calor\n" +
            "                     Gm   \n" +
            "E ninguém pode nos achar\n" +
            "\n" +
            "D\n" +
            "Bora viver\n" +
            "                   D\n" +
            "Você e eu agora, eu e você\n" +
            "                     G       G\n" +
            "Vamos pra onde tudo pode acontecer\n" +
            "           Eb\n" +
            "Inclusive nada";
    /**
     * Holds the verses that follow Parte1 plus the repeated "Pé na areia" refrain. Spaces at the
     * ends of lines are kept in the displayed text.
     */
    private static final String Parte2 = "Em                                 D      Em\n" +
            "Nada pode ser melhor do que a gente junto, nós dois\n" +
            "                                         D         Em\n" +
            "Mil idéias e uma história de amor, e o assunto é nós dois\n" +
            "                                     D     A\n" +
            "Dois amantes namorando na beira da praia, iá iá iá\n" +
            "Em                             F#   F#\n" +
            "Nada pode ser melhor pra gente se amar\n" +
            "\n" +
            "       Em        G              D      B\n" +
            "Pé na areia, a caipirinha, água de côco, a cervejinha\n" +
            "       Em          G          D\n" +
            "Pé na areia, água de côco, beira do mar\n" +
            "        Em        G              D      B\n" +
            "Pé na areia, a caipirinha, água de côco, a cervejinha\n" +
            "       Em          G            D\n" +
            "Pé na areia, água de côco, beira do mar  ";
    private static final String Parte3 = "";

    private TextView textNomeMusica;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first so that every findViewById lookup below finds its view in this layout.
        setContentView(R.layout.activity_pe_na_areia);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // The same default AdRequest is shared by the two banners loaded here.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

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
     * The View argument is unused. The method only needs the public void (View) form that an
     * onClick handler takes.
     */
    public void YouTube(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMusica));
        startActivity(intent);
    }

    public void Share(View view) {
        // text/plain together with the subject and text extras lets receiving apps fill in a
        // message. createChooser then shows the app picker each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The message names this song, so change it along with NomeDaMusica whenever the title
        // changes.
        intent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música Pé Na Areia. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\nhttps://chords-app.example/");
        startActivity(Intent.createChooser(intent, "Compartilhar"));
    }
}
