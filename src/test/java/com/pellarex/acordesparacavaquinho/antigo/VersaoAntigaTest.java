/*
 * Exercises the activity-based screens through the Anfitriao host and Robolectric, usually
 * starting at the main menu activity and tapping by shown text. Small helpers read a TextView's
 * text, turn an ImageView's drawable back into its resource entry name, pull a private MediaPlayer
 * field by reflection and look up a raw resource id by name. Tests compare screen state against
 * these values. Time is advanced through the host or the main looper so countdowns, ticks and
 * delayed restarts run inside the test. After each test the application is passed to
 * Anfitriao.limpar.
 */
package com.pellarex.acordesparacavaquinho.antigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pellarex.acordesparacavaquinho.AcompanhamentosActivity;
import com.pellarex.acordesparacavaquinho.AcordesActivity;
import com.pellarex.acordesparacavaquinho.AfinadorActivity;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.MetronomoActivity;
import com.pellarex.acordesparacavaquinho.QuizActivity;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.TreinarJuntosActivity;
import com.pellarex.acordesparacavaquinho.musicas.MenuMusicasActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The older, activity-based version, started at MenuPrincipalActivity (J23-J30). */
@RunWith(RobolectricTestRunner.class)
public class VersaoAntigaTest {

    /**
     * Set by abrirDoMenu or directly in a test; tests that build activities with
     * Robolectric.buildActivity leave it unset and use no host methods.
     */
    private Anfitriao host;

    @After
    public void limpar() {
        Anfitriao.limpar(RuntimeEnvironment.getApplication());
    }

    /**
     * Every call builds a new host and launches the main menu, so loops that call it start each
     * pass from a fresh menu; it returns whatever activity is current after the tap.
     */
    private Activity abrirDoMenu(String botao) throws Exception {
        host = new Anfitriao();
        host.iniciar(".MenuPrincipalActivity");
        host.tocar(botao, false);
        return host.atual();
    }

    /**
     * A missing id makes findViewById return null and getText then throws NullPointerException; a
     * view that is not a TextView throws ClassCastException.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Resource entry names such as "acorderemaior" are compared instead of R.drawable ints, which
     * lets tests build expected names from strings.
     */
    private static String imagem(Activity a, int id) {
        int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
        return a.getResources().getResourceEntryName(res);
    }

