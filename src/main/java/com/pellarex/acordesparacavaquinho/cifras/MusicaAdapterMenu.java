/*
 * Lists songs in a RecyclerView using item_musica_menu rows, with a single tap listener and no
 * selection state. filter lowercases the query and strips its accents. It then refills the shown
 * list with the snapshot songs whose name or artist contains the query, or with the whole snapshot
 * when the query is empty.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicaAdapterMenu extends RecyclerView.Adapter<MusicaAdapterMenu.MusicaViewHolder> {

    /**
     * This is the caller's own list, held by reference and rewritten in place by filter.
     */
    private List<Musica> musicasList;
    private List<Musica> musicasListFull; // Lista completa para a filtragem
    private OnMusicaClickListener listener;

    public MusicaAdapterMenu(List<Musica> musicasList, OnMusicaClickListener listener) {
        this.musicasList = musicasList;
        // The copy is made once here, so filter can restore songs after musicasList has been
        // cleared. Later edits to the caller's list do not reach this copy.
        this.musicasListFull = new ArrayList<>(musicasList); // Cria uma cópia da lista completa
        this.listener = listener;
    }

    public interface OnMusicaClickListener {
        void onMusicaClick(Musica musica);
    }

    @NonNull
    @Override
    public MusicaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_musica_menu, parent, false);
        return new MusicaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicaViewHolder holder, int position) {
        Musica musica = musicasList.get(position);
        holder.bind(musica, listener);
    }

    @Override
    public int getItemCount() {
        return musicasList.size();
    }

    public static class MusicaViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewNomeMusica;
        private TextView textViewArtista;

        public MusicaViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewNomeMusica = itemView.findViewById(R.id.textViewNomeMusica);
            textViewArtista = itemView.findViewById(R.id.textViewArtista);
        }

        public void bind(final Musica musica, final OnMusicaClickListener listener) {
            textViewNomeMusica.setText(musica.getNomeMusica());
            textViewArtista.setText(musica.getArtista());
            // Setting the click listener again on each bind keeps a recycled row from reporting
            // the song it showed earlier.
            itemView.setOnClickListener(v -> listener.onMusicaClick(musica));
        }
    }

    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        text = normalizeString(text); // Normaliza o texto de entrada

        musicasList.clear();
        if (text.isEmpty()) {
            musicasList.addAll(musicasListFull);
        } else {
            for (Musica musica : musicasListFull) {
                // Names and artists are normalised the same way as the query, so "José" matches a
                // query of "jose". A null name or artist would throw here.
                String nome = normalizeString(musica.getNomeMusica().toLowerCase(Locale.getDefault()));
                String artista = normalizeString(musica.getArtista().toLowerCase(Locale.getDefault()));

                if (nome.contains(text) || artista.contains(text)) {
                    musicasList.add(musica);
                }
            }
        }
        // Redraws every row, since the list may have changed anywhere.
        notifyDataSetChanged();
    }

    // Método auxiliar para normalizar a string
    private String normalizeString(String str) {
        // NFD splits each accented letter into a base letter plus combining marks, and the regex
        // deletes those marks, so "ç" becomes "c".
        return Normalizer.normalize(str, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }
}
