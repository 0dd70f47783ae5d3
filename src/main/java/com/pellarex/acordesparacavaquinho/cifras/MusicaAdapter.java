/*
 * Shows songs in a RecyclerView using item_musica rows, passes taps and long presses to the two
 * listener interfaces, and shades rows whose song is in the selection list. filter narrows the
 * shown list to songs whose name or artist contains the query, ignoring case and accents, and
 * always rebuilds from the snapshot taken in the constructor. The shown list is the caller's own
 * list object, so filtering changes it in place. Both filter and setSelecionadas redraw every row.
 */
package com.pellarex.acordesparacavaquinho.cifras;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicaAdapter extends RecyclerView.Adapter<MusicaAdapter.MusicaViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy. filter clears and refills it,
     * so the caller sees the filtered contents.
     */
    private List<Musica> musicasList;
    /**
     * This snapshot is taken at construction and filter always rebuilds from it, so songs added to
     * musicasList afterwards are not restored by filter.
     */
    private List<Musica> musicasListFull;
    private OnMusicaClickListener clickListener;
    private OnMusicaLongClickListener longClickListener;

    private List<Musica> musicasSelecionadas; // Lista de músicas selecionadas

    public MusicaAdapter(List<Musica> musicasList, OnMusicaClickListener clickListener, OnMusicaLongClickListener longClickListener) {
        this.musicasList = musicasList;
        this.musicasListFull = new ArrayList<>(musicasList);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.musicasSelecionadas = new ArrayList<>(); // Inicializa a lista de músicas selecionadas
    }

    public interface OnMusicaClickListener {
        void onMusicaClick(Musica musica);
    }

    public interface OnMusicaLongClickListener {
        void onMusicaLongClick(Musica musica);
    }

    @NonNull
    @Override
    public MusicaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_musica, parent, false);
        return new MusicaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicaViewHolder holder, int position) {
        Musica musica = musicasList.get(position);
        // contains relies on equals, which Musica does not override, so a row is shaded only when
        // that exact instance is in musicasSelecionadas.
        holder.bind(musica, clickListener, longClickListener, musicasSelecionadas.contains(musica));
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

        public void bind(final Musica musica, final OnMusicaClickListener clickListener, final OnMusicaLongClickListener longClickListener, boolean isSelecionada) {
            textViewNomeMusica.setText(musica.getNomeMusica());
            textViewArtista.setText(musica.getArtista());

            // Listeners are set again on every bind because holders are recycled and would
            // otherwise still point at the song they showed before.
            itemView.setOnClickListener(v -> clickListener.onMusicaClick(musica));
            itemView.setOnLongClickListener(v -> {
                longClickListener.onMusicaLongClick(musica);
                // Returning true marks the long press as handled.
                return true;
            });

            if (isSelecionada) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.cinzaescuro)); // Cor de fundo para músicas selecionadas
            } else {
                // The background must be reset because a recycled row may still carry the selected
                // colour.
                itemView.setBackgroundColor(Color.TRANSPARENT); // Sem cor de fundo
            }
        }
    }

    public void filter(String text) {
        // Lowercasing with the default locale and then applying NFD normalisation strips accents,
        // so a query of "Ação" becomes "acao" and matches a title stored as "AÇÃO".
        text = text.toLowerCase(Locale.getDefault());
        text = normalizeString(text); // Normaliza a string para remover acentos

        musicasList.clear();
        if (text.isEmpty()) {
            musicasList.addAll(musicasListFull);
        } else {
            for (Musica musica : musicasListFull) {
                // Every song in the snapshot must have a non-null name and artist, since both are
                // lowercased here.
                String nomeMusica = normalizeString(musica.getNomeMusica().toLowerCase(Locale.getDefault()));
                String artista = normalizeString(musica.getArtista().toLowerCase(Locale.getDefault()));

                if (nomeMusica.contains(text) || artista.contains(text)) {
                    musicasList.add(musica);
                }
            }
        }
        notifyDataSetChanged();
    }

    // Método auxiliar para normalizar a string
    private String normalizeString(String str) {
        return Normalizer.normalize(str, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    /**
     * Stores the given list reference rather than a copy, so later changes to that list show only
     * after the next bind or redraw.
     */
    public void setSelecionadas(List<Musica> musicasSelecionadas) {
        this.musicasSelecionadas = musicasSelecionadas;
        notifyDataSetChanged();
    }
}
