/*
 * Presents a song's chord sheet across three text sections plus key and title lines, and lets the
 * user open the song's video or share the app. onCreate sets the content view first, then keeps
 * the display on, loads three banner ads with one shared request, and fills each TextView from a
 * static constant. The sections carry their own bracketed headings, and a heading can close one
 * section while the lines it names open the next. YouTube and Share are stateless handlers built
 * only from the constants.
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

public class TemporalActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Temporal";
    private static final String NomeCantor = "Art Popular";
    private static final String Tom = "Tom: Gm";
    private static final String Intro = "";
    /**
     * Bracketed lines such as [Pré-Refrão] are plain-text headings, each set off by a blank row
     * before and after. Runs of underscores stretch a lyric word so the several chords in the row
     * above it, like Bb D7 Gm over "ama_______ar", fit along that word in a fixed-width font.
     */
    private static final String Parte1 = "     Gm                                   Cm\n" +
            "Faz tempo que a gente não é aquele mesmo par\n" +
            "     F7\n" +
            "Faz tempo que o tempo não passa\n" +
            "            Bb  D7 Gm\n" +
            "É só você estar aqui\n" +
            "                      Cm\n" +
            "Até parece que adormeceu\n" +
            "F7                          Bb  D7  Gm\n" +
            "  O que era noite já amanheceu\n" +
            "\n" +
            "[Pré-Refrão]\n" +
            "\n" +
            "   G7               Cm\n" +
            "Cadê aquele nosso amor\n" +
            "    F7              Bb\n" +
            "Naquela noite de verão\n" +
            "  Gm                 Cm\n" +
            "Agora a chuva é temporal\n" +
            "   Eb7              D7  Eb7  D7\n" +
            "E todo céu vai desabar\n" +
            "\n" +
            "[Refrão]\n" +
            "\n" +
            "Gm                             Cm  F7\n" +
            "Éh, até parece que o amor não deu\n" +
            "                           Bb  D7  Gm\n" +
            "Até parece que não soube ama_______ar\n" +
            "         G7             Cm             F7\n" +
            "Você reclama do meu apogeu (do meu apogeu)\n" +
            "                    Bb  D7  Gm  D7  Gm   A7       D7\n" +
            "E todo céu vai desaba________________ar (ah, desabou)";
    /**
     * Starts with the refrain, then restates the first part and pre-refrain. It ends on the
     * [Refrão] heading alone, whose lines are the opening rows of Parte3, so the headings only
     * read correctly when Parte2 and Parte3 are shown one after the other.
     */
    private static final String Parte2 = "Gm                             Cm  F7\n" +
            "Éh, até parece que o amor não deu\n" +
            "                           Bb  D7  Gm\n" +
            "Até parece que não soube ama_______ar\n" +
            "         G7             Cm             F7\n" +
            "Você reclama do meu apogeu (do meu apogeu)\n" +
            "                    Bb  D7  Gm  D7  Gm   A7       D7\n" +
            "E todo céu vai desaba________________ar (ah, desabou)\n" +
            "\n" +
            "[Primeira Parte]\n" +
            "\n" +
            "     Gm                                   Cm\n" +
            "Faz tempo que a gente não é aquele mesmo par\n" +
            "     F7\n" +
            "Faz tempo que o tempo não passa\n" +
            "            Bb  D7 Gm\n" +
            "É só você estar aqui\n" +
            "                      Cm\n" +
            "Até parece que adormeceu\n" +
            "F7                          Bb  D7  Gm\n" +
            "  O que era noite já amanheceu\n" +
            "\n" +
            "[Pré-Refrão]\n" +
            "\n" +
            "   G7               Cm\n" +
            "Cadê aquele nosso amor\n" +
            "    F7              Bb\n" +
            "Naquela noite de verão\n" +
            "  Gm                 Cm\n" +
            "Agora a chuva é temporal\n" +
            "   Eb7              D7  Eb7  D7\n" +
            "E todo céu vai desabar\n" +
            "\n" +
            "[Refrão]";
    /**
     * The four-pair refrain written twice, separated by one blank row; the text ends on the last
     * lyric row with no newline.
     */
    private static final String Parte3 = "Gm                             Cm  F7\n" +
            "Éh, até parece que o amor não deu\n" +
            "                           Bb  D7  Gm\n" +
            "Até parece que não soube ama_______ar\n" +
            "         G7             Cm             F7\n" +
            "Você reclama do meu apogeu (do meu apogeu)\n" +
            "                    Bb  D7  Gm  D7  Gm   A7       D7\n" +
            "E todo céu vai desaba________________ar (ah, desabou)\n" +
            "\n" +
            "Gm                             Cm  F7\n" +
            "Éh, até parece que o amor não deu\n" +
            "                           Bb  D7  Gm\n" +
            "Até parece que não soube ama_______ar\n" +
            "         G7             Cm             F7\n" +
            "Você reclama do meu apogeu (do meu apogeu)\n" +
            "                    Bb  D7  Gm  D7  Gm   A7       D7\n" +
            "E todo céu vai desaba________________ar (ah, desabou)";

    /**
     * Opened by the YouTube handler through ACTION_VIEW.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=_aq6nUgPxPg";

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textIntrodução;
    private TextView textTom;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    /**
     * Banner views kept as fields; only onCreate assigns them, each from a distinct id.
     */
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporal);

        // Impedir que a tela do celular se apague
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Google Ads Configuração
        mAdView = findViewById(R.id.adView);
        // Each loadAd starts its own asynchronous request, so the same AdRequest can be handed to
        // all three banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);


        // Each pair below looks up a view by id and sets its text once; nothing updates these
        // views later in the activity's life.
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
        // The View parameter matches what click callbacks receive; the argument is ignored, and
        // the system chooses which app shows the https link.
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
        // The title constant is inserted into the message, so this screen shares text starting
        // "Estou aprendendo a tocar a música Temporal. Além disso..." followed by a store link
        // after a blank line.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " +
                NomeDaMusica +
                ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n" +
                "\n" +
                "Baixe gratuitamente você também na Google play pelo link abaixo:\n" +
                "\n" +
                "https://cifras-app.example/acordesparacavaquinho/");
        // The chooser titled Compartilhar is shown on every share, so a default target app is
        // never applied silently.
        Intent shareIntent = Intent.createChooser(sendIntent, "Compartilhar");
        startActivity(shareIntent);
    }
}
