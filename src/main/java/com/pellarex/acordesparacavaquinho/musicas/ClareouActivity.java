/*
 * Displays one song's chord sheet with three banner ads, plus actions to open the song's video and
 * share a recommendation. onCreate inflates the layout and keeps the screen on. It then loads the
 * ads with one shared request and copies the title, artist, key, introduction and three parts into
 * their TextViews. The two click handlers read only the constants and hand off through intents.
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

/**
 * Its only instance state is the view references taken in onCreate; all displayed text comes from
 * the constants below.
 */
public class ClareouActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Clareou";
    private static final String NomeCantor = "Xande de Pilares";
    private static final String Tom = "Tom: D";

    /**
     * Two lines: the first lists the intro chords, spaced so each sits over a part of the sung
     * phrase on the second line.
     */
    private static final String Intro = "Introdução:  A       G    D    A\n" +
            "Clareou ôôôô ôôôô ôôôu";


    /**
     * Some chord lines hold several chords, as in "A      G D A". Their spacing is aligned against
     * the lyric under them, so any lyric edit means counting the spaces again.
     */
    private static final String Parte1 = "A                 Em7\n" +
            "A vida é pra quem sabe viver\n" +
        "D                  A\n" +
            "Procure aprender a arte\n" +
        "                   Em7\n" +
            "Pra quando apanhar não se abater\n" +
        "D                   A      G D A\n" +
            "Ganhar e perder faz parte\n" +
            "\n" +
            "A\n" +
            "Levante a cabeça, amigo, a vida não é tão ruim\n" +
        "Em7\n" +
            "No mundo a gente perde\n" +
            "\n" +
            "Mas nem sempre o jogo é assim\n" +
        "D\n" +
            "Pra tudo tem um jeito\n" +
        "                                 A            G D A\n" +
            "E se não teve jeito, ainda não chegou ao fim";



    private static final String Parte2 = "A\n" +
            "Mantenha a fé na crença, se a ciência não curar\n" +
        "Em7\n" +
            "Pois se não tem remédio, então remediado está\n" +
        "D\n" +
            "Não é um perdedor\n" +
        "                                  A\n" +
            "Quem sabe a dor de uma derrota enfrentar\n" +
        "D\n" +
            "E a quem Deus prometeu, jamais faltou\n" +
        "                          A    A7\n" +
            "Na hora certa o bom Deus dará\n" +
            "\n" +
        "D\n" +
            "Deus é maior!\n" +
        "                               A\n" +
            "Maior é Deus, quem tá com Ele nunca está só\n" +
        "       \n" +
            "O que seria do mundo sem Ele";




    /**
     * Ends with the same A G D A chord row and phrase as Intro, so the sheet closes on its opening
     * line.
     */
    private static final String Parte3 = "Em7\n" +
            "Chega de chorar\n" +
        "G                           D\n" +
            "Você já sofreu demais, agora chega\n" +
        "                             A\n" +
            "Chega de achar que tudo se acabou\n" +
        "                      Em7\n" +
            "Pode a dor uma noite durar\n" +
        "G                          D\n" +
            "Mas um novo dia sempre vai raiar\n" +
        "                             A\n" +
            "E quando menos esperar, clareou\n" +
            "\n" +
            " A       G    D    A\n" +
            "Clareou ôôôô ôôôô ôôôu";



    /**
     * Handed unchanged to Uri.parse in YouTube(View).
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=KqFd3m_ozm0";




    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private TextView textIntrodução;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because the findViewById calls below look up views in this layout and
        // return null before it is set.
        setContentView(R.layout.activity_clareou);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Propaganda
        mAdView = findViewById(R.id.adView);

        // Built once and shared by all three banners. loadAd returns before any ad arrives, so
        // setting the text does not wait on the network.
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
     * Its signature fits a layout onClick handler. The intent names no target app, so the system
     * resolves one from the URL alone.
     */
    public void YouTube(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMusica));
        startActivity(intent);



    }


    public void Share(View view){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");

        // Same fixed suffix as in the other song activity; its two leading newlines set the
        // download note apart from the message.
        String linkGooglePLay = "\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\n" + "https://cifras-app.example/download/";

        String texto = "Estou aprendendo a tocar a música " + NomeDaMusica + ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!" + linkGooglePLay;
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        // The chooser title is the only text shown before the user picks an app. The subject extra
        // is used only by targets that support a subject.
        Intent shareIntent = Intent.createChooser(intent, "Compartilhar");
        startActivity(shareIntent);
    }
}
