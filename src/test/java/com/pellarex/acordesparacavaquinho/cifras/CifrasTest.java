/*
 * Drives the song list, search, favourites and chord sheet request flows through the Anfitriao
 * host. The coin count and the favourites set are read straight from shared preferences.
 * CompraDeTeste records a purchase to make the user PRO, and sign-in uses the host's account
 * string. Requests written to Firestore are read back once time has passed. Each test makes its
 * host through abrirMenu, and the After hook passes the application to Anfitriao.limpar.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.CompraDeTeste;
import com.android.billingclient.api.Purchase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pellarex.acordesparacavaquinho.Anfitriao;
import com.pellarex.acordesparacavaquinho.PRO.sejaProFragment;
import com.pellarex.acordesparacavaquinho.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J5 open a song (coins, rewarded ad, PRO), J6 all songs and search, J7 favourites, J8 chord sheet request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CifrasTest {

    /**
     * A favourite entry is the song, artist and sheet address joined by " - "; the set of
     * favourites must equal exactly this one string.
     */
    private static final String ULTIMO = "Último Trem da Serra - Conceição Brandão - https://cifras.example/conceicao-brandao/ultimo-trem-da-serra";
    private final Context app = RuntimeEnvironment.getApplication();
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
     * A missing key reads as 0 coins.
     */
    private int moedas() {
        return app.getSharedPreferences("preferencias_moedas_usuario", Context.MODE_PRIVATE).getInt("contagem_moedas", 0);
    }

    /**
     * An empty set is returned when nothing has been saved.
     */
    private Set<String> favoritos() {
        return app.getSharedPreferences("musica_favoritos", Context.MODE_PRIVATE).getStringSet("favoritos", new HashSet<>());
    }

    /** Taps the song, checks the details shown and goes back. */
    private void abrirEVoltar(String nome, String artista, String cifra) {
        host.tocar(nome, false);
        assertTrue(host.tela() instanceof MusicaDetalhesFragment);
        // Name and artist must appear on consecutive lines, and the WebView's last loaded address
        // must be the song's sheet.
        assertTrue(host.textos().contains(nome + "\n" + artista + "\n"));
        assertEquals(cifra, shadowOf((WebView) host.achar("webViewMusica")).getLastLoadedUrl());
        host.voltar();
    }

    @Test
    public void semProGastaUmaMoedaOuComNenhumaOAnuncioPremiadoAbreEDaUma() throws Exception {
        abrirMenu();
        // Without PRO, the balance goes 0, 1, 0: a song opened with no coins leaves 1, and the
        // next one spends it.
        assertEquals(0, moedas());
        abrirEVoltar("Último Trem da Serra", "Conceição Brandão", "https://cifras.example/conceicao-brandao/ultimo-trem-da-serra");
        assertEquals(1, moedas());
        abrirEVoltar("Samba do Pé Descalço", "Benedito Araújo", "https://cifras.example/benedito-araujo/samba-do-pe-descalco");
        assertEquals(0, moedas());

        // The full list shows the same alternation, continuing from 0.
        host.tocar("Todas as cifras", false);
        abrirEVoltar("São Jorge no Quintal", "Grupo Raiz de Ébano", "https://cifras.example/grupo-raiz-de-ebano/sao-jorge-no-quintal");
        assertEquals(1, moedas());
        abrirEVoltar("Roda no Terreiro", "Zé Bambá", "https://cifras.example/ze-bamba/roda-no-terreiro");
        assertEquals(0, moedas());
    }

    /**
     * Each adapter position is bound into a freshly created holder of view type 0 rather than read
     * from laid-out children, so rows off screen are included.
     */
    private List<String> lista() {
        RecyclerView lista = (RecyclerView) host.achar("recyclerViewMusicas");
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = lista.getAdapter().createViewHolder(lista, 0);
            lista.getAdapter().bindViewHolder(vh, i);
            nomes.add(((android.widget.TextView) vh.itemView.findViewById(R.id.textViewNomeMusica)).getText().toString());
        }
        return nomes;
    }

    @Test
    public void todasAsCifrasEBuscaSemAcentoNemCaixaPorNomeOuArtista() throws Exception {
        abrirMenu();
        host.tocar("Todas as cifras", false);
        // Twelve songs in all; search ignores accents and case, matching "sao" by song name and
        // "ZE BAMBA" by artist, keeping list order. An empty query restores all twelve.
        assertEquals(12, lista().size());
        host.digitar("searchViewMusicas", "sao");
        assertEquals(Collections.singletonList("São Jorge no Quintal"), lista());
        host.digitar("searchViewMusicas", "ZE BAMBA");
        assertEquals(List.of("Roda no Terreiro", "Lanterna da Madrugada"), lista());
        host.digitar("searchViewMusicas", "");
        assertEquals(12, lista().size());
    }

    @Test
    public void listaRecriadaMantemAsCifrasEARecompensaComATelaParadaAbreACifra() throws Exception {
        abrirMenu();
        host.tocar("Todas as cifras", false);
        // After recreation the same fragment and full list must still be there.
        host.recriar();
        assertTrue(host.tela() instanceof MusicasFragment);
        assertEquals(12, lista().size());
        // no coins: the tap shows the rewarded ad, whose reward comes while the activity is stopped
        ((RecyclerView) host.achar("recyclerViewMusicas")).findViewHolderForAdapterPosition(2).itemView.performClick();
        host.controle().pause().stop();
        host.passarTempo(300);
        host.controle().restart().resume();
        host.passarTempo(300);
        assertTrue(host.tela() instanceof MusicaDetalhesFragment);
        assertTrue(host.textos().contains("Roda no Terreiro\nZé Bambá\n"));
        assertEquals(1, moedas());
    }

    @Test
    public void favoritoComOSeparadorNoNomeApareceESaiDaLista() throws Exception {
        // The stored name itself contains " - ", yet the list must still split song and artist
        // correctly; a long press and Remover then empty the set.
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        app.getSharedPreferences("musica_favoritos", Context.MODE_PRIVATE).edit().putStringSet("favoritos",
                Collections.singleton("Roda no Terreiro - Ao Vivo - Zé Bambá - https://cifras.example/ze-bamba/roda-no-terreiro")).commit();
        abrirMenu();
        host.tocar("Ver minhas músicas favoritas", false);
        assertTrue(host.textos().contains("Roda no Terreiro - Ao Vivo\nZé Bambá\n"));
        host.tocar("Roda no Terreiro - Ao Vivo", true);
        host.tocar("Remover", false);
        assertTrue(favoritos().isEmpty());
    }

    @Test
    public void proAbreSemGastarEFavoritoVaiEVoltaDaListaDeFavoritos() throws Exception {
        CompraDeTeste.comprar("pro_user", Purchase.PurchaseState.PURCHASED);
        abrirMenu();
        host.tocar("Último Trem da Serra", false);
        assertTrue(host.tela() instanceof MusicaDetalhesFragment);
        // With PRO the sheet opens without changing the coin count.
        assertEquals(0, moedas());
        // The favourite button toggles: adding stores the entry and removing empties the set; it
        // is added again before leaving so the favourites list has an item.
        host.tocar("buttonFavorito", false);
        assertEquals(Collections.singleton(ULTIMO), favoritos());
        host.tocar("Remover dos favoritos", false);
        assertTrue(favoritos().isEmpty());
        host.tocar("Adicionar aos favoritos", false);
        host.voltar();

        host.tocar("Ver minhas músicas favoritas", false);
        host.tocar("Último Trem da Serra", false);
        assertTrue(host.textos().contains("Remover dos favoritos"));
        host.voltar();
        // Cancelar on the long-press prompt keeps the entry; Remover deletes it and the empty
        // message appears.
        host.tocar("Último Trem da Serra", true);
        host.tocar("Cancelar", false);
        assertEquals(Collections.singleton(ULTIMO), favoritos());
        host.tocar("Último Trem da Serra", true);
        host.tocar("Remover", false);
        assertTrue(host.textos().contains("Nenhum favorito ainda."));
        assertTrue(favoritos().isEmpty());
    }

    @Test
    public void pedidoDeCifraDoProGravaNoFirestoreVazioERecusadoSemProVaiAosPlanos() throws Exception {
        abrirMenu();
        // Without sign-in, "Pedir cifra" opens the plans fragment instead of the form.
        host.tocar("Pedir cifra", false);
        assertTrue(host.tela() instanceof sejaProFragment);
        host.voltar();

        // a new user is PRO by the app's own rule
        entrarEVoltarAoMenu();
        host.tocar("Pedir cifra", false);
        // With only the artist filled the form refuses with a toast; once the song name is added
        // it sends, and the sheet closes.
        host.digitar("artist_edit_text", "Zé Bambá");
        host.tocar("send_button", false);
        assertEquals("Por favor, preencha todos os campos", ShadowToast.getTextOfLatestToast());
        host.digitar("nomeMusica_edit_text", "Samba Novo");
        host.tocar("send_button", false);
        assertEquals("Enviado com sucesso.", ShadowToast.getTextOfLatestToast());
        assertFalse(host.textos().contains("Pedir uma cifra"));
        // the same form on the profile
        host.tocar("LinearLayoutHeader", false);
        host.digitar("artist_edit_text", "Lúcia Marés");
        host.tocar("send_button", false);
        assertEquals("Por favor, preencha todos os campos", ShadowToast.getTextOfLatestToast());
        host.digitar("nomeMusica_edit_text", "Maré Cheia");
        host.tocar("send_button", false);
        assertEquals("Enviado com sucesso.", ShadowToast.getTextOfLatestToast());

        // Documents are compared as a set so their order does not matter, and the size check of 2
        // rules out duplicates; name and email come from the signed-in account.
        QuerySnapshot pedidos = (QuerySnapshot) ler(FirebaseFirestore.getInstance().collection("pedidosCifras").get());
        List<String> escritos = new ArrayList<>();
        for (QueryDocumentSnapshot doc : pedidos) {
            escritos.add(doc.getString("nome") + "|" + doc.getString("email") + "|" + doc.getString("artista") + "|" + doc.getString("musica"));
        }
        assertEquals(Set.of("Ana Souza|ana@example.com|Zé Bambá|Samba Novo",
                "Ana Souza|ana@example.com|Lúcia Marés|Maré Cheia"), new HashSet<>(escritos));
        assertEquals(2, escritos.size());
    }

    @Test
    public void pedidoQueTerminaDepoisDeFecharAFolhaOuDeixarOPerfilAvisaOEnvio() throws Exception {
        abrirMenu();
        entrarEVoltarAoMenu();
        // The fragment manager is captured before the sheet opens so it can dismiss the sheet and
        // pop the profile later.
        FragmentManager fm = ((FragmentActivity) host.atual()).getSupportFragmentManager();
        host.tocar("Pedir cifra", false);
        host.digitar("artist_edit_text", "Zé Bambá");
        host.digitar("nomeMusica_edit_text", "Samba Novo");
        // The sheet is dismissed right after the send, before the write completes; the success
        // toast must still appear once 300 ms pass.
        host.achar("send_button").performClick();
        ((DialogFragment) fm.findFragmentByTag("PedidosBottomSheet")).dismiss();
        fm.executePendingTransactions();
        host.passarTempo(300);
        assertEquals("Enviado com sucesso.", ShadowToast.getTextOfLatestToast());

        host.tocar("LinearLayoutHeader", false);
        host.digitar("artist_edit_text", "Lúcia Marés");
        host.digitar("nomeMusica_edit_text", "Maré Cheia");
        host.achar("send_button").performClick();
        // Leaving the profile right after sending must still yield the success toast.
        fm.popBackStackImmediate();
        host.passarTempo(300);
        assertEquals("Enviado com sucesso.", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in from the menu's header as Ana Souza and comes back to the menu. */
    private void entrarEVoltarAoMenu() {
        // The account string, in "Name <email>" form, must be set before the login tap; 1000 ms
        // lets sign-in finish, and the two Backs return through the screens opened on the way.
        host.contaGoogle = "Ana Souza <ana@example.com>";
        host.tocar("LinearLayoutHeader", false);
        host.tocar("buttonLoginGoogle", false);
        host.passarTempo(1000);
        host.voltar();
        host.voltar();
    }

    /**
     * 100 ms is advanced so the pending task can complete; getResult throws if the task is still
     * pending or has failed.
     */
    private Object ler(com.google.android.gms.tasks.Task<?> tarefa) {
        host.passarTempo(100);
        return tarefa.getResult();
    }
}
