/*
 * Robolectric startup tests. iniciar writes the onboarding-seen and isPro preferences, starts
 * Anfitriao and advances the clock, then each test asserts the screen by fragment class. Loss of
 * network is simulated by clearing the shadow ConnectivityManager's active network and, where
 * needed, calling onLost on its registered callbacks. PRO state is driven by a test purchase or by
 * the userPRO field of the signed-in user's Firestore document. Some tests call limpar themselves
 * between scenarios so that each start begins from a clean state.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.FavoritosFragment;
import com.pellarex.acordesparacavaquinho.acordes.DicionarioAcordesFragment;
import com.pellarex.acordesparacavaquinho.cifras.MusicasFragment;
import com.pellarex.acordesparacavaquinho.conexao.ProblemasConexaoFragment;
import com.pellarex.acordesparacavaquinho.ferramentas.FerramentasFragment;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.loginFragment;
import com.pellarex.acordesparacavaquinho.quiz.QuizFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

/** J1 first start, J2 returning start and offline, J3 PRO state, J4 main menu, J22 network watch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InicioTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Anfitriao host;

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    /**
     * commit() writes both preferences synchronously, so the values are in place before the host
     * starts; it runs on every call, so a later start overwrites what an earlier one set.
     */
    private void iniciar(boolean onboardingVisto, boolean pro) throws Exception {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("visto", onboardingVisto).commit();
        app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit().putBoolean("isPro", pro).commit();
        host = new Anfitriao();
        host.iniciar(null);
        // The clock is advanced 1000 ms so that delayed startup work runs before the caller
        // asserts anything.
        host.passarTempo(1000);
    }

    private void semRede() {
        // A null active network reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void primeiroInicioPassaPeloOnboardingAteOMenuComAsMusicasMaisNovas() throws Exception {
        iniciar(false, false);
        assertTrue(host.textos().contains("Cifras"));
        // Four taps on btnAvancar go through the onboarding pages and must set "visto" to true.
        for (int pagina = 0; pagina < 4; pagina++) {
            host.tocar("btnAvancar", false);
        }
        assertTrue(app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).getBoolean("visto", false));
        assertTrue(host.tela() instanceof MenuFragment);
        String textos = host.textos();
        assertTrue(textos.contains("12 cifras disponíveis pra você tocar"));
        // ten of the twelve songs, the newest of the sample data first
        assertEquals(10, ((RecyclerView) host.achar("recyclerViewCifras")).getAdapter().getItemCount());
        assertTrue(textos.contains("Último Trem da Serra"));
    }

    @Test
    public void inicioDeVoltaVaiDoSplashAoMenuEOfflineDependeDoPro() throws Exception {
        iniciar(true, false);
        assertTrue(host.tela() instanceof MenuFragment);
        // Cleared by hand so that the offline start below does not inherit this run's state.
        limpar();

        semRede();
        iniciar(true, false);
        assertTrue(host.tela() instanceof ProblemasConexaoFragment);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected Wi-Fi network restored, the retry button must lead to the menu.
        host.tocar("buttonTentarNovamente", false);
        assertTrue(host.tela() instanceof MenuFragment);

        semRede();
        // Offline and PRO leads to the favorites screen instead of the connection-problem screen.
        iniciar(true, true);
        assertTrue(host.tela() instanceof FavoritosFragment);
    }

    private boolean isPro() {
        return app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("isPro", false);
    }

    @Test
    public void estadoProVemDaCompraOuDoFirestore() throws Exception {
        // A pending purchase must turn isPro to false even though it was stored as true.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PENDING);
        iniciar(true, true);
        assertFalse(isPro());
        limpar();

        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        iniciar(true, false);
        assertTrue(isPro());
        limpar();

        iniciar(true, false);
        host.contaGoogle = "Ana Souza <ana@example.com>";
        host.tocar("LinearLayoutHeader", false);
        host.tocar("Entrar com Google", false);
        // The uid of the account just signed in gives the path of its Firestore document.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().document("usuarios/" + uid)
                .set(Collections.singletonMap("userPRO", false), com.google.firebase.firestore.SetOptions.merge());
        // Restarting on the same host keeps the signed-in user, so the userPRO value read at
        // startup decides isPro: false here, true after the update below.
        host.iniciar(null);
        host.passarTempo(1000);
        assertFalse(isPro());
        FirebaseFirestore.getInstance().document("usuarios/" + uid).update("userPRO", true);
        host.iniciar(null);
        host.passarTempo(1000);
        assertTrue(isPro());
    }

    @Test
    public void menuAbreCadaTelaEOCabecalhoLevaAoLoginOuPerfil() throws Exception {
        iniciar(true, false);
        String[] destinos = {"LinearLayoutQuiz", "LinearLayoutDicionarioAcordes",
                "LinearLayoutCifrasSimplificadas", "LinearLayoutFerramentas", "LinearLayoutHeader"};
        Class<?>[] telas = {QuizFragment.class, DicionarioAcordesFragment.class, MusicasFragment.class,
                FerramentasFragment.class, loginFragment.class};
        // destinos and telas pair up by index; with no one signed in, the header leads to the
        // login screen.
        for (int i = 0; i < destinos.length; i++) {
            host.tocar(destinos[i], false);
            assertEquals(telas[i], host.tela().getClass());
            host.voltar();
            assertTrue(host.tela() instanceof MenuFragment);
        }
        host.contaGoogle = "Ana Souza <ana@example.com>";
        host.tocar("LinearLayoutHeader", false);
        host.tocar("Entrar com Google", false);
        // Two back steps leave the profile and login screens and return to the menu, which must
        // now greet the account.
        host.voltar();
        host.voltar();
        assertTrue(host.textos().contains("Olá, Ana Souza!"));
        host.tocar("LinearLayoutHeader", false);
        assertTrue(host.tela() instanceof PerfilFragment);
    }

    @Test
    public void mudancaDeRedeAvisadaPeloServicoTrocaATela() throws Exception {
        iniciar(true, false);
        assertTrue(host.tela() instanceof MenuFragment);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        semRede();
        // semRede runs first, so anything that checks the active network from inside the callback
        // sees no network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        host.passarTempo(500);
        assertTrue(host.tela() instanceof ProblemasConexaoFragment);
    }

    @Test
    public void menuDeVoltaTemUmSoBannerERedePerdidaEmSegundoPlanoTrocaATela() throws Exception {
        iniciar(true, false);
        // A pause and resume cycle must not add a second banner to the container.
        host.controle().pause().resume();
        host.passarTempo(300);
        assertEquals(1, ((ViewGroup) host.achar("ad_view_container")).getChildCount());
        // The network is lost while the activity is stopped; the switch to the problem screen must
        // show up once it restarts and resumes.
        host.controle().pause().stop();
        semRede();
        for (ConnectivityManager.NetworkCallback callback : shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        host.passarTempo(500);
        host.controle().restart().resume();
        host.passarTempo(300);
        assertTrue(host.tela() instanceof ProblemasConexaoFragment);
    }
}
