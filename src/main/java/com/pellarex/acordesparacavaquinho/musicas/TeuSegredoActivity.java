/*
 * Shows a fixed cavaquinho chord sheet for one song: onCreate loads the layout, keeps the screen
 * on, starts two banner ads and copies the song's string constants into their text views. Two
 * public click handlers then send the user elsewhere. One opens a video link for the song. The
 * other shares a promotional text through any app that accepts plain text.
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

public class TeuSegredoActivity extends AppCompatActivity {

    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textTom;
    private TextView textIntrodução;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private static final String NomeDaMusica = "Teu Segredo";
    private static final String NomeCantor = "Exaltasamba";
    private static final String Tom = "Tom: D";
    private static final String Intro = "";
    /**
     * Each chord line comes just before the lyric line it belongs to, and its leading spaces place
     * each chord over a syllable. Editing a lyric therefore means re-spacing the chord line above
     * it too.
     */
    private static final String Parte1 = " D                              E\n" +
            "Como eu pude um dia me apaixonar por você?\n" +
            "  D                                E       E7\n" +
            "Como eu pude um dia me envolver com alguém assim?\n" +
            " A            A7\n" +
            "Tão diferente de mim\n" +
            "     D         E7\n" +
            "Tão nem aí pra sonhar\n" +
            "    A          A7\n" +
            "Porque tem que ser assim?\n" +
            "D          E7\n" +
            "Bem que eu podia mudar\n" +
            " D                                        E\n" +
            "Se errando que se aprende eu aprendi com você\n" +
            " D                                    E7     E\n" +
            "Só se sabe o que é bom quando conhece o ruim\n" +
            " A              A7\n" +
            "Graças a Deus teve fim";
    private static final String Parte2 = " D            E7\n" +
            "Viver sofrendo não dá\n" +
            " A              A7\n" +
            "Faça um favor pra mim?\n" +
            "D            Em7    A\n" +
            "Nem venha me procurar\n" +
            "             D        E\n" +
            "Não perco mais um dia de sol\n" +
            "                       Em7         A7\n" +
            "Não deixo que a tua sombra me assuste\n" +
            "                  D      E\n" +
            "Nem pense que eu fiquei na pior\n" +
            "           Em7           A7\n" +
            "Não vêm me procurar, desilude\n" +
            "             D         E\n" +
            "Você me entristeceu sem saber\n" +
            "             Em7         A7\n" +
            "Eu tive que mudar foi preciso\n" +
            " D           E7            A\n" +
            "Teu segredo roubou o meu sorriso ";
    private static final String Parte3 = "";


    //Link da música para quem quiser aprender a tocar mais],
    private static final String urlMusica = "https://www.youtube.com/watch?v=F68KkgwP5F8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, since those lookups search this
        // content view; called earlier they return null and the following loadAd or setText would
        // throw.
        setContentView(R.layout.activity_teu_segredo);
        /* Activity nunca dorme enquanto está ativa na tela*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      //------------------ AdmobBanner ---------------------
        mAdView = findViewById(R.id.adView);
        // One AdRequest is built and then used for both banners, so each banner is loaded from the
        // same request object.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        // Each text view is looked up by its layout id and given its matching constant, so the
        // screen shows only this class's song data.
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
     * Has the public void name(View) shape Android needs for a click handler named in a layout, so
     * renaming it breaks any layout that refers to it. The View argument is not used.
     */
    public void YouTube(View view){
        // ACTION_VIEW with a web URI lets the system choose a browser or video app; startActivity
        // throws ActivityNotFoundException if no installed app can handle it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlMusica));
        startActivity(i);

    }

    public void Share(View view) {
        // ACTION_SEND with type text/plain reaches any app that accepts shared text, and the
        // subject and body go in as standard extras.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma dica pra você");
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " +
                "Teu Segredo. Além disso ele mostra como os acordes são feitos, além de ter " +
                "afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n" +
                "\n" +
                "Baixe gratuitamente você também na Google play pelo link abaixo:\n" +
                "\n" +
                "https://developer.example/acordesparacavaquinho/");
        // Wrapping the intent in createChooser shows the picker titled Compartilhar every time,
        // even if the user has set a default sharing app.
        startActivity(Intent.createChooser(i, "Compartilhar"));
    }

}
