/*
 * Shows one song's chord sheet: static strings for title, artist, key, intro and chord text fill
 * the TextViews of the activity_pimpolho layout, two banner ads load, and the screen stays on
 * while the activity is visible. YouTube(View) hands the stored video URL to whichever app handles
 * ACTION_VIEW, and Share(View) offers a fixed recommendation naming the song through the share
 * chooser. onCreate does all the setup in one pass, and later calls read only the constants.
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

public class PimpolhoActivity extends AppCompatActivity {

    /**
     * Besides the video id, this URL carries a time_continue query parameter. Uri.parse passes
     * both to the viewing app unchanged.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?time_continue=2&v=eEP6xScEuis";
    private static final String NomeDaMusica = "Pimpolho";
    private static final String NomeCantor = "Art Popular";
    private static final String Tom = "Tom: G";
    /**
     * Holds only the label prefix, so the intro TextView shows the label with no chords after it.
     */
    private static final String Intro = "Introdução: ";
    private static final String Parte1 = "G                           D\n" +
            " O pimpolho é um cara bem legar\n" +
            "                         Em\n" +
            "Pena que não pode ver mulher\n" +
            "                           Am                   D\n" +
            "Na dança ele já pede pra baixar, já pede pra baixar\n" +
            "                        Gm\n" +
            "Ela quer parar ele não quer\n" +
            "\n" +
            "                                   D\n" +
            "Ela tá dançando e o pimpolho tá de oio\n" +
            "                             Gm\n" +
            "Cuidado com a cabeça do pimpolho\n" +
            "                                    D\n" +
            "Ela tá dançando e o pimpolho tá de oio\n" +
            "\n" +
            "Cuidado com o pimpolho";
    /**
     * Most lyric lines here have no chord line above them. The blank lines between them are part
     * of the string and add vertical space in the TextView.
     */
    private static final String Parte2 = "          Gm\n" +
            "Eu sou pimpolho\n" +
            "\n" +
            "Sou o rei da mulherada\n" +
            "\n" +
            "Beijo todas sem parar\n" +
            "\n" +
            "Ve se para de me olhar\n" +
            "\n" +
            "E abaixa logo devagar\n" +
            "\n" +
            "Porque meu folego tá acabando\n" +
            "\n" +
            "Não consigo mais falar\n" +
            "\n" +
            "Vai caindo, vai caindo\n" +
            "                 D\n" +
            "Agora pode levantar";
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
        // Must come before the lookups, since findViewById searches the hierarchy this call
        // inflates.
        setContentView(R.layout.activity_pimpolho);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // One default AdRequest is built once and passed to both banners.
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

        // The id uses the unaccented textIntroducao while the field keeps its accented name. Only
        // the id has to match the layout.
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
     * Ignores its View argument. The Uri comes from urlMusica on every call.
     */
    public void YouTube(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMusica));
        startActivity(intent);
    }

    public void Share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The text names this song, so keep it in step with NomeDaMusica. The subject line is the
        // same in every song screen.
        intent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música Pimpolho. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\nhttps://chords-app.example/");
        startActivity(Intent.createChooser(intent, "Compartilhar"));
    }
}