    /**
     * getDeclaredField looks only at the activity's own class, not its superclasses; an absent
     * field fails with NoSuchFieldException.
     */
    private static MediaPlayer player(Activity a, String campo) throws Exception {
        Field f = a.getClass().getDeclaredField(campo);
        f.setAccessible(true);
        return (MediaPlayer) f.get(a);
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name, so a wrong name fails the
     * comparison with a player's source id.
     */
    private static int raw(String nome) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(nome, "raw", RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void menuAbreAsSeteTelas() throws Exception {
        Object[][] telas = {{"Dicionário de acordes", AcordesActivity.class}, {"Músicas", MenuMusicasActivity.class},
                {"Treinar troca de acordes", TreinarJuntosActivity.class}, {"Testar conhecimentos", QuizActivity.class},
                {"Metrônomo", MetronomoActivity.class}, {"Afinador", AfinadorActivity.class},
                {"Acompanhamentos", AcompanhamentosActivity.class}};
        // Each pair is a button text and the activity class expected after tapping it, with a
        // fresh menu opened for every pair.
        for (Object[] tela : telas) {
            assertEquals(tela[1], abrirDoMenu((String) tela[0]).getClass());
        }
    }

    @Test
    public void dicionarioMostraOAcordeEscolhido() throws Exception {
        Activity a = abrirDoMenu("Dicionário de acordes");
        host.tocar("Fechar tutorial", false);
        // Choosing a root hides the note buttons and shows the chord; "Escolher outra nota" brings
        // the notes back and hides the image.
        host.tocar("Ré", false);
        assertEquals("Exibindo o acorde de ré maior", texto(a, R.id.textNomeCifra));
        assertEquals("acorderemaior", imagem(a, R.id.imageAcorde));
        assertFalse(a.findViewById(R.id.buttonDo).isShown());
        host.tocar("Com sétima", false);
        assertEquals("Exibindo o acorde de ré com sétima", texto(a, R.id.textNomeCifra));
        assertEquals("recomsetima", imagem(a, R.id.imageAcorde));
        host.tocar("Escolher outra nota", false);
        assertTrue(a.findViewById(R.id.buttonDo).isShown());
        assertFalse(a.findViewById(R.id.imageAcorde).isShown());
    }

    @Test
    public void sustenidoDeMiESiNaoExiste() throws Exception {
        host = new Anfitriao();
        Activity a = host.iniciar(".AcordesActivity");
        host.tocar("Fechar tutorial", false);
        // For Mi and Si, both the plain and the minor sharp show the "does not exist" text and the
        // naoexiste image; Fá then shows a real sharp, so the rule is tied to those two roots.
        for (String raiz : new String[]{"Mi", "Si"}) {
            host.tocar(raiz, false);
            for (String extensao : new String[]{"Sustenido", "Sustenido menor"}) {
                host.tocar(extensao, false);
                assertEquals("Não existe esse acorde :/", texto(a, R.id.textNomeCifra));
                assertEquals("naoexiste", imagem(a, R.id.imageAcorde));
            }
            // Returns to the note list so the next root's button can be tapped.
            host.tocar("Escolher outra nota", false);
        }
        host.tocar("Fá", false);
        host.tocar("Sustenido", false);
        assertEquals("Exibindo o acorde de fá sustenido", texto(a, R.id.textNomeCifra));
        assertEquals("fasustenido", imagem(a, R.id.imageAcorde));
    }

    @Test
    public void quizMarcaUmaRespostaCertaETresErradas() throws Exception {
        Activity quiz = abrirDoMenu("Testar conhecimentos");
        assertEquals("Que acorde é esse?", texto(quiz, R.id.textPergunta));
        // One round has exactly one right answer; after that round this activity is finishing, and
        // 100 ms later a different QuizActivity instance is current.
        assertEquals(1, respostasCertas(quiz));
        assertTrue(quiz.isFinishing());
        host.passarTempo(100);
        assertTrue(host.atual() instanceof QuizActivity);
        assertNotSame(quiz, host.atual());
    }

    /** Taps the four answers of one round; checks the right one names the chord shown. */
    private static int respostasCertas(Activity quiz) {
        // The chord's image name minus "acorde"; for example "acorderemaior" gives "remaior".
        String acorde = imagem(quiz, R.id.imageAcorde).replace("acorde", "");
        int certas = 0;
        for (int id : new int[]{R.id.buttonResposta1, R.id.buttonResposta2, R.id.buttonResposta3, R.id.buttonResposta4}) {
            // All four answers are tapped and the same image view then shows imagecerto or
            // imageerrado, so the count shows exactly one answer is right.
            quiz.findViewById(id).performClick();
            if (imagem(quiz, R.id.imageAcorde).equals("imagecerto")) {
                certas++;
                // NFD splits accented letters into base plus mark, then marks and spaces are
                // removed and the text lowercased: "Ré maior" becomes "remaior", which can equal
                // the name taken from the image.
                String resposta = Normalizer.normalize(texto(quiz, id), Normalizer.Form.NFD)
                        .replaceAll("\\p{M}| ", "").toLowerCase();
                assertEquals(acorde, resposta);
            } else {
                assertEquals("imageerrado", imagem(quiz, R.id.imageAcorde));
            }
        }
        return certas;
    }

    @Test
    public void quizAceitaSoARespostaDoAcordeSorteado() {
        // Thirty fresh activities sample the random draw many times; each is paused, stopped and
        // destroyed before the next is built.
        for (int i = 0; i < 30; i++) {
            ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class).setup();
            assertEquals(1, respostasCertas(quiz.get()));
            quiz.pause().stop().destroy();
        }
    }

    @Test
    public void treinoDepoisDoAnuncioMostraAcordesDaFamilia() throws Exception {
        Activity a = abrirDoMenu("Treinar troca de acordes");
        // The Menores button stays hidden until the reward button is tapped.
        assertFalse(a.findViewById(R.id.buttonMenores).isShown());
        host.tocar("buttonReward", false);
        host.tocar("Fechar tutorial", false);
        host.tocar("Menores", false);
        // 4000 ms lets the countdown run so that a chord has been drawn.
        host.passarTempo(4000);
        String cifra = texto(a, R.id.textCifra);
        // The chord symbol's first letter indexes the note prefix used by drawable names: "Dm"
        // gives index 1, "re", so the image must be "remenor".
        String nota = new String[]{"do", "re", "mi", "fa", "sol", "la", "si"}["CDEFGAB".indexOf(cifra.charAt(0))];
        assertEquals(cifra.charAt(0) + "m", cifra);
        assertEquals(nota + "menor", imagem(a, R.id.imageDiagrama));
        assertTrue(a.findViewById(R.id.imageDiagrama).isShown());
    }

    /** Runs each family's exercise until every symbol has come up; each shows its own diagram. */
    @Test
    public void treinoMostraODiagramaDeCadaCifra() {
        Activity a = Robolectric.buildActivity(TreinarJuntosActivity.class).setup().get();
        String[][] familias = {{"buttonComSetimaMaior", "7M", "comsetimamaior"}, {"buttonDiminuta", "º", "diminuta"}};
        for (String[] familia : familias) {
            Set<String> vistas = new HashSet<>();
            // Runs until seven distinct symbols are seen, one per natural root; each click
            // restarts the exercise, followed by 32 idles of 3 seconds each.
            while (vistas.size() < 7) {
                a.findViewById(a.getResources().getIdentifier(familia[0], "id", a.getPackageName())).performClick();
                for (int tique = 0; tique < 32; tique++) {
                    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                    String cifra = texto(a, R.id.textCifra);
                    // vistas.add returns false for a repeat, so each symbol's diagram is checked
                    // only once; "G7M" must show "sol" + "comsetimamaior".
                    if (cifra.endsWith(familia[1]) && vistas.add(cifra)) {
                        String nota = new String[]{"do", "re", "mi", "fa", "sol", "la", "si"}["CDEFGAB".indexOf(cifra.charAt(0))];
                        assertEquals(cifra, nota + familia[2], imagem(a, R.id.imageDiagrama));
                    }
                }
            }
        }
    }

    /** Back during the countdown, then during the exercise: nothing runs on the closed screen. */
    @Test
    public void treinoParaAoVoltar() throws Exception {
        // 2000 ms stops during the countdown and 6000 ms during the exercise; the remaining-time
        // text captured after Back must not change over 5 more seconds.
        for (int espera : new int[]{2000, 6000}) {
            Activity a = abrirDoMenu("Treinar troca de acordes");
            a.findViewById(R.id.buttonMaiores).performClick();
            host.passarTempo(espera);
            host.voltar();
            String tempo = texto(a, R.id.textTempoRestante);
            host.passarTempo(5000);
            assertEquals(tempo, texto(a, R.id.textTempoRestante));
        }
    }

    @Test
    public void treinoOcultaCifraEDiagrama() {
        Activity a = Robolectric.buildActivity(TreinarJuntosActivity.class).setup().get();
        // Hiding the symbol shows the crystal-ball text in its place; hiding the diagram too shows
        // the ball image; showing the symbol again hides the ball text.
        a.findViewById(R.id.checkOcultarCifra).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textCifra).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textBolaCristal).getVisibility());
        a.findViewById(R.id.checkOcultarDiagrama).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imageDiagrama).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textBolaCristal).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageBolaCristal).getVisibility());
        a.findViewById(R.id.checkOcultarCifra).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.textCifra).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textBolaCristal).getVisibility());
    }

    @Test
    public void metronomoPassaPelosTemposETocaOSomDeCada() throws Exception {
        Activity m = abrirDoMenu("Metrônomo");
        assertEquals("60", texto(m, R.id.textVelocidade));
        String[] sons = {"sessenta", "setenta", "oitenta", "noventa", "cem", "centoedez", "centoevinte",
                "centoetrinta", "centoequarenta", "centoecinquenta"};
        // Index i of sons pairs with 60 + 10*i bpm, so index 0 is 60 and index 9 is 150.
        conferirTempo(m, 0, sons);
        // Keeps the player first stored in media60; after the trip up and back down it must have
        // reached END.
        MediaPlayer trocado = player(m, "media60");
        for (int i = 1; i < 10; i++) {
            // Button ids carry the current tempo: dir60 through dir140 each raise it by 10, and
            // esq150 down to esq70 each lower it by 10.
            host.tocar("dir" + (50 + 10 * i), false);
            conferirTempo(m, i, sons);
        }
        for (int i = 8; i >= 0; i--) {
            host.tocar("esq" + (70 + 10 * i), false);
            conferirTempo(m, i, sons);
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(trocado).getState());
        MediaPlayer tocando = player(m, "media60");
        // After Back, every player from media60 to media150 must be in END.
        host.voltar();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tocando).getState());
        for (int bpm = 60; bpm <= 150; bpm += 10) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(m, "media" + bpm)).getState());
        }
    }

    private void conferirTempo(Activity m, int i, String[] sons) throws Exception {
        // Duration must equal one beat in ms, 60000 / bpm: 1000 at 60 bpm, 400 at 150.
        int bpm = 60 + 10 * i;
        assertEquals(String.valueOf(bpm), texto(m, R.id.textVelocidade));
        MediaPlayer tocando = player(m, "media" + bpm);
        assertTrue(tocando.isPlaying() && tocando.isLooping());
        assertEquals(raw(sons[i]), shadowOf(tocando).getSourceResId());
        assertEquals(60000 / bpm, tocando.getDuration());
        // Only neighbours inside 60..150 are checked, one tempo step on each side of the current
        // one.
        for (int vizinho : new int[]{bpm - 10, bpm + 10}) {
            if (vizinho >= 60 && vizinho <= 150) {
                assertFalse(player(m, "media" + vizinho).isPlaying());
            }
        }
        // There is no dir150 check because 150 is the highest tempo.
        if (bpm < 150) {
            assertTrue(m.findViewById(m.getResources().getIdentifier("dir" + bpm, "id", m.getPackageName())).isShown());
        }
    }

    @Test
    public void afinadorDepoisDoAnuncioTocaACordaEscolhida() throws Exception {
        Activity a = abrirDoMenu("Afinador");
        // The tuner frame stays hidden until the ad is watched.
        assertFalse(a.findViewById(R.id.frameAfinador).isShown());
        host.tocar("Assistir", false);
        host.achar("Sol").performClick();
        MediaPlayer sol = player(a, "mediaPlayersol");
        // With repetition off a string plays once; the switch then makes the next string loop.
        assertTrue(sol.isPlaying() && !sol.isLooping());
        assertEquals(raw("cordadois"), shadowOf(sol).getSourceResId());
        host.tocar("switchRepeticao", false);
        host.achar("Si").performClick();
        MediaPlayer si = player(a, "mediaPlayersi");
        assertTrue(si.isPlaying() && si.isLooping());
        assertEquals(raw("cordatres"), shadowOf(si).getSourceResId());
        // Playing Ré grave stops Si, and tapping Sol again leaves the first sol player in END.
        host.achar("Ré grave").performClick();
        assertEquals(raw("cordaum"), shadowOf(player(a, "mediaPlayerre")).getSourceResId());
        assertTrue(player(a, "mediaPlayerre").isPlaying());
        assertFalse(si.isPlaying());
        host.achar("Sol").performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sol).getState());
        // Help and tuner frames swap: opening help hides the tuner, and closing it shows the tuner
        // again.
        host.tocar("Ajuda", false);
        assertTrue(a.findViewById(R.id.frameAjuda).isShown());
        assertFalse(a.findViewById(R.id.frameAfinador).isShown());
        host.tocar("Fechar ajuda", false);
        assertTrue(a.findViewById(R.id.frameAfinador).isShown());
    }

    @Test
    public void acompanhamentoApontaOVideoViewParaSeuArquivo() throws Exception {
        Activity a = abrirDoMenu("Acompanhamentos");
        // Button text paired with the file name the video URI must end with; each tap must also
        // leave the video in the START state.
        String[][] bases = {{"Samba", "basesamba.mp3"}, {"Pagode", "basepagode-1.mp3"}, {"Bateria", "basebateria.mp3"},
                {"Arrocha", "basearrocha-1.mp3"}, {"Brega", "basebrega.mp3"}, {"Pé de serra", "basepedeserra.mp3"},
                {"Pop rock", "basepoprock.mp3"}, {"Modão", "basemodao.mp3"}};
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        for (String[] base : bases) {
            host.tocar(base[0], false);
            assertTrue(base[0], video.getVideoURIString().endsWith("/" + base[1]));
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void menuDeMusicasAbreCadaCifra() throws Exception {
        Activity menu = abrirDoMenu("Músicas");
        // The song menu frame stays hidden until the ad is watched.
        assertFalse(menu.findViewById(R.id.frameMenu).isShown());
        host.tocar("Assistir", false);
        String[] musicas = {"A Semente", "Canta Canta, Minha Gente", "Clareou", "Coisa de Pele", "Ah! Como Eu Amei",
                "Conselho", "Insensato Destino", "Mulheres", "O Show Tem Que Continuar", "Pé Na Areia", "Pimpolho",
                "Primeiro Beijo", "Retalhos de Cetim", "Temporal", "Teu Segredo"};
        // Each song opens a screen titled with its name, and Back returns to the list for the next
        // song.
        for (String musica : musicas) {
            host.tocar(musica, false);
            assertEquals(musica, texto(host.atual(), R.id.textNomeMusica));
            host.voltar();
        }
        host.tocar("Temporal", false);
        Activity m = host.atual();
        assertEquals("Art Popular", texto(m, R.id.textNomeCantor));
        assertEquals("Tom: Gm", texto(m, R.id.textTom));
        // All three parts must contain the key chord and use a monospace typeface, so chord
        // columns line up.
        for (int parte : new int[]{R.id.textParte1, R.id.textParte2, R.id.textParte3}) {
            assertTrue(texto(m, parte).contains("Gm"));
            assertEquals(Typeface.MONOSPACE, ((TextView) m.findViewById(parte)).getTypeface());
        }
    }
}
