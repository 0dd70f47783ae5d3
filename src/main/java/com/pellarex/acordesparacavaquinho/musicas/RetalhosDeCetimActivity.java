/*
 * Displays the chords and lyrics of one song, split into an intro and three sections, and offers
 * links out to a video and a share sheet. onCreate sets the layout, holds the screen on, requests
 * ads for three banner slots, then writes each static string into the matching TextView by
 * resource id. The YouTube and Share handlers read only the static constants, so they behave the
 * same no matter when they are called after the activity starts.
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

public class RetalhosDeCetimActivity extends AppCompatActivity {

    private static final String NomeDaMusica = "Retalhos de Cetim";
    private static final String NomeCantor = "Benito Di Paula";
    private static final String Tom = "Tom: F";
    /**
     * A single chord makes up the whole intro line.
     */
    private static final String Intro = "Introdução: Am";
    /**
     * Chord rows and lyric rows alternate; lyric rows that start with five spaces push the words
     * right, so a chord at column zero lands just before the first word. Column alignment depends
     * on a fixed-width font.
     */
    private static final String Parte1 = "Am                       Em\n" +
            "Ensaiei meu samba o ano inteiro\n" +
            "Am                       Em\n" +
            "     Comprei surdo e tamborim\n" +
            "Am                        C\n" +
            "     Gastei tudo em fantasia\n" +
            "                 F\n" +
            "Era só o que eu queria\n" +
            "       Dm       E7\n" +
            "E ela jurou  desfilar pra mim\n" +
            "Am                          Em\n" +
            "     Minha escola estava tão bonita\n" +
            "Am                          Em\n" +
            "     Era tudo o que eu queria ver\n" +
            "Am                    C\n" +
            "     Em retalhos de cetim";
    /**
     * Same pairing as Parte1. The lone \n row prints an empty line between the first seven pairs
     * and the closing three pairs, which repeat the last three pairs of Parte1.
     */
    private static final String Parte2 = "                F\n" +
            "Eu dormi o ano inteiro\n" +
            "        B7     E7\n" +
            "E ela  jurou desfilar pra mim\n" +
            "       A  A     F#\n" +
            "Mas chegou                   o carnaval\n" +
            "      F#m       E7\n" +
            "E ela não   desfilou\n" +
            "      C       E7          Am\n" +
            "Eu chorei na avenida, eu chorei\n" +
            "                F\n" +
            "Não pensei que mentia\n" +
            "      E7            A       E7\n" +
            "A cabrocha,que eu tanto amei\n" +
            "\n" +
            "Am                          Em\n" +
            "     Minha escola estava tão bonita\n" +
            "Am                          Em\n" +
            "     Era tudo o que eu queria ver\n" +
            "Am                    C\n" +
            "     Em retalhos de cetim";
    /**
     * Follows the layout of Parte2's opening rows, then runs the "Mas chegou" through "A cabrocha"
     * lines a second time with their own chord rows, ending with no trailing newline.
     */
    private static final String Parte3 = "                F\n" +
            "Eu dormi o ano inteiro\n" +
            "        B7     E7\n" +
            "E ela  jurou desfilar pra mim\n" +
            "       A  A   G#     F#\n" +
            "Mas chegou                   o carnaval\n" +
            "      Bm       E7\n" +
            "E ela não   desfilou\n" +
            "      C       E7          Am\n" +
            "Eu chorei na avenida, eu chorei\n" +
            "                F\n" +
            "Não pensei que mentia\n" +
            "      E7            A       E7\n" +
            "A cabrocha,que eu tanto amei\n" +
            "       A  A   G#     F#        Bm\n" +
            "Mas chegou                   o carnaval\n" +
            "      E7      Am\n" +
            "E ela não   desfilou\n" +
            "      C       E7          Am\n" +
            "Eu chorei na avenida, eu chorei\n" +
            "                F\n" +
            "Não pensei que mentia\n" +
            "      E7            A\n" +
            "A cabrocha,que eu tanto amei";

    /**
     * Read by the YouTube handler and parsed into a Uri on each call.
     */
    private static final String urlMusica = "https://www.youtube.com/watch?v=cTMvO5y9BXI";

    private TextView textNomeMusica;
    private TextView textCantor;
    private TextView textIntrodução;
    private TextView textTom;
    private TextView textCifraParte1;
    private TextView textCifraParte2;
    private TextView textCifraParte3;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come first: the findViewById lookups below search this inflated layout, so
        // reordering them would leave nothing to set text on.
        setContentView(R.layout.activity_retalhos_de_cetim);

        // Impedir que a tela do celular se apague
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Google Ads Configuração
        mAdView = findViewById(R.id.adView);
        // One AdRequest serves all three banners. Each loadAd call dereferences the result of
        // findViewById, so the ids adView, adView1 and adView2 must all be present in this layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest);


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
        // The system resolves ACTION_VIEW on an https address to a browser or an app that claims
        // such links; the clicked view passed in goes unused.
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
        // Concatenation places the constant title mid-sentence, giving here "...a tocar a música
        // Retalhos de Cetim. Além disso..."; the subject goes in EXTRA_SUBJECT for apps that use
        // one.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou aprendendo a tocar a música " +
                NomeDaMusica +
                ". Além disso ele mostra como os acordes são feitos, além de ter afinador, metrônomo e muito conteúdo para iniciantes. Tudo de graça!\n" +
                "\n" +
                "Baixe gratuitamente você também na Google play pelo link abaixo:\n" +
                "\n" +
                "https://cifras-app.example/acordesparacavaquinho/");
        // createChooser forces the app picker, titled Compartilhar, to appear on each share rather
        // than going straight to a remembered default.
        Intent shareIntent = Intent.createChooser(sendIntent, "Compartilhar");
        startActivity(shareIntent);
    }
}
