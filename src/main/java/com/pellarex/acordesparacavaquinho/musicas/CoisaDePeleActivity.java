/*
 * Shows the chord sheet for one song. onCreate writes fixed strings into the TextViews of the
 * activity_coisa_de_pele layout: title, artist, key, introduction and three blocks of chords with
 * lyrics. It also loads three banner ads and keeps the display awake while this window is shown.
 * Two public handlers take the tapped View and leave the screen. One opens the song's video
 * address and the other offers a plain-text recommendation through the system share chooser. Both
 * read only constants, so they do not depend on anything onCreate has done.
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

public class CoisaDePeleActivity extends AppCompatActivity {

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;

    /**
     * Banner slots matched to adView, adView1 and adView2 in the layout, and all three get the
     * same request.
     */
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    private static final String NomeDaMusica = "Coisa de Pele";
    private static final String NomeCantor = "Jorge Aragão";
    /**
     * Shown verbatim, so the "Tom: " label is part of the constant, unlike the title and artist
     * strings, which carry no label.
     */
    private static final String Tom = "Tom: F";
    /**
     * The continuation rows start with eight spaces so they appear indented below the first row,
     * which carries the label.
     */
    private static final String Intro = "Introdução: F  Gm  Am  D7\n        Gm  C7  F  Dm\n        Gm  C7";

    /**
     * Chord rows alternate with lyric rows, and the spaces before each chord name place it over
     * the syllable where the chord changes, so trimming or reflowing the whitespace moves chords
     * onto the wrong words.
     */
    private static final String Parte1 = "[Primeira Parte]\n\n   F                    \n" +
            "Podemos sorrir\n                 Em7  A7\n" +
            "Nada mais nos impede\n     Dm                    \n" +
            "Não dá pra fugir \n                Cm7  F7\n" +
            "Dessa coisa de pele\n    Bb            \n" +
            "Sentida por nós\n     F          D7\n" +
            "Desatando os nós\n   G7            \n" +
            "Sabemos agora\n     Gm                \n" +
            "Nem tudo que é bom \n        C7\n" +
            "Vem de fora";

    /**
     * Starts by continuing the first part without a heading, then opens the second part, so it
     * reads correctly only when shown directly after Parte1.
     */
    private static final String Parte2 = "     F                     \n" +
            "È a nossa canção \n              Em7  A7\n" +
            "Pelas ruas e bares\n      Dm                     \n" +
            "Nos traz a razão \n                Cm7  F7\n"+
            "Relembrando palmares\n     Bb              F          D7\n" +
            "Foi bom insistir,compor e ouvir\n   G7                Gm             \n" +
            "Resiste quem pode à força \n              C7\n" +
            "Dos nossos pagodes\n\n" +
            "[Segunda Parte]\n\n     Fm                \n" +
            "E o samba se faz\n               C7\n" +
            "Prisioneiro pacato \n\n" +
            "Dos nossos tantãs\n      Ebm          F7        \n" +
            "E um banjo liberta    \n                Bbm\n" +
            "Da garganta do povo as suas emoções\n  Eb                      \n" +
            "Alimentando muito mais \n    Ab\n" +
            "A cabeça de um compositor\n  Db7                  \n" +
            "Eterno reduto de paz\n    Gm                  C7       F\n" +
            "Nascente das várias feições do amor";

    /**
     * Holds the chorus twice, then the first and second parts again in full, then the chorus four
     * times, the last time with its later chord rows left blank, and ends with the closing chord.
     * Repeats are written out rather than marked, so a change to a verse or to the chorus must be
     * made in every copy, including the ones in Parte1 and Parte2.
     */
    private static final String Parte3 = "[Refrão]\n\n          C      A7     Dm  D7\n" +
            "Arte popular do nosso chão\n      Gm                 C7         \n" +
            "É o povo quem produz o show \n                F\n" +
            "E assina a direção\n          C      A7     Dm  D7\n"+
            "Arte popular do nosso chão\n      Gm                 C7         \n" +
            "É o povo quem produz o show \n                F\n" +
            "E assina a direção\n\n" +
            "[Primeira Parte]\n\n   F                    \n" +
            "Podemos sorrir\n                 Em7  A7\n" +
            "Nada mais nos impede\n     Dm                    \n" +
            "Não dá pra fugir \n                Cm7  F7\n" +
            "Dessa coisa de pele\n    Bb            \n" +
            "Sentida por nós\n     F          D7\n" +
            "Desatando os nós\n   G7            \n" +
            "Sabemos agora\n     Gm                \n" +
            "Nem tudo que é bom \n        C7\n" +
            "Vem de fora\n     F                     \n" +
            "È a nossa canção \n              Em7  A7\n" +
            "Pelas ruas e bares\n      Dm                     \n" +
            "Nos traz a razão \n                Cm7  F7\n"+
            "Relembrando palmares\n     Bb              F          D7\n" +
            "Foi bom insistir,compor e ouvir\n   G7                Gm             \n" +
            "Resiste quem pode à força \n              C7\n" +
            "Dos nossos pagodes\n\n" +
            "[Segunda Parte]\n\n     Fm                \n" +
            "E o samba se faz\n               C7\n" +
            "Prisioneiro pacato \n\n" +
            "Dos nossos tantãs\n      Ebm          F7        \n" +
            "E um banjo liberta    \n                Bbm\n" +
            "Da garganta do povo as suas emoções\n  Eb                      \n" +
            "Alimentando muito mais \n    Ab\n" +
            "A cabeça de um compositor\n  Db7                  \n" +
            "Eterno reduto de paz\n    Gm                  C7       F\n" +
            "Nascente das várias feições do amor\n\n" +
            "[Refrão]\n\n          C      A7     Dm  D7\n" +
            "Arte popular do nosso chão\n      Gm                 C7         \n" +
            "É o povo quem produz o show \n                F\n" +
            "E assina a direção\n          C      A7     Dm  D7\n"+
            "Arte popular do nosso chão\n      Gm                 C7         \n" +
            "É o povo quem produz o show \n                F\n" +
            "E assina a direção\n\n          C      A7     Dm  D7\n" +
            "Arte popular do nosso chão\n      Gm                 C7         \n" +
            "É o povo quem produz o show \n                F\n" +
            "E assina a direção\n          C      A7     Dm  D7\n"+
            "Arte popular do nosso chão\n               \n" +
            "É o povo quem produz o show \n              \n" +
            "E assina a direção\n\n[Final] F";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved bundle is passed up but never read, so every recreation rebuilds the screen
        // from the constants alone.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, and each id looked up must exist in this
        // layout, or the lookup returns null and the following call fails.
        setContentView(R.layout.activity_coisa_de_pele);

        // The flag belongs to this window, so the display stays awake only while the sheet is on
        // screen and is released on leaving without extra code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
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

    private static final String urlMusica = "https://www.youtube.com/watch?v=wbpjnv60zmk";

    /**
     * The View argument is ignored, and the signature has the shape Android requires for a click
     * handler named in a layout's onClick attribute. The address is handed to whichever app
     * handles ACTION_VIEW for that URI.
     */
    public void YouTube(View view){
        Intent i= new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlMusica));
        startActivity(i);
    }

    /**
     * Wraps the send intent in a chooser titled "Compartilhar", so the user picks the target app
     * on every tap instead of reusing a remembered default.
     */
    public void Share(View view){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The body repeats the song title as a literal rather than reading NomeDaMusica, so the
        // two must be changed together.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música Coisa de Pele. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:" +
                "\n\nhttps://cifras-app.example/cifras/");
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar"));
    }

}
