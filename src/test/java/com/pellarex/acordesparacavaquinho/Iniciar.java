package com.pellarex.acordesparacavaquinho;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start command (README): launches -Dstart.activity (default: the manifest's launcher), does
 * the steps of -Dstart.steps one by one, prints the texts on screen and what plays, and writes
 * target/tela.png. Steps, separated by ';': a view's id name or shown text (tap it),
 * "longo:X" (long press), "digitar:id=texto" (type), "voltar" (Back), "esperar:ms",
 * "tela:nome" (print and save the screen so far as target/nome.png). The Google sign-in screen
 * answers with -Dstart.account="Nome <email>", or is cancelled without it. "reiniciar" starts the
 * activity again in the same process (a later run); -Dstart.offline=true starts with no network.
 * Surefire's default patterns do not match this class: plain "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The quiz package is instrumented so that its System.currentTimeMillis (differences only) follows the host's clock.
@Config(shadows = {Anfitriao.SoundPoolCarregado.class, Anfitriao.TabHostReal.class, Anfitriao.TabSpecReal.class},
        instrumentedPackages = "com.pellarex.acordesparacavaquinho.quiz")
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        Anfitriao host = new Anfitriao();
        host.contaGoogle = System.getProperty("start.account");
        String atividade = System.getProperty("start.activity", "");
        if (Boolean.getBoolean("start.offline")) {
            shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        host.iniciar(atividade.isEmpty() ? null : atividade);
        host.passarTempo(3000);
        Toast aviso = null;
        for (String passo : System.getProperty("start.steps", "").split(";")) {
            passo = passo.trim();
            if (passo.isEmpty()) {
                continue;
            }
            System.out.println("> " + passo);
            if (passo.equals("voltar")) {
                host.voltar();
            } else if (passo.equals("reiniciar")) {
                host.iniciar(atividade.isEmpty() ? null : atividade);
            } else if (passo.startsWith("longo:")) {
                host.tocar(passo.substring(6), true);
            } else if (passo.startsWith("digitar:")) {
                String[] campo = passo.substring(8).split("=", 2);
                host.digitar(campo[0], campo[1]);
            } else if (passo.startsWith("esperar:")) {
                host.passarTempo(Long.parseLong(passo.substring(8)));
            } else if (passo.startsWith("tela:")) {
                mostrar(host, passo.substring(5));
            } else {
                host.tocar(passo, false);
            }
            host.passarTempo(1000);
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != aviso) {
                aviso = ShadowToast.getLatestToast();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        mostrar(host, "tela");
    }

    private static void mostrar(Anfitriao host, String nome) throws Exception {
        System.out.println("=== " + host.atual().getLocalClassName() + "\n" + host.textos() + host.sons());
        File png = new File("target/" + nome + ".png");
        host.salvarTela(png);
        System.out.println("Tela salva em " + png.getAbsolutePath());
    }
}
