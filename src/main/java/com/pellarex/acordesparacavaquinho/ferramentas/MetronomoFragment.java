package com.pellarex.acordesparacavaquinho.ferramentas;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;
import com.pellarex.acordesparacavaquinho.assinaturas.GerenciadorDeAssinaturas;

/**
 * Metronome screen. It plays a click at a tempo between 70 and 280 BPM, set by dragging the number
 * or by typing it in a dialog.
 */
public class MetronomoFragment extends Fragment {

    private GerenciadorDeAssinaturas gerenciadorDeAssinaturas;
    private boolean isPro;
    private TextView verticalNumber;
    private AdView bannerView;
    private FrameLayout adContainerView;
    private Button buttonInformativo;
    private static final int TEMPO_PADRAO = 120;
    private Handler metronomoHandler;
    /**
     * Milliseconds between clicks. The initial 500 equals 60000 / 120, the default tempo, and the
     * value is recomputed on each start.
     */
    private long intervaloMetronomo = 500;
    /**
     * Plays one click and schedules the next one. The null check stops re-posting once
     * pararMetronomo has cleared the handler, even if a click is already running.
     */
    private final Runnable metronomoRunnable = new Runnable() {
        @Override
        public void run() {
            audioPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            if (metronomoHandler != null) {
                metronomoHandler.postDelayed(this, intervaloMetronomo);
            }
        }
    };
    private SoundPool audioPool;
    private int soundId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Metronomo", "MetronomoFragment");

