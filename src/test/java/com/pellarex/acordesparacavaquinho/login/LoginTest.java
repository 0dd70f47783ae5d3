/*
 * Robolectric tests of Google sign-in, the profile and the review prompt. entrar builds a host
 * answered with the given account (null cancels), taps the menu header and the Google login
 * button, and waits 1000 ms. usuario then reads the Firestore user document by uid. The tests
 * check the fields written for a new user, the userPRO kept for a returning one, logout, the
 * cancel toast, and the window of account ages in which the menu asks for a review, told apart by
 * the "Review" log.
 */
package com.pellarex.acordesparacavaquinho.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** J9 sign in, profile and logout; J11 review prompt 4 to 6 days after sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginTest {

    /**
     * One day and one hour in milliseconds, used to build account ages just inside or outside the
     * review window.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;
    private static final long HORA = 60L * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private Anfitriao host;

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    private boolean isPro() {
        return app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("isPro", false);
    }

    /** Menu, header, login screen, Google sign-in answered with the given account (null: cancelled). */
    private void entrar(String conta) throws Exception {
        host = new Anfitriao();
        host.contaGoogle = conta;
        host.abrirMenu();
        host.tocar("LinearLayoutHeader", false);
        assertTrue(host.tela() instanceof loginFragment);
        host.tocar("buttonLoginGoogle", false);
        host.passarTempo(1000);
    }

    private DocumentSnapshot usuario(String uid) {
        // get() returns a Task. The clock is advanced so that it completes, since getResult on an
        // unfinished Task throws.
        Task<DocumentSnapshot> leitura = FirebaseFirestore.getInstance().collection("usuarios").document(uid).get();
        host.passarTempo(100);
        return leitura.getResult();
    }

    @Test
    public void novoUsuarioEntraFicaProESaiDepoisDeConfirmar() throws Exception {
        entrar("Ana Souza <ana@example.com>");
        assertTrue(host.tela() instanceof PerfilFragment);
        DocumentSnapshot doc = usuario(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Ana Souza", doc.getString("nome"));
        assertEquals("ana@example.com", doc.getString("email"));
        // A new account is created as PRO, with the single coupon "bemvindo" and a sign-up
        // timestamp.
        assertEquals(Boolean.TRUE, doc.getBoolean("userPRO"));
        assertEquals(Collections.singletonList("bemvindo"), doc.get("cupons"));
        assertTrue(doc.getTimestamp("cadastro") != null);
        assertTrue(isPro());
        String perfil = host.textos();
        assertTrue(perfil.contains("Olá, Ana Souza!\n[imagem tag_user_pro]"));
        assertTrue(perfil.contains("[imagem verificado_foto_perfil]"));

        host.voltar();
        host.voltar();
        assertTrue(host.textos().contains("Olá, Ana Souza!\nSeja bem vindo de volta"));
        assertTrue(host.textos().contains("Seus favoritos"));

        host.tocar("LinearLayoutHeader", false);
        // The first tap on buttonLogout opens a confirmation, and cancelling it keeps the profile
        // screen. Two taps are then needed: one opens the confirmation and one confirms.
        host.tocar("buttonLogout", false);
        host.tocar("buttonCancelar", false);
        assertTrue(host.tela() instanceof PerfilFragment);
        host.tocar("buttonLogout", false);
        host.tocar("buttonLogout", false);
        assertTrue(host.tela() instanceof loginFragment);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        // After logout the isPro key must be gone entirely, not just set to false.
        assertFalse(app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).contains("isPro"));
    }

    @Test
    public void usuarioQueVoltaMantemUserProEPedidoNoPerfilLevaAosPlanos() throws Exception {
        // the uid the sign-in stand-ins give the account of ana@example.com
        String uid = Long.toString(UUID.nameUUIDFromBytes("ana@example.com".getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE);
        // An existing document with userPRO false: sign-in must keep that value but replace the
        // stored name.
        Map<String, Object> antigo = new HashMap<>();
        antigo.put("nome", "Ana");
        antigo.put("userPRO", false);
        FirebaseFirestore.getInstance().collection("usuarios").document(uid).set(antigo);

        entrar("Ana Souza <ana@example.com>");
        assertTrue(host.tela() instanceof PerfilFragment);
        DocumentSnapshot doc = usuario(uid);
        assertEquals(Boolean.FALSE, doc.getBoolean("userPRO"));
        assertEquals("Ana Souza", doc.getString("nome"));
        assertFalse(isPro());
        assertTrue(host.textos().contains("[imagem tag_user_free]"));

        // A song request sent by a non-PRO user ends, after OK, on the plans screen.
        host.digitar("artist_edit_text", "Zé Bambá");
        host.digitar("nomeMusica_edit_text", "Samba Novo");
        host.tocar("send_button", false);
        host.tocar("buttonOk", false);
        assertTrue(host.tela() instanceof sejaProFragment);
    }

    @Test
    public void loginCanceladoMostraAMensagem() throws Exception {
        entrar(null);
        assertEquals("Login cancelado pelo usuário", ShadowToast.getTextOfLatestToast());
        assertTrue(host.tela() instanceof loginFragment);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Sets the sign-up date of the signed-in user, and tells whether the menu, made again, asks for a review. */
    private boolean avaliacaoPedida(long idade) {
        Map<String, Object> dados = new HashMap<>();
        dados.put("cadastro", new Timestamp(new Date(System.currentTimeMillis() - idade)));
        // set() without merge replaces the whole document, so only "cadastro" remains.
        FirebaseFirestore.getInstance().collection("usuarios").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(dados);
        // The log is cleared so that only this round's review attempt is seen.
        ShadowLog.clear();
        // Opening the song list and coming back rebuilds the menu, and that rebuild runs the
        // review check.
        host.tocar("Todas as cifras", false);
        host.voltar();
        // Without the Play Store (here) the real review library's requestReviewFlow fails at once with
        // ReviewException PLAY_STORE_NOT_FOUND (-1), which the menu logs: the log tells it was asked.
        return ShadowLog.getLogsForTag("Review").stream().anyMatch(l -> l.msg.equals("Erro ao iniciar review flow: -1"));
    }

    @Test
    public void avaliacaoPedidaSoEntreQuatroESeisDiasDoCadastroESoUmaVez() throws Exception {
        entrar("Ana Souza <ana@example.com>");
        host.voltar();
        host.voltar();
        // An hour short of 4 days gives no request; an hour past 4 days and an hour short of 7
        // days both give one; an hour past 7 days gives none. Two requests in a row succeed, so
        // only the stored review_exibido flag stops later ones.
        assertFalse(avaliacaoPedida(4 * DIA - HORA));
        assertTrue(avaliacaoPedida(4 * DIA + HORA));
        assertTrue(avaliacaoPedida(7 * DIA - HORA));
        assertFalse(avaliacaoPedida(7 * DIA + HORA));
        app.getSharedPreferences("avaliacao_pref", Context.MODE_PRIVATE).edit().putBoolean("review_exibido", true).commit();
        assertFalse(avaliacaoPedida(5 * DIA));
    }
}
