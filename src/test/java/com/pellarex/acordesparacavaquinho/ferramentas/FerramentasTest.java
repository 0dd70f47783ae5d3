/*
 * Robolectric tests that drive the app through Anfitriao. Each test opens the main menu, taps
 * "Ferramentas", then taps labels or ids and checks which fragment or activity comes up. Ads are
 * checked through the banner container and through interstitial events counted in the
 * FirebaseAnalytics log. The metronome is checked by counting click playbacks on its SoundPool as
 * the clock moves, the tuner by each string's player and the pitch measured from its WAV, and the
 * percussion screen by the state of each MediaPlayer read by reflection. Each test builds its own
 * host, and the @After hook hands the application context to Anfitriao.limpar.
 */
package com.pellarex.acordesparacavaquinho.ferramentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.pellarex.acordesparacavaquinho.AfinadorActivity;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.poutpourri.SelecionarPoutPourriFragment;
import com.pellarex.acordesparacavaquinho.sampler.SamplerFragment;
import com.pellarex.acordesparacavaquinho.sequencias.MenuSequenciasFragment;
import com.pellarex.acordesparacavaquinho.treinoComum.TreinoConfigFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** J14 tools hub, J15 metronome, J16 tuner from the tools tile, J17 percussion loops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {Anfitriao.SoundPoolCarregado.class, Anfitriao.TabHostReal.class, Anfitriao.TabSpecReal.class})
public class FerramentasTest {

    private final Context app = RuntimeEnvironment.getApplication();
    // Set by abrirFerramentas, which every test calls before it touches the host.
    private Anfitriao host;

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    private void abrirFerramentas() throws Exception {
        host = new Anfitriao();
        host.abrirMenu();
        host.tocar("Ferramentas", false);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object dono, String nome) throws Exception {
        Field f = dono.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(dono);
    }

    static int fundo(View v) {
        // Yields 0 for a view with no background, otherwise the resource id Robolectric recorded
        // when the drawable was inflated, so tests can compare it with R.drawable constants.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static long intersticiais() {
        // matches() must cover the whole message, so the trailing .* allows extra text after the
        // event name; the log is not cleared here, so callers compare a count taken before with
        // one taken after.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.matches("Evento: Intersticial_\\w+_visualizado.*")).count();
    }

    @Test
    public void naoProAbreCadaFerramentaComIntersticialOndeOCodigoMostraEPoutPourriLevaAoPro() throws Exception {
        abrirFerramentas();
        assertTrue(((ViewGroup) host.achar("ad_container_view")).getChildAt(0) instanceof AdView);
        assertNull(host.achar("ImageRewardSampler").getBackground());
        // Each row holds the label to tap, the screen class expected, and how many new
        // interstitial events that tap must log: for example "Percussão" must add one and
        // "Metrônomo" none. A non-PRO tap on "Pout-pourri" lands on sejaProFragment.
        Object[][] blocos = {{"Metrônomo", MetronomoFragment.class, 0}, {"Percussão", PercussaoFragment.class, 1},
                {"Sampler", SamplerFragment.class, 1}, {"Treino", TreinoConfigFragment.class, 1},
                {"Sequências", MenuSequenciasFragment.class, 0}, {"Pout-pourri", sejaProFragment.class, 0}};
        for (Object[] bloco : blocos) {
            long antes = intersticiais();
            host.tocar((String) bloco[0], false);
            assertEquals(bloco[1], host.tela().getClass());
            // The label is the assertion message, so a failure names the tile.
            assertEquals(bloco[0].toString(), antes + (int) bloco[2], intersticiais());
            // Going back must return to the hub, so each row starts from the same screen.
            host.voltar();
            assertTrue(host.tela() instanceof FerramentasFragment);
        }
        long antes = intersticiais();
        // The tuner opens an activity rather than a fragment, so it is checked with host.atual()
        // instead of host.tela().
        host.tocar("Afinador", false);
        assertTrue(host.atual() instanceof AfinadorActivity);
        assertEquals(antes + 1, intersticiais());
    }

    @Test
    public void proVeCoroasESeloSemAnuncioNemIntersticialEAbreOPoutPourri() throws Exception {
        // The purchase is registered before the hub is opened, so the hub is built in the PRO
        // state.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        abrirFerramentas();
        // Each of these five crown views must carry the coroa_vip drawable tinted with the Laranja
        // color.
        for (String coroa : new String[]{"ImageRewardAfinador", "ImageRewardAcompanhamentos", "ImageRewardSampler", "ImageRewardPoutPourri", "ImageRewardTreino"}) {
            View v = host.achar(coroa);
            assertEquals(coroa, R.drawable.coroa_vip, fundo(v));
            assertEquals(app.getColor(R.color.Laranja), v.getBackgroundTintList().getDefaultColor());
        }
        ImageView selo = (ImageView) host.achar("imageViewVerificado");
        assertEquals(R.drawable.verificado_foto_perfil, shadowOf(selo.getDrawable()).getCreatedFromResId());
        assertEquals(0, ((ViewGroup) host.achar("ad_container_view")).getChildCount());
        long antes = intersticiais();
        host.tocar("Treino", false);
        assertTrue(host.tela() instanceof TreinoConfigFragment);
        host.voltar();
        // Pout-pourri is tapped only after host.recriar(), so the song list must come up on the
        // recreated screen.
        host.recriar();
        host.tocar("Pout-pourri", false);
        assertTrue(host.tela() instanceof SelecionarPoutPourriFragment);
        assertTrue(((RecyclerView) host.achar("recyclerViewMusicas")).getAdapter().getItemCount() > 0);
        // Neither the Treino tap nor the Pout-pourri tap may log an interstitial for a PRO user.
        assertEquals(antes, intersticiais());
    }

