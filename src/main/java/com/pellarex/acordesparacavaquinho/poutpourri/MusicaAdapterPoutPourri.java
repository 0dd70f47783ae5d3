/*
 * Shows songs in a RecyclerView with the selected ones first and highlighted, and filters them by
 * search text that ignores case and accents. It keeps two lists: musicasListFull is the fixed copy
 * from the constructor, and musicasList is the visible one rebuilt by filter and by
 * setSelecionadas. Taps only reach the listener. The caller keeps the selection and passes it back
 * through setSelecionadas, which reorders the visible list.
 */
package com.pellarex.acordesparacavaquinho.poutpourri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.cifras.Musica;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicaAdapterPoutPourri extends RecyclerView.Adapter<MusicaAdapterPoutPourri.MusicaViewHolder> {

    /**
     * Visible rows; getItemCount and onBindViewHolder read only this list.
     */
    private List<Musica> musicasList;
    /**
     * Complete song list; never changed after construction, so every rebuild starts from it.
     */
    private List<Musica> musicasListFull;
    private List<Musica> musicasSelecionadas;
    private OnMusicaClickListener listener;

    public interface OnMusicaClickListener {
        void onMusicaClick(Musica musica);
    }

    public MusicaAdapterPoutPourri(List<Musica> musicasList, OnMusicaClickListener listener) {
        // Both lists are copies, so later changes to the caller's list do not reach the adapter.
        this.musicasList = new ArrayList<>(musicasList);
        this.musicasListFull = new ArrayList<>(musicasList);
        this.musicasSelecionadas = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public MusicaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_musica, parent, false);
        return new MusicaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicaViewHolder holder, int position) {
        Musica musica = musicasList.get(position);
        // List.contains compares with Musica.equals, so the highlight depends on the equality
        // Musica defines.
        boolean isSelecionado = musicasSelecionadas.contains(musica);
        holder.bind(musica, listener, isSelecionado);
    }

    @Override
    public int getItemCount() {
        return musicasList.size();
    }

    public void filter(String text) {
        // The query gets the same lower-casing and accent removal as names and artists, so "sao"
        // matches "São"; an empty text matches every song.
        String query = normalizeString(text.toLowerCase(Locale.getDefault()));
        List<Musica> filteredList = new ArrayList<>();

        // Primeiro, adiciona todas as músicas selecionadas que correspondem à pesquisa
        for (Musica musica : musicasSelecionadas) {
            if (normalizeString(musica.getNomeMusica().toLowerCase(Locale.getDefault())).contains(query)
                    || normalizeString(musica.getArtista().toLowerCase(Locale.getDefault())).contains(query)) {
                filteredList.add(musica);
            }
        }

        // Depois, adiciona as músicas não selecionadas que correspondem à pesquisa
        for (Musica musica : musicasListFull) {
            // Selected songs were already added above, so they are skipped here to avoid
            // duplicates.
            if (!musicasSelecionadas.contains(musica)
                    && (normalizeString(musica.getNomeMusica().toLowerCase(Locale.getDefault())).contains(query)
                    || normalizeString(musica.getArtista().toLowerCase(Locale.getDefault())).contains(query))) {
                filteredList.add(musica);
            }
        }

        musicasList.clear();
        musicasList.addAll(filteredList);
        notifyDataSetChanged();
    }

    private String normalizeString(String str) {
        // NFD splits each letter from its accent marks and the regex deletes the marks, so "ç"
        // becomes "c".
        return Normalizer.normalize(str, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    public void setSelecionadas(List<Musica> selecionadas) {
        // The caller's list is stored as given, and the rebuild drops any active search filter.
        this.musicasSelecionadas = selecionadas;
        reorganizarLista();
    }

    private void reorganizarLista() {
        musicasList.clear();
        // Selected songs come first in their given order, then the rest in original order.
        musicasList.addAll(musicasSelecionadas);
        for (Musica musica : musicasListFull) {
            if (!musicasSelecionadas.contains(musica)) {
                musicasList.add(musica);
            }
        }
        notifyDataSetChanged();
    }

    public static class MusicaViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewNomeMusica;
        private TextView textViewArtista;

        public MusicaViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewNomeMusica = itemView.findViewById(R.id.textViewNomeMusica);
            textViewArtista = itemView.findViewById(R.id.textViewArtista);
        }

        public void bind(final Musica musica, final OnMusicaClickListener listener, boolean isSelecionado) {
            textViewNomeMusica.setText(musica.getNomeMusica());
            textViewArtista.setText(musica.getArtista());

            // Define o estado de seleção do item
            itemView.setSelected(isSelecionado);

            // The listener only reports the tap; the highlight changes once the caller calls
            // setSelecionadas.
            itemView.setOnClickListener(v -> listener.onMusicaClick(musica));

            // Define a cor de fundo do item com base na seleção
            int backgroundColor = itemView.getContext().getResources()
                    .getColor(isSelecionado ? R.color.cinzaescuro : android.R.color.transparent);
            // Set on every bind because a recycled row keeps the previous item's color otherwise.
            itemView.setBackgroundColor(backgroundColor);
        }
    }
}
