package com.pellarex.acordesparacavaquinho.poutpourri;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.cifras.Musica;
import com.pellarex.acordesparacavaquinho.cifras.MusicaAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Song picker for a poutpourri. It has two tabs: all songs, and favorites read from
 * SharedPreferences. Both tabs toggle one shared selection, which must hold 2 to 6 songs before it
 * is passed to PoutPourriConfigFragment.
 */
public class SelecionarPoutPourriFragment extends Fragment {

    private static final String PREFS_NAME = "musica_favoritos";

    private RecyclerView recyclerViewMusicas;
    private SearchView searchViewMusicas;
    private Button buttonConfirmarSelecao;
    private List<Musica> musicasList;
    private List<Musica> musicasSelecionadas;
    private MusicaAdapterPoutPourri musicaAdapter;

    private List<Musica> favoritasList;
    private MusicaAdapter adapter;
    private PoutpourriAdapter poutpourriAdapter;  // Adapter para os poutpourris salvos
    private RecyclerView recyclerViewPoutpourris;  // Variável para o RecyclerView de poutpourris
    private List<Poutpourri> poutpourrisList = new ArrayList<>();
    private List<Musica> favoritosList = new ArrayList<>();

    // Construtor padrão
    public SelecionarPoutPourriFragment() {
        // Construtor vazio necessário para a recriação do fragmento
    }

    // Construtor alternativo usado para passar a lista de músicas
    public SelecionarPoutPourriFragment(List<Musica> musicas) {
        // Only this constructor creates the selection list. With the empty constructor,
        // musicasSelecionadas comes only from the saved state in onCreate, and musicasList from
        // the arguments set here, which the framework keeps when it recreates the fragment.
        this.musicasList = musicas;
        this.musicasSelecionadas = new ArrayList<>();
        this.favoritasList = new ArrayList<>();
        Bundle args = new Bundle();
        args.putSerializable("musicasList", new ArrayList<>(musicas));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
        registroFirebase.registrarVisualizacaoTela("Config_PoutPourri", "SelecionarPoutPourriFragment");
        if (savedInstanceState != null) {
            // Restores the selection after recreation, replacing the list the constructor created.
            musicasSelecionadas = (List<Musica>) savedInstanceState.getSerializable("musicasSelecionadas");
        }
        if (musicasList == null && getArguments() != null) {
            musicasList = (List<Musica>) getArguments().getSerializable("musicasList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selecionar_pout_pourri, container, false);

        // Configuração da navegação pelas abas
        TabHost tabHost = view.findViewById(android.R.id.tabhost);
        // A TabHost outside a TabActivity needs setup() before tabs can be added.
        tabHost.setup();

        // Criar abas
        TabHost.TabSpec tab1 = tabHost.newTabSpec("Tab1");
        // Content ids point to views in this layout. The tab2 view is also the favorites
        // RecyclerView.
        tab1.setContent(R.id.tab1);
        tab1.setIndicator("Músicas");
        tabHost.addTab(tab1);

        TabHost.TabSpec tab2 = tabHost.newTabSpec("Tab2");
        tab2.setContent(R.id.tab2);
        tab2.setIndicator("Seus favoritos");
        tabHost.addTab(tab2);

        // Ajustando o texto das abas
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView tv = tabWidget.getChildAt(i).findViewById(android.R.id.title);
            if (tv != null) {
                tv.setAllCaps(false);
                // Mudando a cor da aba selecionada
                if (i == tabHost.getCurrentTab()) {
                    tv.setTextColor(getResources().getColor(R.color.cinzaDark));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.cinzaDark));
                }
            }
        }

        // Inicializar as views
        recyclerViewMusicas = view.findViewById(R.id.recyclerViewMusicas);
        searchViewMusicas = view.findViewById(R.id.searchViewMusicas);
        buttonConfirmarSelecao = view.findViewById(R.id.buttonConfirmarSelecao);

        // Desabilita o botão inicialmente
        buttonConfirmarSelecao.setEnabled(false);

        // Configuração do RecyclerView para musicas
        recyclerViewMusicas.setLayoutManager(new LinearLayoutManager(getContext()));
        musicaAdapter = new MusicaAdapterPoutPourri(musicasList, musica -> {
            // Lógica para selecionar músicas (máximo de 6)
            if (musicasSelecionadas.contains(musica)) {
                musicasSelecionadas.remove(musica);
            } else if (musicasSelecionadas.size() < 6) {
                musicasSelecionadas.add(musica);
            } else {
                Toast.makeText(getContext(), "Você pode selecionar no máximo 6 músicas", Toast.LENGTH_SHORT).show();
            }
            // The adapter gets the same list so it can mark selected rows.
            musicaAdapter.setSelecionadas(musicasSelecionadas);

            // Habilita o botão se houver ao menos 2 músicas selecionadas
            buttonConfirmarSelecao.setEnabled(musicasSelecionadas.size() >= 2);
        });
        musicaAdapter.setSelecionadas(musicasSelecionadas);
        recyclerViewMusicas.setAdapter(musicaAdapter);

