/*
 * Lets the user order the chosen songs by dragging and set a play time for each, then starts the
 * pout-pourri with both lists. Songs and optional durations come from the fragment arguments. The
 * adapter holds a duration list parallel to the song list, and each drag swaps both, so index i
 * pairs song i with its time. Row buttons change one duration in 10-second steps between 10 and
 * 600. The start button copies the durations, loads each song's chord URL in a WebView and
 * replaces this screen with PoutPourriFragment.
 */
package com.pellarex.acordesparacavaquinho.poutpourri;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.cifras.Musica;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoutPourriConfigFragment extends Fragment {

    private RecyclerView recyclerViewMusicasConfig;
    private MusicaConfigAdapter musicaConfigAdapter;
    private List<Musica> musicasSelecionadas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegistroFirebase firebase = RegistroFirebase.getInstance(getContext());
        // Logs the screen view once per fragment creation, before any view exists.
        firebase.registrarVisualizacaoTela("PoutPourriConfig", "PoutPourriConfigFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pout_pourri_config, container, false);
        recyclerViewMusicasConfig = view.findViewById(R.id.recyclerViewMusicasConfig);
        Button buttonIniciar = view.findViewById(R.id.buttonIniciar);

        if (getArguments() != null) {
            // The caller must store a List<Musica> under this key; the cast is unchecked.
            musicasSelecionadas = (List<Musica>) getArguments().getSerializable("musicasSelecionadas");
        }

        recyclerViewMusicasConfig.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this same list object, so the swaps in onMove also reorder what it
        // shows.
        musicaConfigAdapter = new MusicaConfigAdapter(musicasSelecionadas);
        // Durations passed back from an earlier setup keep their values and must match the song
        // list in length.
        musicaConfigAdapter.temposConfigurados = getArguments().getIntegerArrayList("temposConfigurados");
        if (musicaConfigAdapter.temposConfigurados == null) {
            // Each song starts at 30 seconds; the adapter keeps one duration per song.
            musicaConfigAdapter.temposConfigurados = new ArrayList<>(Collections.nCopies(musicasSelecionadas.size(), 30));
        }
        recyclerViewMusicasConfig.setAdapter(musicaConfigAdapter);

        // Only vertical drags are enabled; the swipe flags are 0, so rows cannot be swiped away.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Swaps one step at a time as the drag passes each item, keeping the list, the
                // durations and the adapter in step.
                Collections.swap(musicasSelecionadas, fromPosition, toPosition);
                Collections.swap(musicaConfigAdapter.temposConfigurados, fromPosition, toPosition);
                // notifyItemMoved animates the move without a full rebind, and returning true
                // tells ItemTouchHelper the move was applied.
                musicaConfigAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Sem ação para swipe
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewMusicasConfig);

        buttonIniciar.setOnClickListener(v -> {
            // Coleta os tempos configurados
            ArrayList<Integer> temposConfigurados = new ArrayList<>();
            // Durations come from the adapter's list, one per song, shown on screen or not.
            for (int i = 0; i < musicaConfigAdapter.getItemCount(); i++) {
                temposConfigurados.add(musicaConfigAdapter.temposConfigurados.get(i));
            }

            // Inicia o preloading das músicas selecionadas em uma WebView
            WebView webView = new WebView(getContext());
            // A plain WebViewClient keeps the pages inside this WebView instead of handing the
            // URLs to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);

            // Carregar as cifras em segundo plano
            for (Musica musica : musicasSelecionadas) {
                // getCifra holds the page address of the song's chords.
                webView.loadUrl(musica.getCifra());
            }

            // Continuar com o processo de iniciar o Pout-Pourri
            Bundle bundle = new Bundle();
            // Copied into an ArrayList, which is Serializable, in the order set by the drags.
            bundle.putSerializable("musicasSelecionadas", new ArrayList<>(musicasSelecionadas));
            // temposConfigurados.get(i) is the time in seconds for musicasSelecionadas.get(i).
            bundle.putIntegerArrayList("temposConfigurados", temposConfigurados);

            PoutPourriFragment poutPourriFragment = new PoutPourriFragment();
            poutPourriFragment.setArguments(bundle);
            // Not added to the back stack, so Back does not return to this setup screen.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.frameConteudo, poutPourriFragment)
                    .commit();
        });
        // métrica
        Bundle params = new Bundle();
        // An empty Bundle logs the event with no parameters, each time the view is created.
        RegistroFirebase.getInstance(getContext()).registrarEvento("configurando_poutPourri", params);

        return view;
    }

    private void salvarPoutPourri(String nome, List<Musica> musicas) {
        // Saves the songs as JSON under the given name in the "PoutPourris" preferences file; an
        // existing entry with that name is overwritten.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("PoutPourris", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonMusicas = gson.toJson(musicas);
        editor.putString(nome, jsonMusicas);
        editor.apply();

        Toast.makeText(getContext(), "Pout-pourri salvo", Toast.LENGTH_SHORT).show();
    }

    private int parseTempoString(String tempoString) {
        if (tempoString.contains(":")) {
            String[] partes = tempoString.split(":");
            // Accepts "m:ss" or seconds with an optional "s", the formats updateTempo writes:
            // "1:30" gives 60 + 30 = 90 and "40s" gives 40.
            return (Integer.parseInt(partes[0]) * 60) + Integer.parseInt(partes[1].replace("s", ""));
        }
        return Integer.parseInt(tempoString.replace("s", ""));
    }

    public static class MusicaConfigAdapter extends RecyclerView.Adapter<MusicaConfigAdapter.MusicaConfigViewHolder> {
        private final List<Musica> musicasList;
        /**
         * Package-visible so the fragment and the holders can read and write it; index i is the
         * time in seconds of musicasList item i.
         */
        List<Integer> temposConfigurados;

        public MusicaConfigAdapter(List<Musica> musicasList) {
            // Stored as given, so it is the fragment's list and reflects its swaps.
            this.musicasList = musicasList;
        }

        @NonNull
        @Override
        public MusicaConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_musica_config, parent, false);
            return new MusicaConfigViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MusicaConfigViewHolder holder, int position) {
            // The duration belongs to the song: binding shows the one kept for this position.
            Musica musica = musicasList.get(position);
            holder.textViewNomeMusica.setText(musica.getNomeMusica());
            holder.textViewArtista.setText(musica.getArtista());

            if (temposConfigurados != null) {
                // Loads the stored time into the holder, since a recycled holder still carries the
                // previous row's tempoAtual.
                holder.tempoAtual = temposConfigurados.get(position);
            }
            // Atualiza a exibição com o tempo atual do holder
            holder.updateTempo(holder.tempoAtual);
        }

        @Override
        public int getItemCount() {
            return musicasList.size();
        }

        public static class MusicaConfigViewHolder extends RecyclerView.ViewHolder {
            TextView textViewNomeMusica;
            TextView textViewArtista;
            EditText editTextTempo;
            Button buttonMais;
            Button buttonMenos;
            /**
             * Used as is when the adapter has no duration list.
             */
            int tempoAtual = 30; // Tempo padrão inicial em segundos

            public MusicaConfigViewHolder(@NonNull View itemView) {
                super(itemView);
                textViewNomeMusica = itemView.findViewById(R.id.textViewNomeMusica);
                textViewArtista = itemView.findViewById(R.id.textViewArtista);
                editTextTempo = itemView.findViewById(R.id.editTextTempo);
                buttonMais = itemView.findViewById(R.id.buttonMais);
                buttonMenos = itemView.findViewById(R.id.buttonMenos);

                // The field only displays the time; it changes only through the buttons.
                editTextTempo.setFocusable(false);
                editTextTempo.setClickable(false);

                buttonMais.setOnClickListener(v -> {
                    // The check comes before the step, so from 30 the values go 40, 50 and so on
                    // up to 600 at most.
                    if (tempoAtual < 600) { // Limite máximo de 10 minutos em segundos
                        tempoAtual += 10;
                        updateTempo(tempoAtual);
                        ((MusicaConfigAdapter) getBindingAdapter()).temposConfigurados.set(getAdapterPosition(), tempoAtual);
                    }
                });

                buttonMenos.setOnClickListener(v -> {
                    // Likewise the smallest value reached is 10, for example 20 goes to 10 and
                    // then stops.
                    if (tempoAtual > 10) { // Limite mínimo de 10 segundos
                        tempoAtual -= 10;
                        updateTempo(tempoAtual);
                        ((MusicaConfigAdapter) getBindingAdapter()).temposConfigurados.set(getAdapterPosition(), tempoAtual);
                    }
                });
            }

            // Metodo para atualizar o texto do tempo no formato adequado
            private void updateTempo(int tempoEmSegundos) {
                // 90 shows "1:30" and 600 shows "10:00", while 40 has no full minute and shows
                // "40s".
                if (tempoEmSegundos / 60 > 0) {
                    int minutos = tempoEmSegundos / 60;
                    int segundos = tempoEmSegundos % 60;
                    editTextTempo.setText(String.format("%d:%02d", minutos, segundos));
                } else {
                    editTextTempo.setText(String.format("%ds", tempoEmSegundos));
                }
            }
        }
    }
}
