package com.pellarex.acordesparacavaquinho.poutpourri;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.cifras.Musica;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the selected songs in order: a 5-second lead-in countdown, then each song shown for its
 * configured number of seconds, then back to the configuration screen. musicasSelecionadas and
 * temposConfigurados are read with the same index, so they must match in order and length.
 */
public class PoutPourriFragment extends Fragment {

    private TextView textViewMusica, textViewArtista, textViewPosicao, textViewTempo;
    private WebView webViewMusica;
    private List<Musica> musicasSelecionadas;
    private List<Integer> temposConfigurados;
    /**
     * Index of the next song to show. mostrarMusicaAtual increments it after starting that song's
     * timer, so it is always one ahead of the song on screen.
     */
    private int currentMusicaIndex = 0;
    private CountDownTimer countDownTimer; // Cronômetro para tempo das músicas
    /** Milliseconds left on the running countdown, so onResume can restart a paused one. */
    private long tempoRestante;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registrar visualização da tela
        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
        registroFirebase.registrarVisualizacaoTela("UsandoPoutPourri", "PoutPourriFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pout_pourri, container, false);

        // Inicializar os componentes
        textViewMusica = view.findViewById(R.id.textViewMusica);
        textViewArtista = view.findViewById(R.id.textViewArtista);
        textViewPosicao = view.findViewById(R.id.textViewPosicao);
        textViewTempo = view.findViewById(R.id.textViewTempo);
        webViewMusica = view.findViewById(R.id.webViewMusica);

        // Receber a lista de músicas selecionadas e a configuração de tempo
        if (getArguments() != null) {
            musicasSelecionadas = (List<Musica>) getArguments().getSerializable("musicasSelecionadas");
            temposConfigurados = getArguments().getIntegerArrayList("temposConfigurados");
        }

        // Configurar WebView para carregar conteúdo
        webViewMusica.setWebViewClient(new WebViewClient());
        webViewMusica.getSettings().setJavaScriptEnabled(true);

        // Tempo para a primeira contagem regressiva
        int tempoPrimeiraContagem = 5;
        // The lead-in gives time to get ready before the first chord sheet appears.
        iniciarContagemRegressiva(tempoPrimeiraContagem); // Defina o tempo em segundos

        //registra o início do eventO de tocar poutPoutri no Firebase
        RegistroFirebase registroFirebaseEvento = RegistroFirebase.getInstance(getContext());
        Bundle eventoParams = new Bundle();
        registroFirebaseEvento.registrarEvento("tocando_poutPourri", eventoParams);

        return view;
    }

    private void iniciarContagemRegressiva(int tempoEmSegundos) {
        // Inicia a contagem regressiva em milissegundos
        tempoRestante = tempoEmSegundos * 1000L;
        countDownTimer = new CountDownTimer(tempoEmSegundos * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Atualiza o tempo restante
                tempoRestante = millisUntilFinished;
                long minutos = (millisUntilFinished / 60000);
                // Example: 125000 ms left gives 2 minutes and 5 seconds, shown as "02:05".
                long segundos = (millisUntilFinished % 60000) / 1000;
                textViewTempo.setText(String.format("%02d:%02d", minutos, segundos));
            }

            @Override
            public void onFinish() {
                // Quando o tempo terminar, avança para a próxima música
                if (currentMusicaIndex < musicasSelecionadas.size()) {
                    mostrarMusicaAtual();
                } else {
                    retornarParaConfigFragment();  // Volta para a tela de configuração
                }
            }
        }.start();
    }

    // Função para exibir a música atual
    private void mostrarMusicaAtual() {
        if (currentMusicaIndex < musicasSelecionadas.size()) {
            Musica musicaAtual = musicasSelecionadas.get(currentMusicaIndex);
            // Duration in seconds for this song, taken from the same position as the song.
            int tempoAtual = temposConfigurados.get(currentMusicaIndex);

            // Atualiza a interface com a música atual
            textViewMusica.setText(musicaAtual.getNomeMusica());
            textViewArtista.setText(musicaAtual.getArtista());
            // Position is 1-based: index 0 of 3 songs shows "1/3".
            textViewPosicao.setText(String.format("%d/%d", currentMusicaIndex + 1, musicasSelecionadas.size()));

            // Carrega a cifra na WebView
            webViewMusica.loadUrl(musicaAtual.getCifra());

            // Inicia a contagem regressiva para o tempo da música
            iniciarContagemRegressiva(tempoAtual);

            // Avança para a próxima música
            currentMusicaIndex++;
        }
    }

    // Função para retornar à tela de configuração do PoutPourri
    private void retornarParaConfigFragment() {
        Bundle bundle = new Bundle();
        // Both lists are sent back as ArrayList copies so the configuration screen gets the same
        // songs and times.
        bundle.putSerializable("musicasSelecionadas", new ArrayList<>(musicasSelecionadas));
        bundle.putIntegerArrayList("temposConfigurados", new ArrayList<>(temposConfigurados));

        PoutPourriConfigFragment poutPourriConfigFragment = new PoutPourriConfigFragment();
        poutPourriConfigFragment.setArguments(bundle);

        // Not added to the back stack, so pressing back on the configuration screen does not
        // reopen this player.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.frameConteudo, poutPourriConfigFragment)
                .commit();
    }

    // Liberar o cronômetro quando o Fragment for pausado ou destruído
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the onFinish chain, so no view update or fragment transaction runs
        // after the fragment is paused. onResume starts it again with the time left.
        cancelarCronometros();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A countdown cancelled by onPause goes on from the time left when it was cancelled.
        if (countDownTimer == null) {
            iniciarContagemRegressiva((int) Math.ceil(tempoRestante / 1000.0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelarCronometros();
    }

    // Método para cancelar o cronômetro
    private void cancelarCronometros() {
        // onPause and onDestroy both call this. The null check and reset make a second call do
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
