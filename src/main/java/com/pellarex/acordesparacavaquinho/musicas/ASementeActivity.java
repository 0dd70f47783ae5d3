/*
 * Shows the chord sheet of one song: the title, singer, key, intro, and three blocks of chords
 * over lyrics, all taken from string constants. onCreate keeps the screen on, loads one ad request
 * into three banners and copies each constant into its text view. The two View-taking methods are
 * click actions: one opens the song's video link, and the other offers a recommendation message
 * through a share chooser. No state changes after onCreate.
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

public class ASementeActivity extends AppCompatActivity {

    /**
     * Every constant here is shown unchanged by onCreate; to change a displayed value, change its
     * constant.
     */
    private static final String NomeDaMusica = "A Semente";
    private TextView textNomeMusica;
    private static final String NomeCantor = "Bezerra da Silva";
    private TextView textCantor;
    private static final String Tom = "Tom: F";
    private TextView textTom;
    /**
     * The intro text is shown as written, including the repeat count and the trailing space.
     */
    private static final String Intro = "Introdução: 2x Gm  A7  Dm ";
    private TextView textIntrodução;
    /**
     * Each chord line sits above the lyric line it belongs to, and leading spaces place each chord
     * over its syllable. The chords line up only when the text is drawn with equal-width
     * characters.
     */
    private static final String Parte1="Gm         A7                Dm \n" +
            "Meu vizinho jogou uma semente no seu quintal\n" +
            "            Gm         A7         Dm\n" +
            "De repente brotou um tremendo matagal\n" +
            "\n" +
            "                        Gm              A7                 Dm\n" +
            "Quando alguem lhe perguntava que mato é esse que eu nunca vi\n" +
            "              Gm                A7                Dm\n" +
            "Ele só respondia não sei não conheço isso nasceu ai\n" +
            "\n" +
            "Gm         A7                Dm \n" +
            "Meu vizinho jogou uma semente no seu quintal\n" +
            "            Gm         A7         Dm\n" +
            "De repente brotou um tremendo matagal\n" +
            "\n" +
            "                        Gm              A7                 Dm\n" +
            "Quando alguem lhe perguntava que mato é esse que eu nunca vi\n" +
            "              Gm                A7                Dm\n" +
            "Ele só respondia não sei não conheço isso nasceu ai";
    private TextView textCifraParte1;
    /**
     * The last line of this block appears again as the first line of Parte3, so it shows twice on
     * screen.
     */
    private static final String Parte2="                    Gm               A7               Dm\n" +
            "Mas foi pintando sujeira o patamo estava sempre na jogada\n" +
            "                    Gm                  A7             Dm\n" +
            "Porque o cheiro era bom e ali sempre estava uma rapaziada\n" +
            "                 Gm                 A7              Dm\n" +
            "Os homens desconfiaram ao ver todo dia uma aglomeração\n" +
            "                   Gm                   A7                  Dm\n" +
            "E deram o bote perfeito e levaram todos eles para averiguação, i dae...\n" +
            "   Gm                A7              Dm\n" +
            "Na hora do sapeca aiaá o safado contou...";
    private TextView textCifraParte2;
    /**
     * This block has four chord/lyric pairs and ends without a newline.
     */
    private static final String Parte3="   Gm                A7              Dm\n" +
            "Na hora do sapeca aiaá o safado contou...\n" +
            "                 Gm                    A7               Dm\n" +
            "Não precisa me bater que eu dou de bandeja tudo pro senhor\n" +
            "                          Gm                A7               Dm\n" +
            "Olha aí eu conheço aquele mato chefia e também sei quem plantou\n" +
            "                Gm                   A7                 Dm\n" +
            "Quando os federais grampearam e levaram o vizinho inocente\n" +
            "                                Gm                  A7                 Dm\n" +
            "Na delegacia ele disse doutor não sou agricultor desconheço a semente ";
    private TextView textCifraParte3;
    /**
     * Read only by YouTube(); it is parsed into a Uri each time the action runs.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=evJzTY33efU";
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. A missing id makes findViewById return
        // null, and the setText call that follows then throws.
        setContentView(R.layout.activity_a_semente);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // The one request object is reused for all three banners rather than being built three
        // times.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);

        textNomeMusica = findViewById(R.id.textNomeMusica);
        // The text views are filled once. Nothing later in this class changes them.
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
     * Sends an ACTION_VIEW intent for the stored URL, so the system picks whichever app handles
     * that link. If no app can, startActivity throws ActivityNotFoundException.
     */
    public void YouTube(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlMusica));
        startActivity(browserIntent);
    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a chooser, so the user picks the
     * target app on every share.
     */
    public void Share(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Uma dica pra você");
        // The message names this song, so each song screen carries its own copy of this text.
        share.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música A Semente. Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n\nBaixe gratuitamente você também na Google play pelo link abaixo:\n\nhttps://app.example/acordesparacavaquinho/");
        startActivity(Intent.createChooser(share, "Compartilhar"));
    }
}
