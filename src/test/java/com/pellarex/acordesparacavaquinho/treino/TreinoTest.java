/*
 * Robolectric tests that drive the chord-change training screens through an Anfitriao host on a
 * 360x640 dp screen. Before each test the host opens the menu and taps "Ferramentas" then
 * "Treino", so every test starts on the settings screen with the default times. After each test,
 * Anfitriao.limpar is called with the application context. Tests tap views by id or by label,
 * advance the clock with passarTempo, then check which fragment is shown and what the text views
 * hold.
 */
package com.pellarex.acordesparacavaquinho.treino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;


import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.acordes.Acorde;
import com.pellarex.acordesparacavaquinho.acordes.GerenciadorDeAcordes;
import com.pellarex.acordesparacavaquinho.treinoComum.FimTreinoFragment;
import com.pellarex.acordesparacavaquinho.treinoComum.TreinoConfigFragment;
import com.pellarex.acordesparacavaquinho.treinoComum.TreinoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** J19 chord-change training: settings, the training and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TreinoTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Anfitriao host;

    @Before
    public void abrirTreino() throws Exception {
        host = new Anfitriao();
        host.abrirMenu();
        host.tocar("Ferramentas", false);
        host.tocar("Treino", false);
    }

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    /**
     * Reads the text of the view the host finds under this id; a view that is not a TextView
     * throws ClassCastException.
     */
    private String texto(String id) {
        return ((TextView) host.achar(id)).getText().toString();
    }

    /**
     * Keeps the chord name, the part before " | " of the current-chord text, so "X | y" gives "X".
     * Without " | ", indexOf gives -1 and substring throws.
     */
    private static String nome(String acordeAtual) {
        return acordeAtual.substring(0, acordeAtual.indexOf(" | "));
    }

    @Test
    public void treinoMostraOAcordeEOProximoDaCategoriaTrocaACadaIntervaloEAoFimAbreOFim() throws Exception {
        // One minus tap lands on the minimums of 1 min and 4 seg. The plus tap then sets the
        // change interval to 5 s for the timing checks below.
        host.tocar("btnMinusTrainingTime", false);
        host.tocar("btnMinusChordChangeTime", false);
        assertEquals("1 min", texto("txtTrainingTime"));
        assertEquals("4 seg", texto("txtChordChangeTime"));
        host.tocar("btnPlusChordChangeTime", false);
        assertEquals("5 seg", texto("txtChordChangeTime"));
        // Starting with no option chosen shows a toast and leaves the settings screen open.
        host.tocar("Escolher acordes", false);
        host.tocar("Iniciar treino", false);
        assertEquals("Selecione pelo menos uma opção", ShadowToast.getTextOfLatestToast());
        assertTrue(host.tela() instanceof TreinoConfigFragment);

        host.tocar("Maiores", false);
        host.tocar("Iniciar treino", false);
        assertTrue(host.tela() instanceof TreinoFragment);
        Set<String> maiores = new GerenciadorDeAcordes().pesquisarPorCategoria("Maior").stream().map(Acorde::getNome).collect(Collectors.toSet());
        // Captured before any change, to check that the chord announced as next becomes the
        // current one.
        String proximo = texto("textViewProximoAcorde");
        assertTrue(maiores.contains(nome(texto("textViewAcordeAtual"))));
        // At 4.5 s of a 5 s interval nothing has changed yet. The next 500 ms reach 5 s, where the
        // old next chord, shown as "Faça o <name> ", is now current.
        host.passarTempo(4500);
        assertEquals(proximo, texto("textViewProximoAcorde"));
        host.passarTempo(500);
        assertEquals(proximo, "Faça o " + nome(texto("textViewAcordeAtual")) + " ");
        assertTrue(maiores.contains(nome(texto("textViewAcordeAtual"))));
        // After 5 s of the 1 min training the remaining time reads 0:55, hence the "0:5" prefix.
        assertTrue(texto("txtTempoTreino").startsWith("Tempo restante: 0:5"));
        // 5 s plus 55 s make the full minute, so the end screen opens.
        host.passarTempo(55000);
        assertTrue(host.tela() instanceof FimTreinoFragment);
        assertTrue(host.textos().contains("Treino concluído!"));
    }

    @Test
    public void treinoPausadoRecomecaOsAcordesEOTempoQueFaltavaAteOFim() throws Exception {
        host.tocar("Escolher acordes", false);
        host.tocar("Maiores", false);
        host.tocar("Iniciar treino", false);
        // The default times apply here: 1 min of training and a 4 s change interval.
        host.passarTempo(20000);
        host.controle().pause();
        host.passarTempo(10000);
        host.controle().resume();
        String proximo = texto("textViewProximoAcorde");
        host.passarTempo(5000);
        assertEquals(proximo, "Faça o " + nome(texto("textViewAcordeAtual")) + " ");
        // 20 s before the pause plus 5 s and 36 s after it make 61 s of running time, just past
        // the one-minute training.
        host.passarTempo(36000);
        assertTrue(host.tela() instanceof FimTreinoFragment);
    }

    @Test
    public void temposNaoDescemDoMinimoESobemSemTeto() throws Exception {
        // Three taps raise the defaults of 1 min and 4 seg to 4 min and 7 seg.
        for (int i = 0; i < 3; i++) {
            host.tocar("btnPlusTrainingTime", false);
            host.tocar("btnPlusChordChangeTime", false);
        }
        assertEquals("4 min", texto("txtTrainingTime"));
        assertEquals("7 seg", texto("txtChordChangeTime"));
        // Five taps, more than the three needed, show that both values stop at their minimums of 1
        // min and 4 seg.
        for (int i = 0; i < 5; i++) {
            host.tocar("btnMinusTrainingTime", false);
            host.tocar("btnMinusChordChangeTime", false);
        }
        assertEquals("1 min", texto("txtTrainingTime"));
        assertEquals("4 seg", texto("txtChordChangeTime"));
    }

    @Test
    public void cadaOpcaoTreinaOsAcordesDaSuaCategoria() throws Exception {
        // Pairs of option label and the category that GerenciadorDeAcordes searches by; the
        // category check below ignores case.
        String[][] opcoes = {{"Maiores", "Maior"}, {"Menores", "Menor"}, {"Sustenidos", "sustenido"},
                {"Sustenidos menores", "sustenido menor"}, {"Bemóis", "bemol"}, {"Bemóis menores", "bemol menor"},
                {"Com sétima", "com sétima"}, {"Menor com sétima", "menor com sétima"}, {"Com sétima maior", "com sétima maior"},
                {"Bemol com sétima", "bemol com sétima"}, {"Bemol menor com sétima", "bemol menor com sétima"},
                {"Bemol com sétima maior", "bemol com sétima maior"}, {"Com nona", "com nona"}, {"Menor com nona", "menor com nona"},
                {"Com quarta", "com quarta"}, {"Com sexta", "com sexta"}, {"Menor com sexta", "menor com sexta"},
                {"Com quinta aumentada", "com quinta aumentada"}, {"Menor com quinta aumentada", "menor com quinta aumentada"},
                {"Diminutas", "diminuta"}, {"Menor com sétima meio diminuta", "menor com sétima meio diminuto"}};
        for (String[] opcao : opcoes) {
            host.tocar("Escolher acordes", false);
            host.tocar(opcao[0], false);
            host.tocar("Iniciar treino", false);
            // acordesSelecionados is private in TreinoFragment, so it is read by reflection from
            // the fragment on screen.
            Field campo = TreinoFragment.class.getDeclaredField("acordesSelecionados");
            campo.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<Acorde> treinados = (List<Acorde>) campo.get(host.tela());
            assertFalse(opcao[0], treinados.isEmpty());
            // An equal size, with every chord in the category, shows that the option selects
            // exactly that category's chords.
            assertEquals(opcao[0], new GerenciadorDeAcordes().pesquisarPorCategoria(opcao[1]).size(), treinados.size());
            for (Acorde acorde : treinados) {
                assertTrue(opcao[0] + ": " + acorde.getNome(), acorde.getCategoria().equalsIgnoreCase(opcao[1]));
            }
            // Back on settings, the option is tapped again before "Alterar tempo". The next
            // round's size check counts one category only, so this tap must leave the option
            // unselected.
            host.voltar();
            host.tocar("Escolher acordes", false);
            host.tocar(opcao[0], false);
            host.tocar("Alterar tempo", false);
        }
    }
}
