/*
 * Tests the percussion sampler through its UI and by reading SamplerFragment's private fields by
 * reflection. Those fields are one ExoPlayer per instrument, named instrument plus "Player", and
 * each instrument's chosen sample URI, named instrument plus "SoundUri". @Before opens the sampler
 * from the menu and keeps the fragment. Each check then compares a player's play state, repeat
 * mode, speed and sample name with what the taps should have set. Tempo starts at 90 and steps by
 * 5 BPM within 70 to 180; playback speed is tempo divided by 90.
 */
package com.pellarex.acordesparacavaquinho.sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** J18 sampler: pads, tempo and playback speed, variant sheets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SamplerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Anfitriao host;
    private SamplerFragment sampler;

    @Before
    public void abrirSampler() throws Exception {
        host = new Anfitriao();
        host.abrirMenu();
        host.tocar("Ferramentas", false);
        host.tocar("Sampler", false);
        sampler = (SamplerFragment) ((FragmentActivity) host.atual()).getSupportFragmentManager().findFragmentById(R.id.frameConteudo);
    }

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    /**
     * Reads a private sampler field by name; a renamed field throws NoSuchFieldException, and the
     * value is cast unchecked to whatever type the caller expects.
     */
    @SuppressWarnings("unchecked")
    private <T> T campo(String nome) throws Exception {
        Field f = SamplerFragment.class.getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(sampler);
    }

    /**
     * Sample URIs end in a numeric resource id; this turns the id back into its entry name, such
     * as agogo_1.
     */
    private String amostra(Uri uri) {
        return app.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment()));
    }

    private String bpm() {
        return ((TextView) host.achar("textViewBPM")).getText().toString();
    }

    /**
     * The player must be set to play, repeat its single item, run at the given speed within 0.001
     * and hold the expected sample.
     */
    private void tocouEmLoop(String nome, String amostra, float velocidade) throws Exception {
        ExoPlayer player = campo(nome + "Player");
        assertTrue(player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertEquals(velocidade, player.getPlaybackParameters().speed, 0.001f);
        assertEquals(amostra, amostra(player.getCurrentMediaItem().localConfiguration.uri));
    }

    @Test
    public void padsTocamEmLoopNaVelocidadeDoAndamentoEAVarianteEscolhidaEUsada() throws Exception {
        // Agogo and shaker start at volume 0.8, every other pad at 1.
        for (String nome : new String[]{"agogo", "tamborim", "cuica", "surdo", "repique", "tantan", "pandeiro", "anel", "shaker"}) {
            float volume = ((ExoPlayer) campo(nome + "Player")).getVolume();
            assertEquals(nome, nome.equals("agogo") || nome.equals("shaker") ? 0.8f : 1f, volume, 0.001f);
        }
        host.tocar("Agogô", false);
        // At the starting 90 BPM the pad plays at speed 1.
        tocouEmLoop("agogo", "agogo_1", 1f);
        assertEquals(R.drawable.button_acesso, shadowOf(host.achar("Agogô").getBackground()).getCreatedFromResId());
        host.tocar("+", false);
        host.tocar("+", false);
        assertEquals("100 BPM", bpm());
        // After the tempo change, the agogo button's background is the off drawable again.
        assertEquals(R.drawable.button_apagado, shadowOf(host.achar("Agogô").getBackground()).getCreatedFromResId());
        host.tocar("Tamborim", false);
        // At 100 BPM the speed is 100/90, about 1.11.
        tocouEmLoop("tamborim", "tamborim_1", 100f / 90f);

        // The touch with the flag true opens the pad's variant sheet; confirming with nothing
        // chosen only shows a toast.
        host.tocar("Pandeiro", true);
        host.tocar("Usar esse", false);
        assertEquals("Por favor, selecione uma opção", ShadowToast.getTextOfLatestToast());
        host.tocar("Pandeiro 3", false);
        host.tocar("Usar esse", false);
        // The expected text keeps the trailing space the toast shows.
        assertEquals("Pandeiro 3 foi selecionado ", ShadowToast.getTextOfLatestToast());
        host.tocar("Pandeiro", false);
        // Playing the pad again uses the third variant at the current speed.
        tocouEmLoop("pandeiro", "pandeiro_3", 100f / 90f);
    }

    @Test
    public void andamentoAndaDe5Em5Entre70E180() throws Exception {
        View mais = host.achar("buttonIncreaseBPM");
        View menos = host.achar("buttonDecreaseBPM");
        // One step from the starting 90 gives 95.
        mais.performClick();
        assertEquals("95 BPM", bpm());
        // Thirty more steps would reach 245, but the value stops at 180; thirty steps down from
        // 180 would reach 30, but it stops at 70.
        for (int i = 0; i < 30; i++) {
            mais.performClick();
        }
        assertEquals("180 BPM", bpm());
        for (int i = 0; i < 30; i++) {
            menos.performClick();
        }
        assertEquals("70 BPM", bpm());
    }

    @Test
    public void cadaVarianteDeCadaFolhaEscolheSuaPropriaAmostra() throws Exception {
        String[][] folhas = {{"Cuíca", "radioGroupCuica", "cuica"}, {"Surdo", "radioGroupSurdo", "surdo"},
                {"Repique", "radioGroupRepiques", "repique"}, {"Tantan", "radioGroupTantan", "tantan"},
                {"Pandeiro", "radioGroupPandeiros", "pandeiro"}, {"Anel", "radioGroupAnel", "anel"}};
        // Each row holds the pad label, its radio group id and the field prefix of its sample.
        for (String[] folha : folhas) {
            host.tocar(folha[0], true);
            int opcoes = ((RadioGroup) host.achar(folha[1])).getChildCount();
            Set<String> amostras = new HashSet<>();
            for (int i = 0; i < opcoes; i++) {
                if (i > 0) {
                    // The sheet is opened again before each option after the first.
                    host.tocar(folha[0], true);
                }
                ((RadioGroup) host.achar(folha[1])).getChildAt(i).performClick();
                host.tocar("Usar esse", false);
                String amostra = amostra(campo(folha[2] + "SoundUri"));
                // Each chosen sample must belong to this instrument, judged by its name prefix.
                assertTrue(amostra, amostra.startsWith(folha[2] + "_"));
                amostras.add(amostra);
            }
            // As many distinct samples as radio options, so no two variants share a sample.
            assertEquals(folha[0], opcoes, amostras.size());
        }
    }
}