        // Ajustar o comportamento do SearchView para expandir ao toque
        searchViewMusicas.setOnClickListener(v -> {
            searchViewMusicas.setIconified(false);  // Expande imediatamente ao toque
            searchViewMusicas.requestFocusFromTouch();  // Garante que o SearchView entre em foco
        });

        searchViewMusicas.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the default submit handling. Filtering already runs on
                // every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                musicaAdapter.filter(newText);
                return false;
            }
        });

        // Configuração do RecyclerView para a tab2
        SharedPreferences prefs = getActivity().getSharedPreferences(PREFS_NAME, getActivity().MODE_PRIVATE);
        // Each favorite is stored as "name - artist - cifra". The cifra (a URL) is the last part and
        // the artist the one before it; a name containing " - " keeps all the parts before those.
        Set<String> favoritosSet = prefs.getStringSet("favoritos", new HashSet<>());

        // onCreateView runs again when the view is recreated, for example when returning from the
        // back stack, while this field keeps its old entries.
        favoritosList.clear(); // Evita duplicações
        for (String linha : favoritosSet) {
            String[] partes = linha.split(" - ", -1);
            if (partes.length >= 3) {
                String nomeFavorito = TextUtils.join(" - ", Arrays.copyOf(partes, partes.length - 2));
                String artistaFavorito = partes[partes.length - 2];
                String cifraFavorita = partes[partes.length - 1];
                Musica musica = new Musica(nomeFavorito, artistaFavorito, 0, cifraFavorita, 0L);
                favoritosList.add(musica);
            } else {
                Log.w("FavoritosFragment", "Formato inesperado no favorito: " + linha);
            }
        }

// Configurar o RecyclerView
        RecyclerView recyclerViewFavoritos = view.findViewById(R.id.tab2);
        recyclerViewFavoritos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Same toggle rules as the songs tab, so the limit of 6 counts songs picked in both tabs
        // together.
        adapter = new MusicaAdapter(favoritosList, musica -> {
            if (musicasSelecionadas.contains(musica)) {
                musicasSelecionadas.remove(musica);
            } else if (musicasSelecionadas.size() < 6) {
                musicasSelecionadas.add(musica);
            } else {
                Toast.makeText(getContext(), "Você pode selecionar no máximo 6 músicas", Toast.LENGTH_SHORT).show();
            }
            adapter.setSelecionadas(musicasSelecionadas);
            buttonConfirmarSelecao.setEnabled(musicasSelecionadas.size() >= 2);
        }, musica -> { });
        recyclerViewFavoritos.setAdapter(adapter);

        // Lógica de confirmação de seleção
        buttonConfirmarSelecao.setOnClickListener(v -> {
            // The range is checked again when confirming, as well as through the button state.
            if (musicasSelecionadas.size() >= 2 && musicasSelecionadas.size() <= 6) {
                retornarMusicasSelecionadas();
            }
        });

        return view;
    }

    // Função para retornar as músicas selecionadas para PoutPourriConfigFragment
    private void retornarMusicasSelecionadas() {
        if (musicasSelecionadas.size() >= 2 && musicasSelecionadas.size() <= 6) {
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because putSerializable needs a Serializable value and the
            // List interface is not one.
            bundle.putSerializable("musicasSelecionadas", new ArrayList<>(musicasSelecionadas));  // Garantindo que seja uma nova lista

            PoutPourriConfigFragment poutPourriConfigFragment = new PoutPourriConfigFragment();
            poutPourriConfigFragment.setArguments(bundle);

            // Added to the back stack, so back returns here. The selection then comes back through
            // onSaveInstanceState and onCreate.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.frameConteudo, poutPourriConfigFragment) // Substitui os fragmentos no container
                    .addToBackStack(null)  // Permite voltar ao fragmento anterior
                    .commit();
        } else {
            Toast.makeText(getContext(), "Selecione entre 2 a 6 músicas", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied to an ArrayList for the same Serializable reason. It is read back in onCreate.
        outState.putSerializable("musicasSelecionadas", new ArrayList<>(musicasSelecionadas));
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
