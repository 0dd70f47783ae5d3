/*
 * Drives the pout-pourri tool through the real UI under Robolectric, using Anfitriao to launch the
 * app, find views by id or text, tap, type and advance the clock. abrirPoutPourri seeds a
 * purchased PRO product, the onboarding flag and two favourites before launch, then walks menu,
 * Ferramentas, Pout-pourri, and every test starts from there. Tests pick songs through the search
 * field and confirm the pick. They then adjust per-song durations on the configuration list, start
 * playback and check timing, order and durations. Anfitriao.limpar is called with the application
 * after every test, whether it passed or failed.
 */
package com.pellarex.acordesparacavaquinho.poutpourri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.cifras.Musica;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Both Anfitriao tab classes are installed as Robolectric shadows for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Anfitriao.TabHostReal.class, Anfitriao.TabSpecReal.class})
public class PoutPourriTest {

    // JUnit builds a new instance for each test method, so each test gets its own host.
    private final Anfitriao host = new Anfitriao();

    @After
    public void limpar() {
        Anfitriao.limpar(RuntimeEnvironment.getApplication());
    }

    /** A PRO user with one favourite goes menu, Ferramentas, Pout-pourri. */
    private void abrirPoutPourri() throws Exception {
        // Registers a paid PRO purchase before launch; ProTest shows that, without one, the same
        // pout-pourri entry leads to the plans screen.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        // Preferences are written with commit, which stores them synchronously, so they are in
        // place before host.iniciar launches the app.
        host.app.getSharedPreferences("onboarding", 0).edit().putBoolean("visto", true).commit();
        // Entries hold title, artist and link joined by " - ". The second title itself contains "
        // - Ao Vivo", and the first test expects it shown whole as "Roda no Terreiro - Ao Vivo"
        // above "Zé Bambá".
        host.app.getSharedPreferences("musica_favoritos", 0).edit().putStringSet("favoritos", new HashSet<>(Arrays.asList(
                "Lanterna da Madrugada - Zé Bambá - https://cifras.example/ze-bamba/lanterna-da-madrugada",
                "Roda no Terreiro - Ao Vivo - Zé Bambá - https://cifras.example/ze-bamba/roda-no-terreiro"))).commit();
        host.iniciar(null);
        host.passarTempo(3000);
        host.tocar("Ferramentas", false);
        host.tocar("Pout-pourri", false);
    }

    // Typing the name filters the list so the row with that text is on screen to be tapped;
    // calling this again with the same name unselects the song, as aceitaDeDuasASeisMusicas
    // checks.
    private void escolher(String musica) {
        host.digitar("searchViewMusicas", musica);
        host.tocar(musica, false);
    }

    // Reads the text of the view with the given id name; the cast throws ClassCastException if
    // that view is not a TextView.
    private String texto(String id) {
        return ((TextView) host.achar(id)).getText().toString();
    }

