/*
 * Plays the chord quiz through the UI on the test clock. The main test answers six rounds, finding
 * the right option by looking up each option's name in GerenciadorDeAcordes and comparing its
 * image resource with the chord shown. It then lets the one-minute round expire and checks the
 * result screen, the interstitial analytics event and the shared PNG. The other tests check that a
 * pause does not count toward the minute or add a second banner, and that a PRO user sees the
 * verified badge with no banner and no interstitial.
 */
package com.pellarex.acordesparacavaquinho.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.acordes.GerenciadorDeAcordes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The quiz package is instrumented so that its System.currentTimeMillis follows the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pellarex.acordesparacavaquinho.quiz")
public class QuizTest {

    /**
     * JUnit builds a new instance per test, so each test gets a new host.
     */
    private final Anfitriao host = new Anfitriao();

    @After
    public void limpar() {
        Anfitriao.limpar(RuntimeEnvironment.getApplication());
    }

    private void abrirQuiz() throws Exception {
        host.abrirMenu();
        host.tocar("Quiz", false);
    }

    private String texto(String id) {
        return ((TextView) host.achar(id)).getText().toString();
    }

    @Test
    public void quizContaAcertosERespostasMostraOResultadoEOCompartilha() throws Exception {
        abrirQuiz();
        assertTrue(((ViewGroup) host.achar("ad_view_container")).getChildAt(0) instanceof AdView);
        ImageView imagem = (ImageView) host.achar("acordeImageView");
        // Rounds 0, 2 and 4 click the right answer and rounds 1, 3 and 5 a wrong one, giving 3
        // correct out of 6.
        for (int rodada = 0; rodada < 6; rodada++) {
            int acorde = shadowOf(imagem.getDrawable()).getCreatedFromResId();
            List<Button> certas = new ArrayList<>();
            List<Button> erradas = new ArrayList<>();
            HashSet<String> opcoes = new HashSet<>();
            for (int i = 1; i <= 4; i++) {
                Button opcao = (Button) host.achar("optionButton" + i);
                opcoes.add(opcao.getText().toString());
                // An option is right when the first chord found by its name uses the same image
                // resource as the one on screen.
                boolean certa = GerenciadorDeAcordes.getInstance().pesquisarPorNome(opcao.getText().toString())
                        .iterator().next().getImagemResId() == acorde;
                (certa ? certas : erradas).add(opcao);
            }
            // The four options must all differ and exactly one must be right, so the alternating
            // picks give a known score.
            assertEquals(4, opcoes.size());
            assertEquals(1, certas.size());
            (rodada % 2 == 0 ? certas : erradas).get(0).performClick();
            // 500 ms lets the answer feedback finish and the next chord load.
            host.passarTempo(500);
        }
        assertEquals("3", texto("textViewPontuacao"));
        assertEquals("6", texto("textViewPerguntas"));
        // The answer's flash ends on the screen's own background.
        assertEquals(host.app.getColor(R.color.cinza),
                ((GradientDrawable) host.achar("background").getBackground()).getColor().getDefaultColor());

        // The round lasts one minute; once it ends, the result screen keeps the same totals and
        // shows 01:00.
        host.passarTempo(60000);
        assertEquals("3", texto("textViewPontuacao"));
        assertEquals("6", texto("textViewPerguntasRespondidas"));
        assertEquals("01:00", texto("textViewTempo"));
        // For a non-PRO user an interstitial follows the round, seen here as this event in the
        // FirebaseAnalytics log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("Evento: Intersticial_cifras_visualizado")));

        host.achar("Compartilhar").performClick();
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the actual send intent.
        Intent escolha = shadowOf(host.app).getNextStartedActivity();
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("image/png", envio.getType());
        assertEquals("Confira meu resultado no quiz! Pontuação: 3 - Perguntas Respondidas: 6",
                envio.getStringExtra(Intent.EXTRA_TEXT));
        // The image goes out as a content URI from the app's file provider, with read permission
        // granted to the receiver.
        Uri imagemCompartilhada = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pellarex.acordesparacavaquinho.provider", imagemCompartilhada.getAuthority());
        assertTrue((envio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PNG written to the external cache must be non-empty and the same size as what the
        // URI serves.
        File arquivo = new File(host.app.getExternalCacheDir(), "quiz_result.png");
        assertTrue(arquivo.length() > 0);
        assertEquals(arquivo.length(), host.app.getContentResolver().openInputStream(imagemCompartilhada).available());
    }

    @Test
    public void quizPausadoRecomecaComOTempoQueFaltavaEUmSoBanner() throws Exception {
        abrirQuiz();
        // 20 s into the minute, 40 s remain.
        host.passarTempo(20000);
        host.controle().pause();
        host.passarTempo(5000);
        host.controle().resume();
        // After resuming, exactly one banner must be in the container, not one more per resume.
        host.passarTempo(300);
        assertEquals(1, ((ViewGroup) host.achar("ad_view_container")).getChildCount());
        // 40 s more end the round; the result shows 01:00, not 01:05, so the five paused seconds
        // were not counted.
        host.passarTempo(40000);
        assertTrue(host.tela() instanceof QuizResultadoFragment);
        assertEquals("01:00", texto("textViewTempo"));
    }

    @Test
    public void proVeOSeloSemBannerNemIntersticial() throws Exception {
        // The paid purchase is registered before the quiz opens, so the screen starts in PRO
        // state.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        abrirQuiz();
        assertEquals(R.drawable.verificado_foto_perfil,
                shadowOf(((ImageView) host.achar("imageViewVerificado")).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((ViewGroup) host.achar("ad_view_container")).getChildCount());
        // 61 s outlasts the round, reaching the point where a non-PRO user gets the interstitial;
        // the badge must remain and no such event may be logged.
        host.passarTempo(61000);
        assertEquals(R.drawable.verificado_foto_perfil,
                shadowOf(((ImageView) host.achar("imageViewVerificado")).getDrawable()).getCreatedFromResId());
        assertNull(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.startsWith("Evento: Intersticial_cifras_visualizado")).findAny().orElse(null));
    }
}
