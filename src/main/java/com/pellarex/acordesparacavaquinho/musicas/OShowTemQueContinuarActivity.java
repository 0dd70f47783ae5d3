/*
 * Shows one song's chord sheet (title, artist, key, intro and three text blocks of chords over
 * lyrics) next to three banner ads, and keeps the screen awake while it is open. All content is
 * fixed in static strings. onCreate inflates the layout, loads the banners and copies each string
 * into its TextView in one pass. Two public handlers each take a View: one opens the song's video
 * URL with ACTION_VIEW, and the other sends a fixed recommendation message through the system
 * share chooser. The handlers and onCreate share nothing but the constants.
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

public class OShowTemQueContinuarActivity extends AppCompatActivity {

    /**
     * Only read in YouTube(View), where it becomes the data URI of an ACTION_VIEW intent, so any
     * app registered for that kind of URI may open it.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=_0mAeu8s5eA";
    private static final String NomeDaMusica = "O Show Tem Que Continuar";
    private static final String NomeCantor = "Fundo de Quintal";
    /**
     * Tom and Intro carry their own label prefixes, because onCreate writes them to the TextViews
     * without adding any text.
     */
    private static final String Tom = "Tom: C";
    private static final String Intro = "Introdução: C";
    /**
     * Each chord line sits right above the lyric line it belongs to, and its leading spaces set
     * the column, so adding or removing spaces moves a chord onto another syllable. Section
     * headers in brackets are plain text inside the same string.
     */
    private static final String Parte1 = " C7          F\n" +
            "   Lalaia lalaia laia\n" +
            "Fm           Em7\n" +
            "   Lalaia lalaia laia\n" +
            "A7           Dm  \n" +
            "  Lalaia Lalaia    \n" +
            " G7  C\n" +
            "Laia\n" +
            "\n" +
            "[Primeira Parte]\n" +
            "\n" +
            "        A7          Dm   G7\n" +
            "O teu choro já não toca\n" +
            "     C\n" +
            "Meu bandolim\n" +
            "         A7          Dm   G7\n" +
            "Diz que minha voz sufoca";
    /**
     * The song is split across three constants to match the three text blocks in the layout.
     * Parte2 picks up exactly where Parte1 stops, so the split points can move without changing
     * the sheet.
     */
    private static final String Parte2 = "        Gm7  C7\n" +
            "Seu violão\n" +
            "                   F\n" +
            "Afrouxaram-se as cordas\n" +
            "     Fm      Em7  A7\n" +
            "E assim desafina\n" +
            "             Dm\n" +
            "E pobre das rimas\n" +
            "G7             Gm7  C7\n" +
            "  Da nossa canção\n" +
            "                  F\n" +
            "Hoje somos folha morta\n" +
            "   Fm         Em7   A7\n" +
            "Metais em surdina\n" +
            "              Dm\n" +
            "Fechando a cortina\n" +
            "G7            C\n" +
            "   Vazio o salão\n" +
            "\n" +
            "[Segunda Parte]\n" +
            "\n" +
            " A7                        Dm   \n" +
            "Se os duetos não se encontram mais\n" +
            "G7       Em7               A7\n" +
            "   E os solos perderam emoção\n" +
            "       Dm       G7\n" +
            "Se acabou o gás\n" +
            "     C                        C7\n" +
            "Pra cantar o mais simples refrão";
    /**
     * Holds the rest of the song, including the refrain and all its repeats, as one block that
     * onCreate writes to textParte3.
     */
    private static final String Parte3 = "            Bm7\n" +
            "Se a gente nota,\n" +
            "E7             Am \n" +
            "   Que uma só nota\n" +
            "             Dm \n" +
            "Já não se esgota\n" +
            "      G7            Gm7  C7\n" +
            "E o show perde a razão\n" +
            "\n" +
            "[Refrão]\n" +
            "\n" +
            "           F           Fm\n" +
            "Nós iremos achar o tom\n" +
            "                  Em7      A7\n" +
            "Um acorde com um lindo som\n" +
            "                 Dm\n" +
            "E fazer com que fique bom\n" +
            "G7        Gm7             C7\n" +
            "Outra vez,    o nosso cantar\n" +
            "\n" +
            "               F        Fm\n" +
            "E a gente vai ser feliz\n" +
            "                Em7      A7\n" +
            "Olha nós outra vez no ar\n" +
            "                   Dm   G7  Gm7  C7\n" +
            "O show tem que conti___nu___ar\n" +
            "\n" +
            "             F       Fm\n" +
            "Nós iremos até Paris\n" +
            "             Em7    A7    \n" +
            "Arrasar no Olimpia\n" +
            "                   Dm   G7  Gm7  C7\n" +
            "O show tem que conti___nu___ar\n" +
            "\n" +
            "               F        Fm\n" +
            "Olha o povo pedindo bis\n" +
            "                  Em7      A7 \n" +
            "Os ingressos vão se esgotar\n" +
            "                   Dm   G7  Gm7  C7\n" +
            "O show tem que conti___nu___ar\n" +
            "\n" +
            "                F       Fm\n" +
            "Todo mundo que hoje diz\n" +
            "                 Em7  A7 \n" +
            "Acabou vai se admirar\n" +
            "                   Dm   G7  Gm  C7\n" +
            "Nosso amor vai conti___nu___ar\n" +
            "\n" +
            "            F     Fm\n" +
            "Lalaia lalaia laia\n" +
            "           Em7      A7\n" +
            "Lalaia lalaia laia\n" +
            "                Dm   \n" +
            "Lalaia lalaia laia\n" +
            " G7  Gm7  C7\n" +
            "La__ia\n" +
            "            F     Fm\n" +
            "Lalaia lalaia laia\n" +
            "           Em7      A7\n" +
            "Lalaia lalaia laia\n" +
            "                   Dm  G7  C \n" +
            "Nosso amor vai conti__nuar";

    /**
     * These view references are assigned and used only inside onCreate. Nothing else in the class
     * reads them again.
     */
    private TextView textNomeMusica;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    /**
     * Three banner slots. The ids adView, adView1 and adView2 must exist in this activity's
     * layout, because a failed lookup returns null and the loadAd call on it would throw.
     */
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, because the lookups search the view hierarchy
        // this inflates. Called any earlier, they would return null.
        setContentView(R.layout.activity_o_show_tem_que_continuar);
        // Keeps the display on while this window is visible, so the chart does not dim while the
        // user plays along. The flag applies only to this activity's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // One AdRequest with default settings is built once and reused for all three banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);

        // Each block below finds a view and fills it with its matching constant. None depends on
        // another, so their order among themselves does not matter.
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
     * The View argument is ignored. The public void method taking one View is the form Android
     * needs for an android:onClick handler.
     */
    public void YouTube(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMusica));
        startActivity(intent);
    }

    public void Share(View view) {
        // An ACTION_SEND intent with the text/plain type plus subject and text extras lets mail
        // and messaging apps prefill a message.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        intent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música O Show Tem Que Continuar. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\nhttps://chords-app.example/");
        // createChooser makes Android show the app picker each time instead of going straight to a
        // remembered default app.
        startActivity(Intent.createChooser(intent, "Compartilhar"));
    }
}