    @Test
    public void escolheConfiguraETocaAsMusicasEmOrdem() throws Exception {
        abrirPoutPourri();
        // "SAO" must match only "São Jorge no Quintal", so the filter has to ignore both case and
        // the accent.
        host.digitar("searchViewMusicas", "SAO");
        assertEquals(1, ((RecyclerView) host.achar("recyclerViewMusicas")).getAdapter().getItemCount());
        host.tocar("São Jorge no Quintal", false);
        // Clearing the query brings back the full list; with one song chosen, confirm stays off
        // because at least two are needed.
        host.digitar("searchViewMusicas", "");
        assertFalse(host.achar("buttonConfirmarSelecao").isEnabled());
        host.tocar("Seus favoritos", false);
        assertTrue(host.textos().contains("Roda no Terreiro - Ao Vivo\nZé Bambá\n"));
        // The favourite row is touched first with the flag true, then false; only the state after
        // both is checked, and two songs must then be chosen.
        host.tocar("Lanterna da Madrugada", true);
        host.tocar("Lanterna da Madrugada", false);
        assertTrue(host.achar("buttonConfirmarSelecao").isEnabled());
        host.tocar("Confirmar seleção", false);

        // The first matching plus button belongs to the first row and raises its duration by 10 s,
        // from the default 30s to 40s, while the second row keeps 30s.
        host.tocar("buttonMais", false);
        assertEquals("40s", texto("editTextTempo"));
        // Playback opens with a "Prepare-se" lead-in; 5 s later the first song shows as 1/2.
        host.tocar("Iniciar", false);
        assertEquals("Prepare-se", texto("textViewMusica"));
        host.passarTempo(5000);
        assertEquals("1/2", texto("textViewPosicao"));
        assertEquals("São Jorge no Quintal", texto("textViewMusica"));
        assertEquals("Grupo Raiz de Ébano", texto("textViewArtista"));
        // Either 00:40 or 00:39 is accepted, since one countdown tick may already have passed when
        // the screen is read.
        assertTrue(texto("textViewTempo").matches("00:(40|39)"));
        // The web view must have loaded the link stored with the chosen song.
        assertEquals("https://cifras.example/grupo-raiz-de-ebano/sao-jorge-no-quintal",
                shadowOf((WebView) host.achar("webViewMusica")).getLastLoadedUrl());
        // The first song's 40 s run out, moving on to the second.
        host.passarTempo(40000);
        assertEquals("2/2", texto("textViewPosicao"));
        assertEquals("Lanterna da Madrugada", texto("textViewMusica"));
        // The second song's 30 s plus 1 s of slack end playback back on the configuration list,
        // where each row must still show the duration it was given.
        host.passarTempo(31000);
        RecyclerView config = (RecyclerView) host.achar("recyclerViewMusicasConfig");
        assertEquals("40s", ((TextView) config.getChildAt(0).findViewById(R.id.editTextTempo)).getText().toString());
        assertEquals("30s", ((TextView) config.getChildAt(1).findViewById(R.id.editTextTempo)).getText().toString());
    }

    @Test
    public void aceitaDeDuasASeisMusicas() throws Exception {
        abrirPoutPourri();
        String[] musicas = {"Saudade de Madureira", "Roda no Terreiro", "Pagode da Lua Cheia", "Feijoada de Domingo",
                "Balanço da Ribeira", "Cantiga do Mar Azul", "Tamborim Apaixonado"};
        // One song is below the minimum of two.
        escolher(musicas[0]);
        assertFalse(host.achar("buttonConfirmarSelecao").isEnabled());
        escolher(musicas[1]);
        assertTrue(host.achar("buttonConfirmarSelecao").isEnabled());
        // Picking an already chosen song again unselects it, dropping back to one.
        escolher(musicas[1]);
        assertFalse(host.achar("buttonConfirmarSelecao").isEnabled());
        // Reselects indexes 1 to 6: with index 0 already chosen, index 5 makes six and index 6 is
        // refused with the toast checked below.
        for (int i = 1; i < 7; i++) {
            escolher(musicas[i]);
        }
        assertEquals("Você pode selecionar no máximo 6 músicas", ShadowToast.getTextOfLatestToast());
        host.tocar("Confirmar seleção", false);
        // Only the six accepted songs reach the configuration list.
        assertEquals(6, ((RecyclerView) host.achar("recyclerViewMusicasConfig")).getAdapter().getItemCount());
    }

    // The short screen fits only some of the six rows, so scrolling has to recycle row views.
    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void cadaMusicaGuardaSeuTempoAoRolarALista() throws Exception {
        abrirPoutPourri();
        for (String musica : new String[]{"Saudade de Madureira", "Roda no Terreiro", "Pagode da Lua Cheia",
                "Feijoada de Domingo", "Balanço da Ribeira", "Cantiga do Mar Azul"}) {
            escolher(musica);
        }
        host.tocar("Confirmar seleção", false);
        RecyclerView config = (RecyclerView) host.achar("recyclerViewMusicasConfig");
        // Only the first row is raised, to 40s.
        host.tocar("buttonMais", false);
        // Rows that scroll off go straight to the pool, to be bound to other songs.
        config.setItemViewCacheSize(0);
        // Fifty 20-pixel scrolls move the list 1000 pixels, pushing the first row off screen so
        // its view can be bound to a later song.
        for (int i = 0; i < 50; i++) {
            config.scrollBy(0, 20);
        }
        // 300 ms lets the scrolled layout settle before the rows are read.
        host.passarTempo(300);
        // Each visible row now belongs to a 30 s song; a 40s here would mean a recycled view kept
        // the first song's value.
        for (int i = 0; i < config.getChildCount(); i++) {
            assertEquals("30s", ((TextView) config.getChildAt(i).findViewById(R.id.editTextTempo)).getText().toString());
        }
        host.tocar("Iniciar", false);
        // The durations passed to playback keep 40 for the first song even though its row was
        // scrolled away.
        assertEquals(List.of(40, 30, 30, 30, 30, 30), host.tela().getArguments().getIntegerArrayList("temposConfigurados"));
    }

