/*
 * Shows the user's favourite songs, kept in the "favoritos" string set of a SharedPreferences
 * file, with each entry stored as name, artist and cifra joined by " - ". onCreateView builds the
 * list and starts a background load, and that load's result is copied into the shared
 * favoritosList on the UI thread before the adapter is notified. Tapping a song opens its details.
 * A long press asks for confirmation, then removes the song from the list at once and rewrites the
 * stored set on a worker thread. The header opens the profile or the login screen, and onResume
 * shows a verified badge when an "isPro" flag is set.
 */
package com.pellarex.acordesparacavaquinho;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pellarex.acordesparacavaquinho.cifras.Musica;
import com.pellarex.acordesparacavaquinho.cifras.MusicaAdapter;
import com.pellarex.acordesparacavaquinho.cifras.MusicaDetalhesFragment;
import com.pellarex.acordesparacavaquinho.login.PerfilFragment;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;
import com.pellarex.acordesparacavaquinho.login.loginFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritosFragment extends Fragment {
    /**
     * The adapter is given this same instance, so it is only cleared and refilled, never
     * reassigned; otherwise the adapter would keep showing a stale list.
     */
    private List<Musica> favoritosList = new ArrayList<>();
    private MusicaAdapter adapter;
    /**
     * The file holding the "favoritos" set; getFavoritosFromPreferences opens the same name
     * through a literal, so both must change together.
     */
    private static final String PREFS_NAME = "musica_favoritos";
    private TextView textViewAviso;
    private boolean isPro;
    private ImageView imageViewVerificado;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favoritos, container, false);

        // Must run before carregarFavoritos, because the load's UI callback uses adapter and
        // textViewAviso, which are set here.
        setupViews(view);

        carregarFavoritos();

        TextView textViewNomeUser = view.findViewById(R.id.textViewNomeUser);
        String nome = UsuarioUtils.getNomeUsuario(requireContext());
        textViewNomeUser.setText("Seus favoritos, " + nome + " 🥰");

        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);
        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);

        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);

        // Configura o clique
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        LinearLayout layoutUsuario = view.findViewById(R.id.LinearLayoutHeader);
        layoutUsuario.setOnClickListener(v -> {
            if (account != null) {
                // Usuário logado, abrir PerfilFragment
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frameConteudo, new PerfilFragment());
                transaction.addToBackStack(null); // Permite voltar ao fragmento anterior
                transaction.commit();
            } else {
                // Usuário não logado, abrir loginFragment
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frameConteudo, new loginFragment());
                transaction.addToBackStack(null); // Permite voltar ao fragmento anterior
                transaction.commit();
            }
        });

        return view;
    }

    private void setupViews(View view) {
        textViewAviso = view.findViewById(R.id.textViewAviso);
        textViewAviso.setText("Carregando favoritos...");
        // Kept hidden while loading; updateEmptyState shows it only once the list is known to be
        // empty.
        textViewAviso.setVisibility(View.GONE);

        RecyclerView recyclerViewFavoritos = view.findViewById(R.id.recyclerViewFavoritos);
        recyclerViewFavoritos.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicaAdapter(favoritosList,
                musica -> { // Listener de clique normal (abrir música)
                    MusicaDetalhesFragment detalhesFragment = MusicaDetalhesFragment.newInstance(musica);
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.frameConteudo, detalhesFragment)
                            .addToBackStack("FavoritosFragment")
                            .commit();
                },
                musica -> { // Listener de clique longo (remover favorito)
                    showDeleteConfirmationDialog(musica);
                });

        recyclerViewFavoritos.setAdapter(adapter);
    }

    private void showDeleteConfirmationDialog(Musica musica) {
        new AlertDialog.Builder(requireContext())
                .setTitle("Remover dos favoritos")
                .setMessage("Deseja remover \"" + musica.getNomeMusica() + "\" dos favoritos?")
                .setPositiveButton("Remover", (dialog, which) -> {
                    removerFavorito(musica);
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }

    /**
     * The stored key is rebuilt from the song's fields and must match the saved string exactly; if
     * it does not, the set is left unchanged and the song shows up again on the next load.
     */
    private void removerFavorito(Musica musica) {
        // Remove do adapter imediatamente para feedback instantâneo
        favoritosList.remove(musica);
        adapter.notifyDataSetChanged();
        updateEmptyState();

        // Remove das SharedPreferences em background
        new Thread(() -> {
            SharedPreferences prefs = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Copied into a new set because the instance returned by getStringSet must not be
            // modified in place.
            Set<String> favoritosSet = new HashSet<>(prefs.getStringSet("favoritos", new HashSet<>()));

            String musicaStr = musica.getNomeMusica() + " - " +
                    musica.getArtista() + " - " +
                    musica.getCifra();

            favoritosSet.remove(musicaStr);

            // apply writes to disk asynchronously and does not report errors.
            prefs.edit().putStringSet("favoritos", favoritosSet).apply();
        }).start();
    }

    private void carregarFavoritos() {
        // Preferences are read off the main thread, and only the list and view updates are posted
        // back to it.
        new Thread(() -> {
            List<Musica> favoritosParaExibir = getFavoritosFromPreferences();

            // If the fragment is no longer attached, the result is dropped rather than posted.
            if (getActivity() == null) return;

            getActivity().runOnUiThread(() -> {
                favoritosList.clear();
                favoritosList.addAll(favoritosParaExibir);
                adapter.notifyDataSetChanged();
                updateEmptyState();
            });
        }).start();
    }

    private void updateEmptyState() {
        if (favoritosList.isEmpty()) {
            textViewAviso.setText("Nenhum favorito ainda.");
            textViewAviso.setVisibility(View.VISIBLE);
        } else {
            textViewAviso.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty list when there is no activity. Entries that split into fewer than three
     * parts are skipped. The result follows the set's iteration order, so it is neither sorted nor
     * in the order the songs were added.
     */
    private List<Musica> getFavoritosFromPreferences() {
        SharedPreferences sharedPreferences = null;
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("musica_favoritos", Context.MODE_PRIVATE);
        }

        if (sharedPreferences == null) {
            return new ArrayList<>();
        }

        Set<String> favoritosSet = sharedPreferences.getStringSet("favoritos", new HashSet<>());
        List<Musica> favoritos = new ArrayList<>();

        for (String item : favoritosSet) {
            // A limit of -1 keeps trailing empty strings, so "A - B - " gives ["A", "B", ""] and
            // still counts as three parts with an empty cifra.
            String[] partes = item.split(" - ", -1);
            // The cifra (a URL) is the last part and the artist the one before it; a name
            // containing " - " keeps all the parts before those, so the entry is rebuilt as stored.
            if (partes.length >= 3) {
                Musica musica = new Musica(TextUtils.join(" - ", Arrays.copyOf(partes, partes.length - 2)),
                        partes[partes.length - 2], 0, partes[partes.length - 1], 0L);
                favoritos.add(musica);
            }
        }

        return favoritos;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This flag lives in a separate "AppPreferences" file and defaults to false when it is
        // absent.
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        isPro = prefs.getBoolean("isPro", false);

        // The image is changed only when the flag is true; otherwise the badge keeps whatever the
        // layout gave it.
        if (isPro == true) imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
    }
}
