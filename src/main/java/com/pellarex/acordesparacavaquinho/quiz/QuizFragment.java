/*
 * Runs a one-minute chord-naming quiz and hands the result to QuizResultadoFragment when the time
 * runs out. QuizManager picks a chord image and four names per question. Each tap scores the
 * answer, flashes the background, then loads the next question onto the same four buttons. A
 * single CountDownTimer, started with the first question, is stopped in onPause and restarted in
 * onResume with the time left, and tempoInicio is shifted so paused time is not counted. On
 * resume, users who are not Pro get a fresh banner ad, and on pause they get an interstitial.
 */
package com.pellarex.acordesparacavaquinho.quiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.acordes.Acorde;
import com.pellarex.acordesparacavaquinho.acordes.GerenciadorDeAcordes;
import com.pellarex.acordesparacavaquinho.gerenciadorAd.InterstitialManager;
import com.pellarex.acordesparacavaquinho.login.UsuarioUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizFragment extends Fragment {
    private GerenciadorDeAcordes gerenciadorDeAcordes;
    private QuizManager quizManager;
    /**
     * Correct answers only. perguntasRespondidas counts every tap, right or wrong. Both go to the
     * results screen.
     */
    private int pontuacao = 0;
    private int perguntasRespondidas = 0;
    private TextView textViewPerguntas;
    private Vibrator vibrator;
    private ImageView imageViewVerificado;
    private boolean isPro;
    private ScrollView background;
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock moment at which a full 60 s run would have begun, so now minus this is the
     * playing time.
     */
    private long tempoInicio;
    /** Time left on the countdown, kept by onPause so that onResume starts it again from there. */
    private long tempoRestante = 60000;
    /** The running answer flash; a new answer ends it first, so its background is the original. */
    private AnimatorSet animacaoFundo;
    /**
     * Set by the first carregarNovaPergunta, so later questions do not start a second timer.
     * onResume also checks it so a timer is not started before the quiz has begun.
     */
    private boolean timerIniciado = false;


    private AdView adView;
    private FrameLayout adContainerView;

    public QuizFragment() {
        this.gerenciadorDeAcordes = GerenciadorDeAcordes.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);

        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Quiz-Fragment", "QuizFragment");

        TextView textViewNomeUser = view.findViewById(R.id.textViewNomeUser);
        ImageView imageViewFotoPerfil = view.findViewById(R.id.imageViewFotoPerfil);
        imageViewVerificado = view.findViewById(R.id.imageViewVerificado);

        adContainerView = view.findViewById(R.id.ad_view_container);

        textViewNomeUser.setText("Que acorde é esse, " + UsuarioUtils.getNomeUsuario(requireContext()) + "?");

        UsuarioUtils.carregarFotoUsuario(requireContext(), imageViewFotoPerfil);

        // When the manager has no chords, this is an empty list rather than null.
        List<Acorde> acordes = obterAcordes();
        quizManager = new QuizManager(acordes);

        // Can be null on devices without a vibrator, which is why vibrar checks it.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        ImageView acordeImageView = view.findViewById(R.id.acordeImageView);
        Button optionButton1 = view.findViewById(R.id.optionButton1);
        Button optionButton2 = view.findViewById(R.id.optionButton2);
        Button optionButton3 = view.findViewById(R.id.optionButton3);
        Button optionButton4 = view.findViewById(R.id.optionButton4);
        TextView textViewPontuacao = view.findViewById(R.id.textViewPontuacao);
        textViewPerguntas = view.findViewById(R.id.textViewPerguntas);
        TextView timerTextView = view.findViewById(R.id.timerTextView);
        background = view.findViewById(R.id.background);

        // Button position i shows alternative i of each question, so this list needs exactly as
        // many buttons as gerarPergunta gives alternatives (four).
        List<Button> buttons = new ArrayList<>();
        buttons.add(optionButton1);
        buttons.add(optionButton2);
        buttons.add(optionButton3);
        buttons.add(optionButton4);

        carregarNovaPergunta(acordeImageView, buttons, textViewPontuacao, timerTextView);

        return view;
    }

    /**
     * Shows one question and rewires all four buttons for it. It is called again from inside a
     * click handler, not in a loop, so each question waits for a tap.
     */
    private void carregarNovaPergunta(ImageView imageView, List<Button> buttons, TextView textViewPontuacao, TextView textViewTimer) {
        QuizManager.QuizQuestion question = quizManager.gerarPergunta();

        if (!timerIniciado) {
            iniciarTimer(textViewTimer);
            timerIniciado = true;
        }

        imageView.setImageResource(question.getImagemResId());

        // Each pass replaces the button's previous listener, so a tap always scores the question
        // on screen now.
        for (int i = 0; i < buttons.size(); i++) {
            Button button = buttons.get(i);
            button.setText(question.getAlternativas().get(i));
            button.setOnClickListener(v -> {
                perguntasRespondidas++;
                textViewPerguntas.setText("" + perguntasRespondidas);

                // The tapped button's label is compared with the correct chord name, so it works
                // because the labels are the alternatives themselves.
                if (quizManager.validarResposta(question, button.getText().toString())) {
                    pontuacao++;
                    Log.d("Quiz", "Acertou!");

                    // A correct answer flashes green and vibrates. A wrong one only flashes red.
                    piscarFundo(background, R.color.verde, R.color.cinza);
                    vibrar();
                } else {
                    String respostaCorreta = question.getRespostaCorreta();
                    piscarFundo(background, R.color.vermelho, R.color.cinza);
                    Log.d("Quiz", "Errou! A resposta correta é: " + respostaCorreta);
                }

                textViewPontuacao.setText("" + pontuacao);

                // The score and count are updated before the next question replaces the buttons'
                // listeners.
                carregarNovaPergunta(imageView, buttons, textViewPontuacao, textViewTimer);
            });
        }
    }

    /**
     * Plays a 200 ms flash: 100 ms from the first color to the second, then 100 ms back. After
     * that the drawable read before the flash is put back, because setBackgroundColor replaced it.
     */
    private void piscarFundo(ScrollView layout, int corInicialResId, int corFinalResId) {
        // Cancelling fires the old set's end listener, which restores the original background
        // before it is read below.
        if (animacaoFundo != null) animacaoFundo.cancel();
        Drawable backgroundOriginal = layout.getBackground();

        ValueAnimator animacaoCor = ValueAnimator.ofArgb(
                ContextCompat.getColor(getContext(), corInicialResId),
                ContextCompat.getColor(getContext(), corFinalResId)
        );
        animacaoCor.setDuration(100);
        animacaoCor.addUpdateListener(animation -> layout.setBackgroundColor((Integer) animation.getAnimatedValue()));

        ValueAnimator animacaoVoltar = ValueAnimator.ofArgb(
                ContextCompat.getColor(getContext(), corFinalResId),
                ContextCompat.getColor(getContext(), corInicialResId)
        );
        animacaoVoltar.setDuration(100);
        animacaoVoltar.addUpdateListener(animation -> layout.setBackgroundColor((Integer) animation.getAnimatedValue()));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animacaoCor, animacaoVoltar);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setBackground(backgroundOriginal);
            }
        });
        animatorSet.start();
        animacaoFundo = animatorSet;
    }


    private void vibrar() {
        if (vibrator != null) {
            vibrator.vibrate(200); // Vibrar por 200 ms
        }
    }

    /**
     * Starts a countdown of tempoRestante. Example: after a pause with 45 000 ms left, tempoInicio
     * becomes now − 15 000, so when the countdown ends 45 s later the measured time is 60 s.
     */
    private void iniciarTimer(TextView textViewTimer) {
        // After a pause the start is moved by the pause, so only the time played counts.
        tempoInicio = System.currentTimeMillis() - (60000 - tempoRestante);  // Registra o tempo de início quando o quiz começa

        // 60 000 ms in total (what is left of them after a pause), ticking once per second.
        countDownTimer = new CountDownTimer(tempoRestante, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, rounded down; 59 600 ms shows "59s".
                long segundos = millisUntilFinished / 1000;
                textViewTimer.setText(segundos + "s");
            }

            public void onFinish() {
                finalizarQuiz();  // Finaliza o quiz ao fim do tempo
            }
        }.start();
    }

    /**
     * Called by the timer's onFinish. The time is measured from tempoInicio, so pauses are
     * excluded and a full run reports about 60.
     */
    private void finalizarQuiz() {
        // Cria o fragmento de resultados
        QuizResultadoFragment resultadoFragment = new QuizResultadoFragment();

        // Calcula o tempo decorrido em segundos
        long tempoDecorrido = (System.currentTimeMillis() - tempoInicio) / 1000;

        // Passa os dados para o fragmento de resultados
        Bundle args = new Bundle();
        // These keys must match the ones QuizResultadoFragment reads: TEMPO, PONTUACAO and
        // PERGUNTAS_RESPONDIDAS.
        args.putInt("TEMPO", (int) tempoDecorrido);
        args.putInt("PONTUACAO", pontuacao);
        args.putInt("PERGUNTAS_RESPONDIDAS", perguntasRespondidas);
        resultadoFragment.setArguments(args);

        // Substitui o fragmento atual pelo fragmento de resultados
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The results screen takes this fragment's place in the container frameConteudo.
        transaction.replace(R.id.frameConteudo, resultadoFragment);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();  // Cancela o timer quando o fragmento é destruído
        }
    }

    /**
     * Cancels here too, so a timer that outlives the view is stopped when the fragment leaves its
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here keeps finalizarQuiz from firing while the screen is not shown;
        // onResume starts it again with the time left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Example: paused 20 000 ms after tempoInicio gives 40 000 ms left, and onResume
            // starts a 40 s countdown. Setting the field to null afterwards is the signal onResume
            // uses to restart.
            tempoRestante = 60000 - (System.currentTimeMillis() - tempoInicio);
            countDownTimer = null;
        }
        // The timer state is saved above before this return, so Pro users keep the same
        // pause/resume timing.
        if (isPro) {
            return;
        }
        InterstitialManager.getInstance().showInterstitialFerramentas(getActivity());
    }

    /**
     * Falls back to an empty list, so QuizManager never gets null.
     */
    private List<Acorde> obterAcordes() {
        // Carrega todos os acordes do gerenciador
        if (gerenciadorDeAcordes != null && gerenciadorDeAcordes.getTodosAcordes() != null) {
            return gerenciadorDeAcordes.getTodosAcordes();
        } else {
            // Se os acordes estiverem nulos ou não foram inicializados
            System.err.println("Erro: Não foi possível carregar os acordes.");
            return Collections.emptyList();  // Retorna uma lista vazia para evitar NullPointerException
        }
    }

    /**
     * Public, and called from onResume for users who are not Pro.
     */
    public void bannerAd() {
        // Each resume puts a new banner in place of the previous one, which is destroyed.
        if (adView != null) adView.destroy();
        adView = new AdView(requireContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Only the new AdView stays in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container view being attached, so it is computed after the view
        // is added.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Definir o listener para monitorar eventos do banner
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                Bundle bundle = new Bundle();
                // The error message and code are logged under a fixed analytics event name.
                bundle.putString("Erro", adError.getMessage() + " " + adError.getCode());
                RegistroFirebase.getInstance(getContext())
                        .registrarEvento("Erro_banner_menuPrincipal", bundle);

                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * Builds an anchored adaptive banner as wide as the screen in dp.
     */
    private AdSize getAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp. Example: 1080 px at density 2.75 gives 392 dp; the cast drops the
        // .7.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a quiz that is under way and was stopped by onPause (countDownTimer null).
        // The view exists at this point, so getView() can be used.
        if (timerIniciado && countDownTimer == null) {
            iniciarTimer(getView().findViewById(R.id.timerTextView));
        }
        // An interstitial is requested on every resume, before the next onPause tries to show one.
        InterstitialManager.getInstance().loadInterstitial(getActivity());
        atualizarStatusModoPro();
        // isPro must be refreshed first, since both this branch and onPause depend on it.
        if (isPro){
            imageViewVerificado.setImageResource(R.drawable.verificado_foto_perfil);
        } else {
            bannerAd();
        }
    }

    /**
     * A missing "isPro" preference counts as not Pro.
     */
    private void atualizarStatusModoPro() {
        SharedPreferences preferences = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        isPro = preferences.getBoolean("isPro", false);  // Atualiza o status do modo Pro
    }
}