    @Test
    public void aSelecaoEAsMusicasVoltamQuandoOSistemaRecriaATela() throws Exception {
        abrirPoutPourri();
        escolher("Saudade de Madureira");
        // recriar rebuilds the screen; since two songs are needed, confirm turning on after one
        // more pick shows the earlier pick survived.
        host.recriar();
        escolher("Roda no Terreiro");
        assertTrue(host.achar("buttonConfirmarSelecao").isEnabled());
    }

    @Test
    public void aMusicaSegueDeOndeParouQuandoOAppVoltaAoPrimeiroPlano() throws Exception {
        abrirPoutPourri();
        escolher("Saudade de Madureira");
        escolher("Roda no Terreiro");
        host.tocar("Confirmar seleção", false);
        host.tocar("Iniciar", false);
        host.passarTempo(5000);
        assertEquals("1/2", texto("textViewPosicao"));
        // Both songs use the default 30 s, and about 30 s of the first remain here. Had the timer
        // run during the pause, 60 s would outlast both songs; instead, 31 s after resume must
        // reach the second song.
        host.controle().pause();
        host.passarTempo(60000);
        host.controle().resume();
        host.passarTempo(31000);
        assertEquals("2/2", texto("textViewPosicao"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void arrastarReordenaETempoVaiDe10Em10Entre10E600() throws Exception {
        abrirPoutPourri();
        escolher("Saudade de Madureira");
        escolher("Roda no Terreiro");
        host.tocar("Confirmar seleção", false);
        RecyclerView config = (RecyclerView) host.achar("recyclerViewMusicasConfig");
        View primeira = config.getChildAt(0);
        // Three minus taps go 30, 20, 10 and then stay at 10, the floor.
        for (int i = 0; i < 3; i++) {
            primeira.findViewById(R.id.buttonMenos).performClick();
        }
        assertEquals("10s", ((TextView) primeira.findViewById(R.id.editTextTempo)).getText().toString());
        View segunda = config.getChildAt(1);
        // Sixty plus taps from 30 would reach 630 but stop at the 600 ceiling, which is shown as
        // 10:00 rather than in seconds.
        for (int i = 0; i < 60; i++) {
            segunda.findViewById(R.id.buttonMais).performClick();
        }
        assertEquals("10:00", ((TextView) segunda.findViewById(R.id.editTextTempo)).getText().toString());

        // Long press on the first song, then drag it below the second.
        float x = 20, y = primeira.getTop() + primeira.getHeight() / 2f;
        // All events of the gesture share this down time, as MotionEvent expects within one
        // gesture.
        long inicio = SystemClock.uptimeMillis();
        config.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 1 s exceeds the platform long-press timeout, so the drag starts before any
        // movement.
        host.passarTempo(1000);
        // Six moves of a quarter row each carry the pointer 1.5 rows down, past the middle of the
        // second row.
        for (int passo = 1; passo <= 6; passo++) {
            config.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + passo * primeira.getHeight() / 4f, 0));
            host.passarTempo(100);
        }
        config.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + 1.5f * primeira.getHeight(), 0));
        // 1 s lets the drop finish before playback is started.
        host.passarTempo(1000);

        host.tocar("Iniciar", false);
        // Reads the arguments of the fragment now in the content frame, which carry the songs and
        // durations handed to playback.
        Bundle args = ((FragmentActivity) host.atual()).getSupportFragmentManager()
                .findFragmentById(R.id.frameConteudo).getArguments();
        List<Musica> ordem = (List<Musica>) args.getSerializable("musicasSelecionadas");
        // Order and durations both follow the drag: Roda no Terreiro comes first with 600 and
        // Saudade de Madureira second with 10, so each duration moved with its song.
        assertEquals("Roda no Terreiro", ordem.get(0).getNomeMusica());
        assertEquals("Saudade de Madureira", ordem.get(1).getNomeMusica());
        assertEquals(List.of(600, 10), args.getIntegerArrayList("temposConfigurados"));
    }
}
