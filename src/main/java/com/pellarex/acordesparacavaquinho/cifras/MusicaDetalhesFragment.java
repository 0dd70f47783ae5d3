/*
 * Shows one Musica taken from the arguments and loads its cifra as a URL in a WebView with
 * JavaScript on. The favorite button toggles the song's key in the stored set, then re-reads the
 * set to set its own label. A favorite is identified by the whole key, so the same name and artist
 * with another cifra URL counts as a different favorite.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellarex.acordesparacavaquinho.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Mostra uma música: nome, artista e a cifra (uma URL aberta na WebView). O botão adiciona ou
 * remove a música dos favoritos, guardados como "nome - artista - cifra" no conjunto "favoritos"
 * de "musica_favoritos", o mesmo que FavoritosFragment lê.
 */
public class MusicaDetalhesFragment extends Fragment {

    /**
     * Key shared by newInstance, which writes the argument, and onCreateView, which reads it.
     */
    private static final String ARG_MUSICA = "musica";
    private static final String PREFS_NAME = "musica_favoritos";
    private Musica musica;
    private Button buttonFavorito;

    /**
     * Passing the song through the arguments bundle keeps it when the system recreates the
     * fragment. Musica must therefore be Serializable.
     */
    public static MusicaDetalhesFragment newInstance(Musica musica) {
        MusicaDetalhesFragment fragment = new MusicaDetalhesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MUSICA, musica);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_musica_detalhes, container, false);

        // requireArguments throws if the fragment was created without arguments, that is, not
        // through newInstance.
        musica = (Musica) requireArguments().getSerializable(ARG_MUSICA);

        TextView textViewMusica = view.findViewById(R.id.textViewMusica);
        TextView textViewArtista = view.findViewById(R.id.textViewArtista);
        WebView webViewMusica = view.findViewById(R.id.webViewMusica);
        buttonFavorito = view.findViewById(R.id.buttonFavorito);

        textViewMusica.setText(musica.getNomeMusica());
        textViewArtista.setText(musica.getArtista());

        // Configurar WebView para carregar conteúdo
        webViewMusica.setWebViewClient(new WebViewClient());
        webViewMusica.getSettings().setJavaScriptEnabled(true);
        // The cifra field is loaded directly as a URL.
        webViewMusica.loadUrl(musica.getCifra());

        // Sets the label from the stored set before any tap.
        atualizarBotaoFavorito();
        buttonFavorito.setOnClickListener(v -> {
            SharedPreferences prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Cópia, pois o conjunto devolvido por getStringSet não pode ser alterado.
            Set<String> favoritosSet = new HashSet<>(prefs.getStringSet("favoritos", new HashSet<>()));
            String musicaStr = getMusicaStr();
            // remove returns true when the key was present, so a tap removes an existing favorite
            // and adds a missing one. For example, a song not yet saved is added and the label
            // turns to "Remover dos favoritos".
            if (!favoritosSet.remove(musicaStr)) {
                favoritosSet.add(musicaStr);
            }
            // apply changes the in-memory preferences immediately, so the re-read below already
            // sees the new set.
            prefs.edit().putStringSet("favoritos", favoritosSet).apply();
            atualizarBotaoFavorito();
        });

        return view;
    }

    private String getMusicaStr() {
        // Changing this format makes favorites saved with the old key no longer match this song.
        return musica.getNomeMusica() + " - " + musica.getArtista() + " - " + musica.getCifra();
    }

    private void atualizarBotaoFavorito() {
        Set<String> favoritosSet = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet("favoritos", new HashSet<>());
        // An exact string match on the key decides the label.
        buttonFavorito.setText(favoritosSet.contains(getMusicaStr()) ? "Remover dos favoritos" : "Adicionar aos favoritos");
    }
}
