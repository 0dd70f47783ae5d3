/*
 * Drives the chord dictionary screen through the shared Anfitriao host, which opens the menu and
 * taps views by shown text or id name. Each check reads the chord name label and the drawable
 * resource the chord image was created from. One test follows a single root through a quality
 * button and then a sharp. The other clicks every visible button for every root and matches each
 * resulting name against a fresh GerenciadorDeAcordes catalogue. After each test the application
 * is passed to Anfitriao.limpar.
 */
package com.pellarex.acordesparacavaquinho.acordes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DicionarioAcordesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own host and nothing
     * held in it carries over.
     */
    private final Anfitriao host = new Anfitriao();

    @After
    public void limpar() {
        Anfitriao.limpar(RuntimeEnvironment.getApplication());
    }

    /**
     * The dictionary is reached from the menu: the menu opens first, then its entry is tapped by
     * its shown text.
     */
    private void abrirDicionario() throws Exception {
        host.abrirMenu();
        host.tocar("Dicionário de acordes", false);
    }

    private String nome() {
        return ((TextView) host.achar("textViewNomeAcorde")).getText().toString();
    }

    /**
     * Compares by the resource id the drawable was created from, read through Robolectric's
     * shadow, so results can be checked directly against R.drawable constants.
     */
    private int imagem() {
        return shadowOf(((ImageView) host.achar("imageViewAcorde")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void raizQualidadeESustenidoMostramOAcordeEscolhido() throws Exception {
        abrirDicionario();
        // The banner container must already hold an AdView as its first child once the screen is
        // open.
        assertTrue(((ViewGroup) host.achar("ad_view_container")).getChildAt(0) instanceof AdView);

        // Taps build on each other: the root stays Dó while "Menor" and then "Sustenido" each
        // change the name and image shown.
        host.tocar("Dó", false);
        assertEquals("Exibindo o acorde de Dó maior", nome());
        assertEquals(R.drawable.acordedomaior, imagem());
        host.tocar("Menor", false);
        assertEquals("Exibindo o acorde de Dó menor", nome());
        assertEquals(R.drawable.domenor, imagem());
        host.tocar("Sustenido", false);
        assertEquals("Exibindo o acorde de Dó sustenido", nome());
        assertEquals(R.drawable.dosustenido, imagem());
    }

    /** Each root offers its own sharps and flats, and every name a button builds is in the catalogue. */
    @Test
    public void cadaNomeQueOsBotoesFormamEstaNoCatalogo() throws Exception {
        abrirDicionario();
        GerenciadorDeAcordes catalogo = new GerenciadorDeAcordes();
        // The two strings list which roots show sharp and flat buttons, tested by substring
        // containment: "buttonMi" is absent from sustenidos, so Mi must hide every sharp button.
        String[] raizes = {"buttonDo", "buttonRe", "buttonMi", "buttonFa", "buttonSol", "buttonLa", "buttonSi"};
        String sustenidos = "buttonDo buttonRe buttonFa buttonSol buttonLa";
        String bemois = "buttonRe buttonMi buttonSol buttonLa buttonSi";
        // A root is chosen first so both button rows are present to be located; the accidentals
        // row is the scroll view's first child and the qualities row is the parent of the Menor
        // button.
        host.tocar("buttonDo", false);
        ViewGroup acidentes = (ViewGroup) ((ViewGroup) host.achar("scrollViewExtensao")).getChildAt(0);
        ViewGroup qualidades = (ViewGroup) host.achar("buttonMenor").getParent();
        int nomes = 0;
        for (String raiz : raizes) {
            host.achar(raiz).performClick();
            for (ViewGroup fila : new ViewGroup[]{acidentes, qualidades}) {
                for (int i = 0; i < fila.getChildCount(); i++) {
                    View botao = fila.getChildAt(i);
                    String id = host.app.getResources().getResourceEntryName(botao.getId());
                    if (fila == acidentes) {
                        // Only the accidentals row has its visibility checked: ids starting with
                        // buttonSustenido follow the sharps list, and every other id in that row
                        // follows the flats list.
                        boolean oferecido = (id.startsWith("buttonSustenido") ? sustenidos : bemois).contains(raiz);
                        assertEquals(raiz + " " + id, oferecido, botao.isShown());
                    }
                    // Hidden buttons are skipped without a click, so only names the screen offers
                    // are counted.
                    if (!botao.isShown()) {
                        continue;
                    }
                    botao.performClick();
                    // The fixed prefix is stripped, leaving the bare chord name; it must match
                    // exactly one Acorde whose image resource equals the one shown.
                    String acorde = nome().replace("Exibindo o acorde de ", "");
                    Set<Acorde> achados = catalogo.pesquisarPorNome(acorde);
                    assertEquals(acorde, 1, achados.size());
                    assertEquals(acorde, achados.iterator().next().getImagemResId(), imagem());
                    nomes++;
                }
            }
        }
        // Expected total of visible buttons over all roots, 7*13 + 5*4 + 5*5 = 136; adding or
        // removing a button in either row changes it.
        assertEquals(7 * 13 + 5 * 4 + 5 * 5, nomes);
    }
}
