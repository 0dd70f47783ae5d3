/*
 * Shows the chord sheet for one song. onCreate loads two banner ads from one request, keeps the
 * display awake, and writes constant title, artist, key and chord strings into the views of
 * activity_conselho. Two of those strings are empty. The two handlers open the song's video
 * address or share a plain-text recommendation through a chooser, and neither depends on anything
 * onCreate set.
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

public class ConselhoActivity extends AppCompatActivity {

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;

    /**
     * Only two banner slots here, so the layout must provide adView and adView1, and no third slot
     * is loaded.
     */
    private AdView mAdView;
    private AdView mAdView1;

    private static final String NomeDaMusica = "Conselho";
    private static final String NomeCantor = "Almir Guineto";
    private static final String Tom = "Tom: C";
    /**
     * Empty, so the introduction view is looked up and shown with no text.
     */
    private static final String Intro = "";
    /**
     * Chord rows precede their lyric rows, with spaces placing each chord over its syllable. The
     * final row ends with the cue "(tem que lutar)", which leads into Parte2, whose first lyric is
     * those words.
     */
    private static final String Parte1 = "         G\n" +
            "Deixe de lado esse baixo astral\n" +
            "         Bm\n" +
            "Erga a cabeça enfrente o mal\n" +
            "             Dm         G7             C\n" +
            "Que agindo assim será vital para o seu coração\n" +
            "\n" +
            "          Cm                Bm               E7\n" +
            "É que em cada experiência se aprende uma lição\n" +
            "        A7\n" +
            "Eu já sofri por amar assim\n" +
            "        Am                  D7\n" +
            "Me dediquei mas foi tudo em vão\n" +
            "\n" +
            "     G        Bm\n" +
            "Pra que se lamentar\n" +
            "          Dm   G7         C\n" +
            "Se em sua vida pode encontrar\n" +
            "         Cm           Bm         E7\n" +
            "Quem te ame com toda força e ardor\n" +
            "  A7          D7  G       D7\n" +
            "Assim sucumbirá a dor  (tem que lutar)";
    private static final String Parte2 = "           G\n" +
            "Tem que lutar\n" +
            "               Bm\n" +
            "Não se abater\n" +
            "           Dm G7\n" +
            "Só se entregar\n" +
            "          C\n" +
            "A quem te merecer\n" +
            "\n" +
            "          Cm\n" +
            "Não estou dando nem vendendo\n" +
            "   Bm           E7\n" +
            "É como o ditado diz\n" +
            "         A7             D7   G\n" +
            "O meu conselho é pra te ver feliz";
    /**
     * The song fits in two blocks, so this stays empty and textParte3 is still looked up and
     * cleared. The layout therefore needs that id even though nothing shows there.
     */
    private static final String Parte3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conselho);

        // The flag holds the display awake only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // Built once and reused for both banners.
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

    private static final String urlMusica = "https://www.youtube.com/watch?v=YoTaD2QzV-c";

    /**
     * Ignores its View argument, whose presence only satisfies the onClick handler signature. The
     * fixed address goes to whatever app handles ACTION_VIEW.
     */
    public void YouTube(View view){
        Intent i= new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlMusica));
        startActivity(i);
    }

    /**
     * The chooser titled "Compartilhar" makes the user pick a target app on every tap.
     */
    public void Share(View view){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The title is typed into the body rather than taken from NomeDaMusica, so both must
        // change together.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música Conselho. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:" +
                "\n\nhttps://cifras-app.example/cifras/");
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar"));
    }

}
