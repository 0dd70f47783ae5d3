/*
 * Shows one song's chord sheet with three banner ads, plus two button actions: open the song's
 * video, or share a recommendation message. All song data is held in compile-time string
 * constants. onCreate inflates the layout, keeps the screen awake, starts ad loading and copies
 * each constant into its matching TextView. YouTube and Share read only those constants and pass
 * work to other apps through intents, so nothing changes after onCreate.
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
 * Everything shown is fixed text held in constants, so savedInstanceState is passed to the
 * superclass but never read here.
 */
public class CantaCantaMinhaGenteActivity extends AppCompatActivity{

    private static final String NomeDaMusica = "Canta Canta, Minha Gente";
    private static final String NomeCantor = "Martinho da Vila";
    /**
     * The "Tom: " label is part of the constant, so setText shows the label and the key together
     * with no formatting step.
     */
    private static final String Tom = "Tom: A";

    private static final String Intro = "";



    /**
     * Chord lines alternate with lyric lines, and a chord line's leading spaces place each chord
     * over a character column of the lyric below it. For example, "            E7       A" puts E7
     * at column 12 and A at column 21. Changing a lyric means counting those spaces again. A line
     * made of "\n" alone separates verses.
     */
    private static final String Parte1 = "A\n" +
            "Canta, canta minha gente\n" +
        "                     Bm\n" +
            "Deixa a tristeza pra lá\n" +
        "                     E7\n" +
            "Canta forte, canta alto\n" +
        "                     A\n" +
            "Que a vida vai melhorar\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar\n" +
            "\n" +
            "A\n" +
            "Cantem o samba de roda\n" +
        "                            Bm\n" +
            "O samba-canção e o samba rasgado\n" +
        "                    E7\n" +
            "Cantem o samba de breque\n" +
        "                             A\n" +
            "O samba moderno e o samba quadrado\n" +
            "\n" +
            "Cantem ciranda e frevo\n" +
        "                           Bm\n" +
            "O coco, maxixe, baião e xaxado\n" +
        "                            E7\n" +
            "Mas não cantem essa moça bonita\n" +
        "                                A\n" +
            "Porque ela está com o marido do lado\n" +
            "\n" +
            "A\n" +
            "Canta, canta minha gente\n" +
        "                     Bm\n" +
            "Deixa a tristeza pra lá\n" +
        "                     E7\n" +
            "Canta forte, canta alto\n" +
        "                     A\n" +
            "Que a vida vai melhorar";




    private static final String Parte2 = "A\n" +
            "Canta, canta minha gente\n" +
        "                     Bm\n" +
            "Deixa a tristeza pra lá\n" +
        "                     E7\n" +
            "Canta forte, canta alto\n" +
        "                     A\n" +
            "Que a vida vai melhorar\n" +
            "\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar\n" +
            "\n" +
            "A\n" +
            "Quem canta seus males espanta\n" +
        "                                      Bm\n" +
            "Lá em cima do morro ou sambando no asfalto\n" +
        "                   E7\n" +
            "Eu canto o samba-enredo\n" +
        "                                 A\n" +
            "Um sambinha lento ou um partido alto\n" +
            "\n" +
            "Há muito tempo não ouço\n" +
        "                   Bm\n" +
            "O tal do samba sincopado\n" +
        "                       E7\n" +
            "Só não dá pra cantar mesmo\n" +
        "                          A\n" +
            "É vendo o sol nascer quadrado";






    private static final String Parte3 = "A\n" +
            "Canta, canta minha gente\n" +
        "                     Bm\n" +
            "Deixa a tristeza pra lá\n" +
        "                     E7\n" +
            "Canta forte, canta alto\n" +
        "                     A\n" +
            "Que a vida vai melhorar\n" +
            "\n" +
            "A\n" +
            "Canta, canta minha gente\n" +
        "                     Bm\n" +
            "Deixa a tristeza pra lá\n" +
        "                     E7\n" +
            "Canta forte, canta alto\n" +
        "                     A\n" +
            "Que a vida vai melhorar\n" +
            "\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar\n" +
        "                     Bm\n" +
            "Que a vida vai melhorar\n" +
        "            E7       A\n" +
            "Que a vida vai melhorar";



    /**
     * Passed unchanged to Uri.parse in YouTube(View), so it must keep its scheme for a viewer app
     * to match it.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=pcQdxa1vS7Y";




    /**
     * Three separate banner slots, each bound in onCreate to its own view id.
     */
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

    /**
     * setContentView must run before any findViewById. Otherwise the lookups return null and the
     * first loadAd or setText call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_canta_canta_minha_gente);
        // Keeps the display on only while this activity's window is showing, so the sheet stays
        // readable without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Propaganda
        mAdView = findViewById(R.id.adView);

        // One request is built and reused for all three loadAd calls. Loading is asynchronous, so
        // the text below is set without waiting for ads.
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
     * A public void method taking a single View is the shape Android needs for a handler named in
     * a layout onClick attribute. Nothing in this class calls it directly. The intent names no
     * target app, so the system picks one that can open the URL.
     */
    public void YouTube(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMusica));
        startActivity(intent);



    }


    /**
     * Builds a plain-text message and always wraps it in the system chooser, so the user picks the
     * receiving app each time.
     */
    public void Share(View view){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");

        // The two leading newlines leave a blank line between the message and the download note.
        String linkGooglePLay = "\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\n" + "https://cifras-app.example/download/";

        // Only NomeDaMusica varies the message. Here it starts "Estou aprendendo a tocar a música
        // Canta Canta, Minha Gente."
        String texto = "Estou aprendendo a tocar a música " + NomeDaMusica + ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!" + linkGooglePLay;
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        Intent shareIntent = Intent.createChooser(intent, "Compartilhar");
        startActivity(shareIntent);
    }
}