    // Forgets earlier plays, advances the clock by ms and counts metronome_click playbacks in that
    // window. For example, at 120 BPM a beat comes every 500 ms, so 5000 ms gives 10 clicks.
    private int cliques(SoundPool pool, long ms) {
        ShadowSoundPool sombra = shadowOf(pool);
        sombra.clearPlayed();
        host.passarTempo(ms);
        return sombra.getResourcePlaybacks(R.raw.metronome_click).size();
    }

    /** The pitch of a raw 16-bit mono WAV, from its rising zero crossings. */
    private static double frequencia(int raw) throws Exception {
        byte[] wav;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(raw)) {
            wav = in.readAllBytes();
        }
        ByteBuffer dados = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int subidas = 0;
        // The first 44 bytes are taken as the WAV header. Samples are 2 bytes each, so starting at
        // byte 46 compares each sample with the one just before it.
        for (int i = 46; i + 1 < wav.length; i += 2) {
            // A rising crossing is a negative sample followed by one at zero or above.
            if (dados.getShort(i - 2) < 0 && dados.getShort(i) >= 0) {
                subidas++;
            }
        }
        // The sample rate is read from byte 24 of the header. The duration in seconds is (length −
        // 44) / 2 samples divided by that rate, and crossings per second approximate the pitch.
        // For example, a 1 s tone at 392 Hz gives about 392 crossings and so about 392.
        return subidas / ((wav.length - 44) / 2.0 / dados.getInt(24));
    }

    // Sends a down event at the first y, a move for each later y, and an up event at the last y,
    // all with x 0 and the same timestamp. A single y gives a down and an up at the same point,
    // with no movement.
    private void arrastar(View v, float... ys) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, ys[ys.length - 1], 0));
    }

    @Test
    public void metronomoComecaEm120EMudaOAndamentoPeloArrasteEPeloValorDigitadoEntre70E280() throws Exception {
        abrirFerramentas();
        host.tocar("Metrônomo", false);
        // The fragment's own pool is read so that clicks can be counted.
        SoundPool pool = campo(host.tela(), "audioPool");
        TextView numero = (TextView) host.achar("verticalNumber");
        assertEquals("120", numero.getText().toString());
        assertEquals(10, cliques(pool, 5000));
        // A 50 px drag downward raises the tempo from 120 to 130.
        arrastar(numero, 100, 150);
        assertEquals("130", numero.getText().toString());
        // 60000 / 130 truncates to 461, so the window is 4610 ms.
        assertEquals(10, cliques(pool, 10 * (60000 / 130)));
        // A drag far past the range stops at the upper bound of 280, and one in the other
        // direction at the lower bound of 70.
        arrastar(numero, 0, 3000);
        assertEquals("280", numero.getText().toString());
        arrastar(numero, 3000, -3000);
        assertEquals("70", numero.getText().toString());
        assertEquals(10, cliques(pool, 10 * (60000 / 70)));
        // Each pair is the typed text and the tempo expected: 300 and an 11-digit value (beyond
        // int range) both become 280, 50 becomes 70, and 90 is kept. After each one the click rate
        // must follow the new tempo.
        for (String[] digitado : new String[][]{{"300", "280"}, {"99999999999", "280"}, {"50", "70"}, {"90", "90"}}) {
            host.tocar("Digitar BPM", false);
            host.digitar("editTextVelocidade", digitado[0]);
            host.tocar("Definir", false);
            assertEquals(digitado[1], numero.getText().toString());
            assertEquals(10, cliques(pool, 10 * (60000 / Integer.parseInt(digitado[1]))));
        }
        // A touch with no movement leaves the tempo at 90 and the clicks keep pace.
        arrastar(numero, 0);
        assertEquals(10, cliques(pool, 10 * (60000 / 90)));
        // Points 0, 2, …, 50 make 25 moves of 2 px each, 50 px in all, which must add the same 10
        // BPM as a single 50 px step (90 to 100).
        float[] devagar = new float[26];
        for (int i = 0; i < devagar.length; i++) {
            devagar[i] = 2 * i;
        }
        arrastar(numero, devagar);
        assertEquals("100", numero.getText().toString());
        host.voltar();
        // Leaving the screen must stop the clicks completely.
        assertEquals(0, cliques(pool, 5000));
    }

    @Test
    public void afinadorAbertoPelaFerramentaTocaCadaCordaRepeteAAnotaEMostraAAjuda() throws Exception {
        abrirFerramentas();
        host.tocar("Afinador", false);
        AfinadorActivity afinador = (AfinadorActivity) host.atual();
        // The tuner frame stays hidden until "Assistir" is tapped.
        assertFalse(afinador.findViewById(R.id.frameAfinador).isShown());
        host.tocar("Assistir", false);
        assertTrue(afinador.findViewById(R.id.frameAfinador).isShown());
        // Each row holds the string's label, the activity field holding its MediaPlayer, its raw
        // sound, and the pitch in Hz expected from that file.
        Object[][] cordas = {{"Ré grave", "mediaPlayerre", R.raw.cordaum, 294}, {"Sol", "mediaPlayersol", R.raw.cordadois, 392},
                {"Si", "mediaPlayersi", R.raw.cordatres, 494}, {"Ré agudo", "mediaPlayerrezinha", R.raw.cordaquatro, 587}};
        for (Object[] corda : cordas) {
            host.achar((String) corda[0]).performClick();
            MediaPlayer nota = campo(afinador, (String) corda[1]);
            assertTrue(nota.isPlaying());
            // A single tap plays the note once; looping is checked only after the repeat switch is
            // turned on.
            assertFalse(nota.isLooping());
            assertEquals(corda[2], shadowOf(nota).getSourceResId());
            // The measured pitch may differ from the expected one by up to 3 Hz.
            assertEquals((int) corda[3], frequencia((int) corda[2]), 3);
        }
        host.tocar("switchRepeticao", false);
        host.achar("Sol").performClick();
        assertTrue(((MediaPlayer) campo(afinador, "mediaPlayersol")).isLooping());
        // The help frame replaces the tuner frame, and closing the help brings the tuner frame
        // back.
        host.tocar("Ajuda", false);
        assertTrue(afinador.findViewById(R.id.frameAjuda).isShown());
        assertFalse(afinador.findViewById(R.id.frameAfinador).isShown());
        host.tocar("Fechar ajuda", false);
        assertFalse(afinador.findViewById(R.id.frameAjuda).isShown());
        assertTrue(afinador.findViewById(R.id.frameAfinador).isShown());
    }

    @Test
    public void cadaBaseDePercussaoTocaEmLoopParaAsOutrasEAcendeSoOSeuBotao() throws Exception {
        abrirFerramentas();
        host.tocar("Percussão", false);
        Fragment percussao = host.tela();
        // Each row holds the button's layout id, the fragment field holding that base's
        // MediaPlayer, and its raw sound.
        Object[][] bases = {{"linearLayoutBase100", "mediaBase100", R.raw.base100bpm},
                {"linearLayoutBaseEscoladeSamba", "mediaBaseEscoladeSamba", R.raw.baseescoladesamba},
                {"linearLayoutBasePagode120", "mediaBasePagode120", R.raw.basepagode120bpm},
                {"linearLayoutBasePartidoAlto", "mediaBasePartidoAlto90", R.raw.basepartidoalto90bpm},
                {"linearLayoutBaseSamba120", "mediaBaseSamba120", R.raw.basesamba120bpm},
                {"linearLayoutBasetantan80bpm", "mediaBaseTantan80", R.raw.basetantan80bpm},
                {"linearLayoutBaseTantan90", "mediaBaseTantan90", R.raw.basetantan90bpm},
                {"linearLayoutBasetantanrecoreco", "mediaBaseTantanRecoReco", R.raw.basetantanrecoreco90bpm}};
        // Every ordered pair is tried, including a base paired with itself, so tapping the base
        // that is already playing is covered as well.
        for (Object[] base : bases) {
            for (Object[] outra : bases) {
                host.achar((String) outra[0]).performClick();
                // The player is captured before the tap. After the tap it must be in the END state
                // and the field must hold a new player, so each tap releases the old instance and
                // creates a fresh one.
                MediaPlayer anterior = campo(percussao, (String) base[1]);
                host.achar((String) base[0]).performClick();
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(anterior).getState());
                MediaPlayer tocando = campo(percussao, (String) base[1]);
                assertTrue(tocando.isPlaying() && tocando.isLooping());
                assertEquals(base[2], shadowOf(tocando).getSourceResId());
                for (Object[] cada : bases) {
                    // Only the base just tapped may be playing; the message names both fields.
                    assertEquals(cada[1] + " com " + base[1], cada == base, ((MediaPlayer) campo(percussao, (String) cada[1])).isPlaying());
                    // Only the tapped base's button gets button_acesso; every other button shows
                    // button_apagado.
                    assertEquals(cada == base ? R.drawable.button_acesso : R.drawable.button_apagado, fundo(host.achar((String) cada[0])));
                }
            }
        }
        // Leaving the screen must release every base's player to END, not just pause it.
        host.voltar();
        for (Object[] base : bases) {
            assertFalse(((MediaPlayer) campo(percussao, (String) base[1])).isPlaying());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) campo(percussao, (String) base[1])).getState());
        }
    }
}
