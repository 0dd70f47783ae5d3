/*
 * Runs a timed chord practice session. onCreateView reads the chosen chord categories and two
 * durations in seconds from the fragment arguments, gathers the matching chords from
 * GerenciadorDeAcordes into one shuffled list, and starts the session. A main-thread Handler
 * reposts exibirProximoAcorde every swap interval to show the current and the upcoming chord,
 * while the swap CountDownTimer only drives the on-screen "em N" countdown. The training
 * CountDownTimer shows the time left and, when it ends, replaces this fragment with
 * FimTreinoFragment. onPause stops all three and onResume restarts them from the saved time left,
 * then shows either a verification badge for pro users or a fresh banner ad for others.
 */
package com.pellarex.acordesparacavaquinho.treinoComum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.acordes.Acorde;
import com.pellarex.acordesparacavaquinho.acordes.GerenciadorDeAcordes;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TreinoFragment extends Fragment {

    /**
     * Chords of every selected category, in play order. It is shuffled once before the first
     * display and again each time the cycle wraps around.
     */
    private List<Acorde> acordesSelecionados;
    /**
     * Gets one category name per chord added in onCreateView. It is replaced by a new list there,
     * so the initializer only matters before the view exists.
     */
    private List<String> categoriasSelecionadas = new ArrayList<>();
    /**
     * Position in acordesSelecionados of the chord the next exibirProximoAcorde call will show as
     * current. It survives onPause, so a resumed session continues where it stopped.
     */
    private int indexAtual = 0;
    /**
     * Bound to the main looper, so the delayed exibirProximoAcorde calls run on the UI thread and
     * may touch the views. onPause clears everything posted to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageViewAcordeAtual;
    private ImageView imageViewProximoAcorde;
    private TextView textViewAcordeAtual;
    private LinearLayout linearLayoutHeader;
    private ImageView imageViewVerificado;
    private TextView textViewProximoAcorde;
    private TextView txtTempoTreino;
    private TextView txtTempoTrocaAcordes;
    private FrameLayout adContainerView;
    private AdView bannerView;
    private CountDownTimer treinoTimer;
    private CountDownTimer trocaAcordeTimer;
    /**
     * Session length in seconds, as passed in "trainingTime".
     */
    private int tempoTreino;
    /** Training time left in ms, kept by each tick, so that onResume starts the countdown from there. */
    private long tempoRestanteTreino;
    /** Set by onPause, so that onResume starts again what it stopped. */
    private boolean pausado;
    /**
     * Seconds between chord swaps, as passed in "chordChangeTime". It is used both as the Handler
     * delay and as the length of the swap countdown.
     */
    private int tempoTrocaAcordes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a screen view named "Treino" once per fragment instance, not once per resume.
        RegistroFirebase.getInstance(getContext())
                .registrarVisualizacaoTela("Treino", "TreinoFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treino, container, false);
        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);

        TextView textViewLegenda = view.findViewById(R.id.textViewLegenda);
        // The greeting uses the stored user name and needs an attached context, since
        // requireContext throws otherwise.
        textViewLegenda.setText("Você consegue, " + UsuarioUtils.getNomeUsuario(requireContext()) + "!");

        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);


        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);
        linearLayoutHeader = view.findViewById(R.id.linearLayoutHeader);
        adContainerView = view.findViewById(R.id.ad_view_container);
        acordesSelecionados = new ArrayList<>();
        categoriasSelecionadas = new ArrayList<>();

        // Encontre as views do layout
        imageViewAcordeAtual = view.findViewById(R.id.imageViewAcordeAtual);
        imageViewProximoAcorde = view.findViewById(R.id.imageViewProximoAcorde);
        textViewAcordeAtual = view.findViewById(R.id.textViewAcordeAtual);
        textViewProximoAcorde = view.findViewById(R.id.textViewProximoAcorde);
        txtTempoTreino = view.findViewById(R.id.txtTempoTreino);
        txtTempoTrocaAcordes = view.findViewById(R.id.txtTempoTrocaAcordes);

        // Recebe as opções selecionadas do Bundle
        Bundle args = getArguments();
        // Without arguments, no chords are loaded and no timers are built or started, so the view
        // stays on its layout defaults.
        if (args != null) {

            boolean maioresSelecionados = args.getBoolean("maioresSelecionados", false);
            boolean menoresSelecionados = args.getBoolean("menoresSelecionados", false);
            boolean comSetimaSelecionado = args.getBoolean("comSetimaSelecionado", false);
            boolean menorComSetimaSelecionado = args.getBoolean("menorComSetimaSelecionado", false);
            boolean comSetimaMaiorSelecionado = args.getBoolean("comSetimaMaiorSelecionado", false);
            boolean sustenidoSelecionado = args.getBoolean("sustenidoSelecionado", false);
            boolean sustenidoMenorSelecionado = args.getBoolean("sustenidoMenorSelecionado", false);
            boolean comNonaSelecionado = args.getBoolean("comNonaSelecionado", false);
            boolean menorComNonaSelecionado = args.getBoolean("menorComNonaSelecionado", false);
            boolean maiorComQuartaSelecionado = args.getBoolean("maiorComQuartaSelecionado", false);
            boolean maiorComSextaSelecionado = args.getBoolean("maiorComSextaSelecionado", false);
            boolean menorComSextaSelecionado = args.getBoolean("menorComSextaSelecionado", false);
            boolean comQuintaAumentada = args.getBoolean("comquintaaumentada", false);
            boolean menorComQuintaAumentada = args.getBoolean("menorcomquintaaumentada", false);
            boolean diminutaSelecionado = args.getBoolean("diminutaSelecionado", false);
            boolean menorComSetimaMeioDiminutaSelecionado = args.getBoolean("menorcomsetimameiodiminutaselecionado", false);
            boolean bemolSelecionado = args.getBoolean("bemolSelecionado", false);
            boolean bemolMenorSelecionado = args.getBoolean("bemolmenorSelecionado", false);
            boolean bemolComSetimaSelecionado = args.getBoolean("bemolcomsetimaSelecionado", false);
            boolean bemolMenorComSetimaSelecionado = args.getBoolean("bemolmenorcomsetimaSelecionado", false);
            boolean bemolComSetimaMaiorSelecionado = args.getBoolean("bemolcomsetimamaiorSelecionado", false);


            // Both durations come in whole seconds. The multiplication by 1000L is done in long
            // arithmetic, so a large number of seconds cannot overflow int before becoming
            // milliseconds.
            tempoTreino = args.getInt("trainingTime");
            tempoRestanteTreino = tempoTreino * 1000L;
            tempoTrocaAcordes = args.getInt("chordChangeTime");

            // Timers start before the chord list is built. Their first tick comes through the main
            // looper, which this method is still holding, so they cannot run before the list is
            // filled.
            iniciarCronometros();
            // Crie uma instância de GerenciadorDeAcordes
            GerenciadorDeAcordes gerenciadorDeAcordes = new GerenciadorDeAcordes();
            // Obtenha a lista de todos os acordes
            gerenciadorDeAcordes.getTodosAcordes();

            // Adiciona acordes selecionados à lista
            if (maioresSelecionados) {
                List<Acorde> maiores = gerenciadorDeAcordes.pesquisarPorCategoria("Maior");
                for (Acorde acorde : maiores) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("Maior");
                }
            }

            if (menoresSelecionados) {
                List<Acorde> menores = gerenciadorDeAcordes.pesquisarPorCategoria("Menor");
                for (Acorde acorde : menores) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("Menor");
                }
            }

            if (sustenidoSelecionado) {
                List<Acorde> sustenidos = gerenciadorDeAcordes.pesquisarPorCategoria("Sustenido");
                for (Acorde acorde : sustenidos) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("Sustenido");
                }
            }

            if (sustenidoMenorSelecionado) {
                List<Acorde> sustenidosMenores = gerenciadorDeAcordes.pesquisarPorCategoria("Sustenido menor");
                for (Acorde acorde : sustenidosMenores) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("Sustenido menor");
                }
            }

            if (comSetimaSelecionado) {
                List<Acorde> maioresComSetimas = gerenciadorDeAcordes.pesquisarPorCategoria("com sétima");
                for (Acorde acorde : maioresComSetimas) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com sétima");
                }
            }

            if (menorComSetimaSelecionado) {
                List<Acorde> menoresComSetimas = gerenciadorDeAcordes.pesquisarPorCategoria("menor com sétima");
                for (Acorde acorde : menoresComSetimas) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("menor com sétima");
                }
            }

            if (comSetimaMaiorSelecionado) {
                List<Acorde> comSetimaMaior = gerenciadorDeAcordes.pesquisarPorCategoria("com sétima maior");
                for (Acorde acorde : comSetimaMaior) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com sétima maior");
                }
            }

            if (menorComSextaSelecionado) {
                List<Acorde> menorComSexta = gerenciadorDeAcordes.pesquisarPorCategoria("menor com sexta");
                for (Acorde acorde : menorComSexta) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("menor com sexta");
                }
            }

            if (comQuintaAumentada) {
                List<Acorde> comQuintaAum = gerenciadorDeAcordes.pesquisarPorCategoria("com quinta aumentada");
                for (Acorde acorde : comQuintaAum) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com quinta aumentada");
                }
            }

            if (menorComQuintaAumentada) {
                List<Acorde> menorComQuintaAum = gerenciadorDeAcordes.pesquisarPorCategoria("menor com quinta aumentada");
                for (Acorde acorde : menorComQuintaAum) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("menor com quinta aumentada");
                }
            }

            if (comNonaSelecionado) {
                List<Acorde> comNona = gerenciadorDeAcordes.pesquisarPorCategoria("com nona");
                for (Acorde acorde : comNona) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com nona");
                }
            }

            if (menorComNonaSelecionado) {
                List<Acorde> menorComNona = gerenciadorDeAcordes.pesquisarPorCategoria("menor com nona");
                for (Acorde acorde : menorComNona) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("menor com nona");
                }
            }

            if (maiorComQuartaSelecionado) {
                List<Acorde> maiorComQuarta = gerenciadorDeAcordes.pesquisarPorCategoria("com quarta");
                for (Acorde acorde : maiorComQuarta) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com quarta");
                }
            }

            if (maiorComSextaSelecionado) {
                List<Acorde> comSexta = gerenciadorDeAcordes.pesquisarPorCategoria("com sexta");
                for (Acorde acorde : comSexta) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("com sexta");
                }
            }

            if (diminutaSelecionado) {
                List<Acorde> diminutas = gerenciadorDeAcordes.pesquisarPorCategoria("diminuta");
                for (Acorde acorde : diminutas) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("diminuta");
                }
            }


            if (bemolSelecionado) {
                List<Acorde> bemols = gerenciadorDeAcordes.pesquisarPorCategoria("bemol");
                for (Acorde acorde : bemols) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("bemol");
                }
            }

            if (bemolMenorSelecionado) {
                List<Acorde> bemolMenores = gerenciadorDeAcordes.pesquisarPorCategoria("bemol menor");
                for (Acorde acorde : bemolMenores) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("bemol menor");
                }
            }

            if (bemolComSetimaSelecionado) {
                List<Acorde> bemolComSetimas = gerenciadorDeAcordes.pesquisarPorCategoria("bemol com sétima");
                for (Acorde acorde : bemolComSetimas) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("bemol com sétima");
                }
            }

            if (bemolMenorComSetimaSelecionado) {
                List<Acorde> bemolMenorComSetimas = gerenciadorDeAcordes.pesquisarPorCategoria("bemol menor com sétima");
                for (Acorde acorde : bemolMenorComSetimas) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("bemol menor com sétima");
                }
            }

            if (bemolComSetimaMaiorSelecionado) {
                List<Acorde> bemolComSetimaMaiorx = gerenciadorDeAcordes.pesquisarPorCategoria("bemol com sétima maior");
                for (Acorde acorde : bemolComSetimaMaiorx) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("bemol com sétima maior");
                }
            }
            if (menorComSetimaMeioDiminutaSelecionado) {
                List<Acorde> menorComSetimaMeiodiminuto = gerenciadorDeAcordes.pesquisarPorCategoria("menor com sétima meio diminuto");
                for (Acorde acorde : menorComSetimaMeiodiminuto) {
                    acordesSelecionados.add(acorde);
                    categoriasSelecionadas.add("menor com sétima meio diminuto");
                }
            }

            // Embaralhe a lista de acordesSelecionados
            Collections.shuffle(acordesSelecionados);

            // Atualize a UI para exibir o próximo acorde
            exibirProximoAcorde();

            // Writes each chosen chord to the debug log in play order.
            for (Acorde acorde : acordesSelecionados) {
                Log.d("TreinoFragment", "Acorde selecionado: " + acorde);
            }
        }
        return view;
    }

    /**
     * Called from treinoTimer.onFinish. It swaps the content of frameConteudo for
     * FimTreinoFragment, which ends this session's view.
     */
    private void iniciarFimTreino() {
        // Após a conclusão do tempo de treino, inicie o FimTreinoFragment
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameConteudo, new FimTreinoFragment())
                .commit();
    }

    /**
     * Shows the chord at indexAtual as current and the following one as "Faça o ...", then reposts
     * itself after tempoTrocaAcordes seconds. With three chords [A, B, C]: the first call shows A
     * with B next and leaves index 1. The third call shows C, the index reaches 3 and wraps to 0,
     * and the list is reshuffled, so the preview is the new first chord, which is exactly what the
     * next call shows. With one chord, current and next are always the same chord.
     */
    private void exibirProximoAcorde() {
        // Verifique se a lista de acordes não está vazia
        if (indexAtual < acordesSelecionados.size()) {
            // Exibe o acorde atual
            Acorde acordeAtual = acordesSelecionados.get(indexAtual);
            imageViewAcordeAtual.setImageResource(acordeAtual.getImagemResId());
            textViewAcordeAtual.setText(acordeAtual.getNome() + " | " + acordeAtual.getNomenclatura());

            // Atualize o índice para o próximo acorde
            indexAtual++;

            // Se chegou ao último acorde, reinicie a lista
            if (indexAtual >= acordesSelecionados.size()) {
                indexAtual = 0;
                // Reshuffling before the preview is read keeps the "next" chord shown on screen
                // equal to the chord the next call will display.
                Collections.shuffle(acordesSelecionados);
            }

            // Exibe o próximo acorde
            Acorde proximoAcorde = acordesSelecionados.get(indexAtual);
            imageViewProximoAcorde.setImageResource(proximoAcorde.getImagemResId());
            textViewProximoAcorde.setText("Faça o " + proximoAcorde.getNome() + " ");

            // The delay is computed on each call, so each swap waits the full interval from when
            // the previous chord appeared.
            int intervaloMillis = tempoTrocaAcordes * 1000; // Converte segundos para milissegundos
            handler.postDelayed(this::exibirProximoAcorde, intervaloMillis);
        }
    }

    /**
     * Builds and starts both countdowns. Both tick once per second. The training one runs for the
     * time left, all of it at the start.
     */
    private void iniciarCronometros() {
        //Instancia os cronômetros

        treinoTimer = new CountDownTimer(tempoRestanteTreino, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Saving the remaining time on every tick is what lets a pause and resume lose at
                // most about one second.
                tempoRestanteTreino = millisUntilFinished;
                // Converta o tempo para minutos e segundos
                int totalSegundos = (int) millisUntilFinished / 1000;
                int minutos = totalSegundos / 60;
                int segundos = totalSegundos % 60;

                // Formate o tempo como "M:SS"
                String tempoFormatado = String.format(Locale.getDefault(), "Tempo restante: %1d:%02d", minutos, segundos);

                txtTempoTreino.setText(tempoFormatado);

            }

            @Override
            public void onFinish() {
                // Chame a função para iniciar o FimTreinoFragment
                iniciarFimTreino();
            }
        };

        // Runs for one swap interval and restarts itself in onFinish, so its "em N" display
        // repeats with the same period as the Handler swaps. The two are started together but are
        // not linked, and only the Handler changes the chord.
        trocaAcordeTimer = new CountDownTimer(tempoTrocaAcordes * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int totalSegundos = (int) millisUntilFinished / 1000;
                // The seconds are taken modulo 60, so an interval of 60 s or more shows only the
                // seconds part of the time left.
                int segundos = totalSegundos % 60;
                String tempoFormatado = String.format(Locale.getDefault(), "em %1d", segundos);
                txtTempoTrocaAcordes.setText(tempoFormatado);
            }

            @Override
            public void onFinish() {
                // Reinicie o cronômetro para alternar entre os acordes
                trocaAcordeTimer.start();

            }
        };

        // Inicie ambos os cronômetros no início do treino
        treinoTimer.start();
        trocaAcordeTimer.start();
    }

    private void setupBannerAd() {
        // The adaptive banner size is computed for a 320 dp width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320);
        // Destroying the banner from the previous resume before replacing it keeps more than one
        // AdView from staying alive at once.
        if (bannerView != null) bannerView.destroy();
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bannerView.setAdSize(adSize);
        // Called on every onResume for non-pro users. The previous banner is destroyed above and
        // clearing the container keeps only one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(bannerView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Load failures are only logged: an analytics event "Erro_banner_Treino" carries the
        // message and error code, and the same message goes to the error log. The banner slot just
        // stays empty.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                RegistroFirebase registroFirebase = RegistroFirebase.getInstance(TreinoFragment.this.getContext());
                Bundle bundle = new Bundle();
                bundle.putString("Erro", adError.getMessage() + " " + adError.getCode());
                registroFirebase.registrarEvento("Erro_banner_Treino", bundle);
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });
        bannerView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing every pending message stops the chord cycle, because the only thing posted to
        // this Handler is exibirProximoAcorde.
        handler.removeCallbacksAndMessages(null);
        // Pause os cronômetros
        treinoTimer.cancel();
        trocaAcordeTimer.cancel();
        // Marks that the timers and chord cycle were stopped, so onResume rebuilds them. On the
        // first resume after onCreateView this flag is false, which keeps the timers from being
        // started twice.
        pausado = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausado) {
            // Starts again what onPause stopped: the countdowns, the training one with the time
            // left, and the chord cycle, whose next swap comes with the swap countdown's end.
            pausado = false;
            iniciarCronometros();
            // The chord cycle restarts with a full swap delay, not the part left before the pause.
            // This delay matches the length of the swap countdown started in iniciarCronometros
            // just above, so the swap lands when that countdown ends.
            handler.postDelayed(this::exibirProximoAcorde, tempoTrocaAcordes * 1000);
        }

        // The pro status is read again on every resume, so a change stored under "isPro" in
        // "AppPreferences" takes effect the next time the fragment comes back to the foreground.
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        boolean isProUser = prefs.getBoolean("isPro", false);

        if (isProUser) {
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        } else {
            // Non-pro users get a new banner on each resume and the header row is hidden, while
            // pro users keep the header with the verification badge.
            setupBannerAd();
            linearLayoutHeader.setVisibility(View.GONE);
        }
    }
}
