/*
 * Checks the PRO upgrade paths through the real UI. It covers the plan list with prices, a
 * purchase that fails until CompraDeTeste registers a paid pro_user product, the five-page coupon
 * tutorial, and two entries that lead to the plans screen. Each test opens the menu through a
 * fresh Anfitriao and reads PRO state straight from the AppPreferences flag; Anfitriao.limpar runs
 * after every test.
 */
package com.pellarex.acordesparacavaquinho.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.PRO.UsarCupomFragment;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.gerenciadorAd.InterstitialManager;
import com.pellarex.acordesparacavaquinho.inicializacao.MenuFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J10 become PRO: plans and prices, unpaid and paid purchase, coupon tutorial, the entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Created in abrirMenu, so each test must call that before using host.
     */
    private Anfitriao host;

    @After
    public void limpar() {
        Anfitriao.limpar(app);
    }

    private void abrirMenu() throws Exception {
        host = new Anfitriao();
        host.abrirMenu();
    }

    /**
     * Reads the stored PRO flag; an absent key counts as not PRO.
     */
    private boolean isPro() {
        return app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("isPro", false);
    }

    @Test
    public void planosComPrecosCompraSemPagamentoNaoDaProECompraPagaDa() throws Exception {
        abrirMenu();
        host.tocar("buttonSejaPROFavoritos", false);
        // 500 ms lets the plan list with prices appear before the texts are read.
        host.passarTempo(500);
        String textos = host.textos();
        assertTrue(textos.contains("mensal - R$ 9,90\ntrimestral - R$ 24,90\nanual - R$ 79,90"));

        // No purchase is registered yet, so tapping a plan must end in the failure message and
        // leave the flag false.
        host.tocar("anual - R$ 79,90", false);
        assertTrue(host.textos().contains("A compra não foi concluída."));
        assertFalse(isPro());

        // Registering a paid purchase makes the same tap succeed and set the flag.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        host.tocar("anual - R$ 79,90", false);
        host.passarTempo(500);
        assertTrue(host.textos().contains("Compra concluída! Agora você é PRO."));
        assertTrue(isPro());
        // Back on the menu, the favourites entry must now show its title and subtitle.
        host.voltar();
        assertTrue(host.tela() instanceof MenuFragment);
        assertTrue(host.textos().contains("Seus favoritos\nVer minhas músicas favoritas"));
    }

    @Test
    public void tutorialDoCupomPassaPelasCincoImagens() throws Exception {
        abrirMenu();
        host.tocar("buttonSejaPROFavoritos", false);
        host.tocar("buttonUsarCupom", false);
        assertTrue(host.tela() instanceof UsarCupomFragment);
        ViewPager2 pager = (ViewPager2) host.achar("viewPager");
        assertEquals(5, pager.getAdapter().getItemCount());
        for (int pagina = 0; pagina < 5; pagina++) {
            // Jumps straight to each page without animation.
            pager.setCurrentItem(pagina, false);
            host.passarTempo(100);
            // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the page
            // holder is looked up there by position.
            RecyclerView paginas = (RecyclerView) pager.getChildAt(0);
            ImageView imagem = paginas.findViewHolderForAdapterPosition(pagina).itemView.findViewById(R.id.imageViewTutorial);
            // Page N must show drawable tutorial_cupom_N+1; for example, page 0 shows
            // tutorial_cupom_1.
            assertEquals("tutorial_cupom_" + (pagina + 1),
                    app.getResources().getResourceEntryName(shadowOf(imagem.getDrawable()).getCreatedFromResId()));
        }
    }

    @Test
    public void ferramentasEOfertaLevamAosPlanos() throws Exception {
        abrirMenu();
        host.tocar("Ferramentas", false);
        // Without a PRO purchase, the pout-pourri entry opens the plans screen.
        host.tocar("frameLayoutPoutPourri", false);
        assertTrue(host.tela() instanceof sejaProFragment);
        host.voltar();

        // the offer that InterstitialManager shows after every third interstitial
        InterstitialManager.getInstance().showProOfferDialog(host.atual());
        host.passarTempo(100);
        // Accepting the offer dialog also leads to the plans screen.
        host.tocar("buttonAceitar", false);
        assertTrue(host.tela() instanceof sejaProFragment);
    }
}
