/*
 * Walks the progressions tool through all 14 keys. It checks that each key shows four chords whose
 * names match their chart images and whose first chord is the key itself. Names are compared after
 * simples reduces them to lowercase letters. Images are compared by their resource entry name
 * without the leading acorde.
 */
package com.pellarex.acordesparacavaquinho.sequencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.Normalizer;

/** J20 progressions: each of the 14 keys shows its four chords and their charts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SequenciasTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    /**
     * NFD splits accented letters into a base letter plus a mark, and keeping only A to Z then
     * drops marks, spaces, digits and symbols; for example "Ré Maior" becomes "remaior".
     */
    private static String simples(String nome) {
        return Normalizer.normalize(nome, Normalizer.Form.NFD).replaceAll("[^A-Za-z]", "").toLowerCase();
    }

    @Test
    public void cadaTomMostraQuatroAcordesComNomeEDesenhoQueConferemEComecaPeloTom() throws Exception {
        Anfitriao host = new Anfitriao();
        host.abrirMenu();
        host.tocar("Ferramentas", false);
        host.tocar("Sequências", false);
        assertTrue(((FragmentActivity) host.atual()).getSupportFragmentManager().findFragmentById(R.id.frameConteudo) instanceof MenuSequenciasFragment);
        // The chord area stays hidden until a key is picked.
        assertFalse(host.atual().findViewById(R.id.linearLayoutSequencias).isShown());
        // Each entry completes a button id as "button" plus the key, and after simples gives the
        // name the first chord must have.
        String[] tons = {"DoMaior", "ReMaior", "MiMaior", "Famaior", "SolMaior", "LaMaior", "SiMaior",
                "DoMenor", "ReMenor", "MiMenor", "FaMenor", "SolMenor", "LaMenor", "SiMenor"};
        for (String tom : tons) {
            host.tocar("button" + tom, false);
            assertTrue(host.achar("linearLayoutSequencias").isShown());
            for (int i = 1; i <= 4; i++) {
                String nome = ((TextView) host.achar("textViewAcorde" + i)).getText().toString();
                ImageView desenho = (ImageView) host.achar("imageAcorde" + i);
                String imagem = app.getResources().getResourceEntryName(shadowOf(desenho.getDrawable()).getCreatedFromResId());
                // The chord name, simplified, must equal its image entry name without the leading
                // acorde; for example "Dó Maior" gives domaior and must sit beside image
                // acordedomaior.
                assertEquals(tom + " " + i, simples(nome), imagem.replaceFirst("^acorde", ""));
                if (i == 1) {
                    // The progression starts on its key: for example DoMaior and a first chord
                    // named Dó Maior both simplify to domaior.
                    assertEquals(tom, simples(tom), simples(nome));
                }
            }
        }
    }
}