        AudioAttributes aa = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        audioPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(aa)
                .build();
        // The click is loaded once per fragment creation and released in onDestroy. The first
        // click is scheduled one interval after the view is created.
        soundId = audioPool.load(getContext(), R.raw.metronome_click, 1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Infla o layout do fragmento
        View fragmentView = inflater.inflate(R.layout.fragment_metronomo, container, false);

        // Recupere o FrameLayout do layout
        adContainerView = fragmentView.findViewById(R.id.ad_view_container);

        // Defina o listener de clique para o botão informativo
        buttonInformativo = fragmentView.findViewById(R.id.buttonInformativo);
        buttonInformativo.setOnClickListener(v -> informativo());

        verticalNumber = fragmentView.findViewById(R.id.verticalNumber);

        verticalNumber.setText(String.valueOf(TEMPO_PADRAO));

        // Dragging sets the tempo. Touching down stops the metronome, moving changes the number,
        // and lifting the finger restarts it at the new tempo.
        verticalNumber.setOnTouchListener(new View.OnTouchListener() {
            private float startY;
            private float lastY;
            // Each touch starts from the tempo shown, so a tempo typed in the dialog is the
            // starting point for the next drag.
            private int number = TEMPO_PADRAO;
            // Five pixels of vertical movement equal one BPM. Raw screen coordinates are used, so
            // redrawing the number does not disturb the measurement.
            private float pixelsPerUnit = 5.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        lastY = startY;
                        number = Integer.parseInt(verticalNumber.getText().toString());
                        pararMetronomo(); // Parar o metrônomo quando o usuário começar a arrastar
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Moving the finger down raises the tempo. For example, a 25 px move down
                        // adds 5 BPM. Only whole steps are taken; the rest of the movement carries
                        // over to the next event, so slow drags add up too.
                        float deltaY = event.getRawY() - lastY;
                        int passos = (int) (deltaY / pixelsPerUnit);
                        lastY += passos * pixelsPerUnit;
                        number += passos;
                        // Clamped to 70–280, the same range the dialog enforces.
                        if (number < 70) number = 70;
                        if (number > 280) number = 280;
                        verticalNumber.setText(String.valueOf(number)); // Atualiza o texto diretamente
                        return true;

                    case MotionEvent.ACTION_UP:
                        iniciarMetronomo(number); // Atualizar o metrônomo com o novo tempo
                        return true;

                    default:
                        return false;
                }
            }
        });

        // Starts at 120 BPM whenever the view is created. onPause stops it, and onResume does not
        // restart it.
        iniciarMetronomo(TEMPO_PADRAO);

        ImageView imageFundoMetronomo = fragmentView.findViewById(R.id.imageFundoMetronomo);
        // One full turn over 60 seconds, run once.
        imageFundoMetronomo.animate().rotationBy(360f).setDuration(60000).start();

        return fragmentView;
    }

    /**
     * Does nothing while already running, so callers must stop the metronome first to change
     * tempo. For example, 70 BPM gives 857 ms between clicks and 280 BPM gives 214 ms. The first
     * click comes one interval after the start.
     */
    private void iniciarMetronomo(int tempoSelecionado) {
        if (metronomoHandler != null) return;
        metronomoHandler = new Handler();
        intervaloMetronomo = 60000 / tempoSelecionado;
        metronomoHandler.postDelayed(metronomoRunnable, intervaloMetronomo);
    }

    /**
     * Removes the pending click and clears the handler. This allows iniciarMetronomo to start
     * again and stops the runnable from re-posting.
     */
    private void pararMetronomo() {
        if (metronomoHandler == null) return;
        metronomoHandler.removeCallbacks(metronomoRunnable);
        metronomoHandler = null;
    }

    private void informativo() {
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_informativo, null);
        EditText editTextVelocidade = dialogView.findViewById(R.id.editTextVelocidade);
        Button buttonDefinir = dialogView.findViewById(R.id.buttonDefinir);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogView);

        // Empty input calls iniciarMetronomo(120) without stopping first, so it has no effect
        // while the metronome is running.
        buttonDefinir.setOnClickListener(view -> {
            String textoVelocidade = editTextVelocidade.getText().toString();
            if (textoVelocidade.isEmpty()) {
                // Se o texto estiver vazio, chame a função com o valor padrão
                iniciarMetronomo(TEMPO_PADRAO);
            } else {
                // Se o texto não estiver vazio, faça a verificação de intervalo
                int velocidade;
                try {
                    velocidade = Integer.parseInt(textoVelocidade);
                } catch (NumberFormatException e) {
                    // Only digits can be typed, so a number too long for an int is above 280.
                    velocidade = Integer.MAX_VALUE;
                }

                // Verificar se a velocidade está no intervalo válido
                if (velocidade < 70) {
                    velocidade = 70; // Usar o valor mínimo
                } else if (velocidade > 280) {
                    velocidade = 280; // Usar o valor máximo
                }

                // Atualizar o TextView com a velocidade ajustada
                verticalNumber.setText(String.valueOf(velocidade));

                // Stopping is required here because iniciarMetronomo ignores the call while a
                // handler exists.
                pararMetronomo();
                // Chame a função iniciarMetronomo com a velocidade ajustada
                iniciarMetronomo(velocidade);
            }
            // Fechar o diálogo após definir a velocidade
            dialog.dismiss();
        });

        // Exibir o diálogo
        dialog.show();
    }

    //--------------------ANÚNCIOS-----------------------------//
    private void setupBannerAd() {
        // Adaptive inline banner sized for a 320 dp width.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320);
        String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        // The banner this one replaces is destroyed.
        if (bannerView != null) bannerView.destroy();
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId(adId);
        bannerView.setAdSize(adSize);
        // Clearing the container first keeps a single banner after repeated resumes.
        adContainerView.removeAllViews();
        adContainerView.addView(bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
                Bundle parametros = new Bundle();
                parametros.putString("Erro", adError.getMessage() + " " + adError.getCode());
                registroFirebase.registrarEvento("Erro_banner_Metronomo", parametros);
                Log.e("BannerAd", "Erro ao carregar banner: " + adError.getMessage());
            }
        });
        bannerView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Stops the clicks when the screen leaves the foreground. Nothing restarts them on resume.
        super.onPause();

        // Parar o metrônomo quando o fragmento é pausado
        pararMetronomo();
    }


    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);

        // Read on every resume, so non-Pro users get a freshly built banner each time the screen
        // returns.
        boolean isPro = prefs.getBoolean("isPro", false);

        if (!isPro) {
            setupBannerAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPool.release();
    }
}
