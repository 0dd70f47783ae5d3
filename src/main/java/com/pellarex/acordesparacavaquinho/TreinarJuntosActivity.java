/*
 * Runs a timed chord drill that is unlocked by watching a rewarded video. The screen starts on the
 * reward frame. When the video grants its reward, the tutorial frame appears, and closing the
 * tutorial reveals the chord-family buttons. Each button hides the selection, counts down on the
 * shared main-thread handler, then starts two 90-second CountDownTimers: one writes the seconds
 * left every second, and the other shows a random chord of that family every 3 seconds as both a
 * symbol and a diagram. When the drill timer ends, the selection frame returns and an interstitial
 * is shown; the two check boxes can hide the symbol or the diagram independently.
 */
package com.pellarex.acordesparacavaquinho;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.asura.library.posters.DrawableImage;
import com.asura.library.posters.Poster;
import com.asura.library.views.PosterSlider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements RewardedVideoAdListener itself, so the activity receives the callbacks of the
 * rewarded-video instance it registers in onCreate.
 */
public class TreinarJuntosActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Together with textCifra, shows the current chord as a picture. Every drill tick overwrites
     * both, and the check boxes only toggle visibility, so a hidden view keeps changing
     * underneath.
     */
    private ImageView imageDiagrama;
    /**
     * Shown only while both check boxes are checked, as decided by TesteCheck; otherwise
     * invisible.
     */
    private ImageView imageBolaCristal;
    /**
     * Receives the seconds-left text from timerTempoRestante once per second during a drill.
     */
    private TextView textTempoRestante;
    private TextView textCifra;
    private TextView textBolaCristal;
    /**
     * Countdown label before a drill; it is visible only between a family-button click and the
     * 4000 ms start.
     */
    private TextView textPrepareSe;
    /**
     * A checked box means hidden. Nothing in this class resets either box, so the choice carries
     * over from one drill to the next.
     */
    private CheckBox checkOcultarCifra;
    private CheckBox checkOcultarDiagrama;
    /**
     * Each chord-family button runs the same countdown and then its own drill method; this class
     * never disables them.
     */
    private Button buttonMaiores;
    private Button buttonMenores;
    private Button buttonSustenido;
    private Button buttonSustenidoMenor;
    private Button buttonComSetima;
    private Button buttonComSetimaMaior;
    private Button buttonMenorComSetima;
    private Button buttonComNona;
    private Button buttonMenorComNona;
    private Button buttonComSexta;
    private Button buttonMenorComSexta;
    private Button buttonQuintaAumentada;
    private Button buttonMenorComQuintaAumentada;
    private Button buttonDiminuta;
    private Button buttonComQuarta;
    /**
     * No click listener is set on it here; its text tracks the rewarded video's load state.
     */
    private Button buttonReward;
    /**
     * Holds the six poster images set once in onCreate.
     */
    private PosterSlider slider;
    /**
     * Loaded in onCreate and again each time a drill starts; show() is called when a drill ends,
     * when the tutorial closes, and from buttonReward.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The four frames act as screens (reward, tutorial, chord selection, exercise), and the code
     * switches between them only by toggling visibility.
     */
    private FrameLayout frameExercicio;
    private FrameLayout frameSelecionarAcordes;
    private FrameLayout frameTutorial;
    private FrameLayout frameReward;
    /**
     * Banner ad, loaded once in onCreate.
     */
    private AdView mAdView;
    /**
     * The one rewarded-video instance of this activity. It is requested again after every close or
     * failed load and destroyed in onDestroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The running exercise's timers and the countdown's handler, stopped in onDestroy.
     */
    private CountDownTimer timerExercicio, timerTempoRestante;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because the views exist only once this layout
        // is inflated.
        setContentView(R.layout.activity_treinar_juntos);

        // Keeps the display awake while this window is shown, so the screen does not time out
        // during a 90-second drill in which the user need not touch the device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned before the rewarded video starts loading, because the load callbacks write to
        // this button's label.
        buttonReward = findViewById(R.id.buttonReward);
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registered before loadRewardedVideoAd, so the loaded or failed callback for this first
        // request reaches this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // This first interstitial request is the one FecharTuto can show; each drill start issues
        // a new request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        frameSelecionarAcordes = findViewById(R.id.frameSelecionarAcordes);
        // Only frameReward starts visible; the selection, tutorial and exercise frames stay hidden
        // until the reward and tutorial steps reveal them.
        frameSelecionarAcordes.setVisibility(View.INVISIBLE);

        frameTutorial = findViewById(R.id.frameTutorial);
        frameTutorial.setVisibility(View.INVISIBLE);

        frameReward = findViewById(R.id.frameReward);
        frameReward.setVisibility(View.VISIBLE);

        frameExercicio = findViewById(R.id.frameExercicio);
        frameExercicio.setVisibility(View.INVISIBLE);

        textTempoRestante = findViewById(R.id.textTempoRestante);

        textPrepareSe = findViewById(R.id.textPrepareSe);
        // Hidden until a family button is clicked.
        textPrepareSe.setVisibility(View.INVISIBLE);

        buttonMaiores = findViewById(R.id.buttonMaiores);

        buttonMenores = findViewById(R.id.buttonMenores);

        buttonComSetima = findViewById(R.id.buttonComSetima);

        buttonMenorComSetima = findViewById(R.id.buttonMenorComSetima);

        buttonComSetimaMaior = findViewById(R.id.buttonComSetimaMaior);

        buttonSustenido = findViewById(R.id.buttonSustenido);

        buttonSustenidoMenor = findViewById(R.id.buttonSustenidoMenor);

        buttonComNona = findViewById(R.id.buttonComNona);

        buttonMenorComNona = findViewById(R.id.buttonMenorComNona);

        buttonComQuarta = findViewById(R.id.buttonComQuarta);

        buttonComSexta = findViewById(R.id.buttonComSexta);

        buttonMenorComSexta = findViewById(R.id.buttonMenorComSexta);

        buttonQuintaAumentada = findViewById(R.id.buttonQuintaAumentada);

        buttonMenorComQuintaAumentada = findViewById(R.id.buttonMenorQuintaAumentada);

        buttonDiminuta = findViewById(R.id.buttonDiminuta);

        textCifra = findViewById(R.id.textCifra);

        imageDiagrama = findViewById(R.id.imageDiagrama);

        checkOcultarCifra = findViewById(R.id.checkOcultarCifra);

        checkOcultarDiagrama = findViewById(R.id.checkOcultarDiagrama);

        imageBolaCristal = findViewById(R.id.imageBolaCristal);
        // Starts hidden; afterwards only TesteCheck changes its visibility.
        imageBolaCristal.setVisibility(View.INVISIBLE);

        textBolaCristal = findViewById(R.id.textBolaCristal);
        textBolaCristal.setVisibility(View.INVISIBLE);

        // Set Poster images on slider
        slider = findViewById(R.id.slider);
        // Six drawables, added in this order, become the slider's pages.
        List<Poster> posters = new ArrayList<>();

        posters.add(new DrawableImage(R.drawable.tutocavaco1));
        posters.add(new DrawableImage(R.drawable.tutocavaco2));
        posters.add(new DrawableImage(R.drawable.tutocavaco3));
        posters.add(new DrawableImage(R.drawable.tutocavaco4));
        posters.add(new DrawableImage(R.drawable.tutocavaco5));
        posters.add(new DrawableImage(R.drawable.tutocavaco6));
        // The whole list is handed to the slider in one call.
        slider.setPosters(posters);

        // Hides the selection frame, shows the countdown label, and posts three delayed runnables,
        // all timed from this click: at 1000 ms the label reads 2, at 2000 ms it reads 1, and at
        // 4000 ms the drill starts, so "1" stays up for two seconds.
        buttonMaiores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Children of an invisible frame get no touches, so no other family button can be
                // clicked until a drill's onFinish shows this frame again.
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                // The activity's handler uses the main thread's looper, so the posted runnables can
                // touch views directly.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        // Starts both drill timers and then shows the exercise frame. From here on
                        // the flow is the same for every family button.
                        Maior();
                        frameExercicio.setVisibility(View.VISIBLE);
                        // Requested at the start, so the ad has the drill's 90 seconds to load
                        // before onFinish calls show().
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown as buttonMaiores, ending in Menores() with seven minor chords.
        buttonMenores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        Menores();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in SustenidoMaior(), the only major-family drill with five roots
        // instead of seven.
        buttonSustenido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        SustenidoMaior();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in SustenidoMenor() with five sharp minor chords.
        buttonSustenidoMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        SustenidoMenor();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MaiorComSetima().
        buttonComSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MaiorComSetima();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MenorComSetima().
        buttonMenorComSetima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MenorComSetima();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MaiorComSetimaMaior(), whose symbols end in "7M".
        buttonComSetimaMaior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MaiorComSetimaMaior();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MaiorComNona().
        buttonComNona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MaiorComNona();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MenorComNona().
        buttonMenorComNona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MenorComNona();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MaiorComQuarta().
        buttonComQuarta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MaiorComQuarta();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MaiorComSexta().
        buttonComSexta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MaiorComSexta();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MenorComSexta().
        buttonMenorComSexta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MenorComSexta();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in QuintaAumentada(), whose symbols end in "5+".
        buttonQuintaAumentada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        QuintaAumentada();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in MenorComQuintaAumentada(). Its view id,
        // buttonMenorQuintaAumentada, differs from the field name.
        buttonMenorComQuintaAumentada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        MenorComQuintaAumentada();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });
        // Same countdown, ending in Diminuta().
        buttonDiminuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameSelecionarAcordes.setVisibility(View.INVISIBLE);
                textPrepareSe.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 2");
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setText("Iniciando exercício em 1");
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        textPrepareSe.setVisibility(View.INVISIBLE);
                        Diminuta();
                        frameExercicio.setVisibility(View.VISIBLE);
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, 4000);
            }
        });

        // A click listener rather than a checked-change listener is used. CompoundButton toggles
        // its state before calling onClick, so isChecked already holds the new value here.
        checkOcultarDiagrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkOcultarDiagrama.isChecked()) {
                    imageDiagrama.setVisibility(View.INVISIBLE);
                } else {
                    imageDiagrama.setVisibility(View.VISIBLE);
                }
                // Runs after the visibility change, so TesteCheck sees both boxes' current state.
                TesteCheck();
            }
        });

        // Mirror of the diagram box: a checked box hides the chord symbol, an unchecked one shows
        // it.
        checkOcultarCifra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkOcultarCifra.isChecked()) {
                    textCifra.setVisibility(View.INVISIBLE);
                } else {
                    textCifra.setVisibility(View.VISIBLE);
                }
                TesteCheck();
            }
        });

    }

    /**
     * Shows imageBolaCristal and textBolaCristal only when both boxes are checked, that is, when
     * neither symbol nor diagram is visible; any other combination hides them. It reads the boxes
     * rather than the views, so the result is the same whichever box was tapped last.
     */
    private void TesteCheck() {
        if (checkOcultarCifra.isChecked() && checkOcultarDiagrama.isChecked()) {
            imageBolaCristal.setVisibility(View.VISIBLE);
            textBolaCristal.setVisibility(View.VISIBLE);
        } else {
            imageBolaCristal.setVisibility(View.INVISIBLE);
            textBolaCristal.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drill over the seven natural major chords. It starts the seconds label first and then the
     * chord timer, so both run for the same 90000 ms.
     */
    private void Maior() {
        TempoRestante();
        // 90000 ms with a 3000 ms interval gives a tick right after start and then about one every
        // 3 seconds, roughly 30 chords in all.
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                // A new Random is made on every tick. Picks are independent, so the same chord can
                // come up twice in a row.
                Random random = new Random();
                String[] array = {"C", "D", "E", "F", "G", "A", "B"};
                // nextInt(7) returns 0 to 6 with equal chance; for example, 4 selects "G".
                int index = random.nextInt(array.length);
                // Maps the drawn symbol to its diagram drawable and writes the same symbol to
                // textCifra, so picture and label change together. Every symbol in the array has a
                // case.
                switch (array[index]) {
                    case "C":
                        imageDiagrama.setImageResource(R.drawable.acordedomaior);
                        textCifra.setText("C");
                        break;
                    case "D":
                        imageDiagrama.setImageResource(R.drawable.acorderemaior);
                        textCifra.setText("D");
                        break;
                    case "E":
                        imageDiagrama.setImageResource(R.drawable.acordemimaior);
                        textCifra.setText("E");
                        break;
                    case "F":
                        imageDiagrama.setImageResource(R.drawable.acordefamaior);
                        textCifra.setText("F");
                        break;
                    case "G":
                        imageDiagrama.setImageResource(R.drawable.acordesolmaior);
                        textCifra.setText("G");
                        break;
                    case "A":
                        imageDiagrama.setImageResource(R.drawable.acordelamaior);
                        textCifra.setText("A");
                        break;
                    case "B":
                        imageDiagrama.setImageResource(R.drawable.acordesimaior);
                        textCifra.setText("B");
                        break;
                }

            }

            // Only this timer's end returns to the selection frame. timerTempoRestante has an
            // empty onFinish, so the seconds label keeps its last value.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                // Shows the interstitial requested when this drill started.
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill as Maior, over seven minor chords.
     */
    private void Menores() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                // Each symbol here needs an identical case label below; a mismatch would silently
                // skip that tick's update.
                String[] array = {"Cm", "Dm", "Em", "Fm", "Gm", "Am", "Bm"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cm":
                        imageDiagrama.setImageResource(R.drawable.domenor);
                        textCifra.setText("Cm");
                        break;
                    case "Dm":
                        imageDiagrama.setImageResource(R.drawable.remenor);
                        textCifra.setText("Dm");
                        break;
                    case "Em":
                        imageDiagrama.setImageResource(R.drawable.mimenor);
                        textCifra.setText("Em");
                        break;
                    case "Fm":
                        imageDiagrama.setImageResource(R.drawable.famenor);
                        textCifra.setText("Fm");
                        break;
                    case "Gm":
                        imageDiagrama.setImageResource(R.drawable.solmenor);
                        textCifra.setText("Gm");
                        break;
                    case "Am":
                        imageDiagrama.setImageResource(R.drawable.lamenor);
                        textCifra.setText("Am");
                        break;
                    case "Bm":
                        imageDiagrama.setImageResource(R.drawable.simenor);
                        textCifra.setText("Bm");
                        break;
                }

            }

            // Same ending as every drill: exercise frame out, selection frame back, interstitial
            // shown.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven dominant-seventh chords.
     */
    private void MaiorComSetima() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                // Seven symbols, so each one has about a one-in-seven chance per tick.
                String[] array = {"C7", "D7", "E7", "F7", "G7", "A7", "B7"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C7":
                        imageDiagrama.setImageResource(R.drawable.docomsetima);
                        textCifra.setText("C7");
                        break;
                    case "D7":
                        imageDiagrama.setImageResource(R.drawable.recomsetima);
                        textCifra.setText("D7");
                        break;
                    case "E7":
                        imageDiagrama.setImageResource(R.drawable.micomsetima);
                        textCifra.setText("E7");
                        break;
                    case "F7":
                        imageDiagrama.setImageResource(R.drawable.facomsetima);
                        textCifra.setText("F7");
                        break;
                    case "G7":
                        imageDiagrama.setImageResource(R.drawable.solcomsetima);
                        textCifra.setText("G7");
                        break;
                    case "A7":
                        imageDiagrama.setImageResource(R.drawable.lacomsetima);
                        textCifra.setText("A7");
                        break;
                    case "B7":
                        imageDiagrama.setImageResource(R.drawable.sicomsetima);
                        textCifra.setText("B7");
                        break;
                }

            }

            // Ends the drill on the selection frame, as the other drill methods do.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven minor-seventh chords.
     */
    private void MenorComSetima() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Index 0 to 6; for example, 5 selects "Am7", which loads lamenorcomsetima.
                String[] array = {"Cm7", "Dm7", "Em7", "Fm7", "Gm7", "Am7", "Bm7"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cm7":
                        imageDiagrama.setImageResource(R.drawable.domenorcomsetima);
                        textCifra.setText("Cm7");
                        break;
                    case "Dm7":
                        imageDiagrama.setImageResource(R.drawable.remenorcomsetima);
                        textCifra.setText("Dm7");
                        break;
                    case "Em7":
                        imageDiagrama.setImageResource(R.drawable.mimenorcomsetima);
                        textCifra.setText("Em7");
                        break;
                    case "Fm7":
                        imageDiagrama.setImageResource(R.drawable.famenorcomsetima);
                        textCifra.setText("Fm7");
                        break;
                    case "Gm7":
                        imageDiagrama.setImageResource(R.drawable.solmenorcomsetima);
                        textCifra.setText("Gm7");
                        break;
                    case "Am7":
                        imageDiagrama.setImageResource(R.drawable.lamenorcomsetima);
                        textCifra.setText("Am7");
                        break;
                    case "Bm7":
                        imageDiagrama.setImageResource(R.drawable.simenorcomsetima);
                        textCifra.setText("Bm7");
                        break;
                }

            }

            // Returns to chord selection after the 90 seconds.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "7M".
     */
    private void MaiorComSetimaMaior() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                // Symbols are matched as whole strings, so "C7M" and "C7" never collide.
                String[] array = {"C7M", "D7M", "E7M", "F7M", "G7M", "A7M", "B7M"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C7M":
                        imageDiagrama.setImageResource(R.drawable.docomsetimamaior);
                        textCifra.setText("C7M");
                        break;
                    case "D7M":
                        imageDiagrama.setImageResource(R.drawable.recomsetimamaior);
                        textCifra.setText("D7M");
                        break;
                    case "E7M":
                        imageDiagrama.setImageResource(R.drawable.micomsetimamaior);
                        textCifra.setText("E7M");
                        break;
                    case "F7M":
                        imageDiagrama.setImageResource(R.drawable.facomsetimamaior);
                        textCifra.setText("F7M");
                        break;
                    case "G7M":
                        imageDiagrama.setImageResource(R.drawable.solcomsetimamaior);
                        textCifra.setText("G7M");
                        break;
                    case "A7M":
                        imageDiagrama.setImageResource(R.drawable.lacomsetimamaior);
                        textCifra.setText("A7M");
                        break;
                    case "B7M":
                        imageDiagrama.setImageResource(R.drawable.sicomsetimamaior);
                        textCifra.setText("B7M");
                        break;

                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, but over five sharp roots only.
     */
    private void SustenidoMaior() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Five entries, so nextInt(5) returns 0 to 4; for example, 2 selects "F#". The
                // array holds no E# or B#.
                String[] array = {"C#", "D#", "F#", "G#", "A#"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C#":
                        imageDiagrama.setImageResource(R.drawable.dosustenido);
                        textCifra.setText("C#");
                        break;
                    case "D#":
                        imageDiagrama.setImageResource(R.drawable.resustenido);
                        textCifra.setText("D#");
                        break;
                    case "F#":
                        imageDiagrama.setImageResource(R.drawable.fasustenido);
                        textCifra.setText("F#");
                        break;
                    case "G#":
                        imageDiagrama.setImageResource(R.drawable.solsustenido);
                        textCifra.setText("G#");
                        break;
                    case "A#":
                        imageDiagrama.setImageResource(R.drawable.lasustenido);
                        textCifra.setText("A#");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Minor counterpart of SustenidoMaior, also with five roots.
     */
    private void SustenidoMenor() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // nextInt(5) over these entries; for example, 4 selects "A#m".
                String[] array = {"C#m", "D#m", "F#m", "G#m", "A#m"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C#m":
                        imageDiagrama.setImageResource(R.drawable.dosustenidomenor);
                        textCifra.setText("C#m");
                        break;
                    case "D#m":
                        imageDiagrama.setImageResource(R.drawable.resustenidomenor);
                        textCifra.setText("D#m");
                        break;
                    case "F#m":
                        imageDiagrama.setImageResource(R.drawable.fasustenidomenor);
                        textCifra.setText("F#m");
                        break;
                    case "G#m":
                        imageDiagrama.setImageResource(R.drawable.solsustenidomenor);
                        textCifra.setText("G#m");
                        break;
                    case "A#m":
                        imageDiagrama.setImageResource(R.drawable.lasustenidomenor);
                        textCifra.setText("A#m");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "9".
     */
    private void MaiorComNona() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Index 0 to 6; for example, 0 selects "C9".
                String[] array = {"C9", "D9", "E9", "F9", "G9", "A9", "B9"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C9":
                        imageDiagrama.setImageResource(R.drawable.docomnona);
                        textCifra.setText("C9");
                        break;
                    case "D9":
                        imageDiagrama.setImageResource(R.drawable.recomnona);
                        textCifra.setText("D9");
                        break;
                    case "E9":
                        imageDiagrama.setImageResource(R.drawable.micomnona);
                        textCifra.setText("E9");
                        break;
                    case "F9":
                        imageDiagrama.setImageResource(R.drawable.facomnona);
                        textCifra.setText("F9");
                        break;
                    case "G9":
                        imageDiagrama.setImageResource(R.drawable.solcomnona);
                        textCifra.setText("G9");
                        break;
                    case "A9":
                        imageDiagrama.setImageResource(R.drawable.lacomnona);
                        textCifra.setText("A9");
                        break;
                    case "B9":
                        imageDiagrama.setImageResource(R.drawable.sicomnona);
                        textCifra.setText("B9");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven minor chords whose symbols end in "9".
     */
    private void MenorComNona() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                // Index 0 to 6; for example, 2 selects "Em9".
                String[] array = {"Cm9", "Dm9", "Em9", "Fm9", "Gm9", "Am9", "Bm9"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cm9":
                        imageDiagrama.setImageResource(R.drawable.domenorcomnona);
                        textCifra.setText("Cm9");
                        break;
                    case "Dm9":
                        imageDiagrama.setImageResource(R.drawable.remenorcomnona);
                        textCifra.setText("Dm9");
                        break;
                    case "Em9":
                        imageDiagrama.setImageResource(R.drawable.mimenorcomnona);
                        textCifra.setText("Em9");
                        break;
                    case "Fm9":
                        imageDiagrama.setImageResource(R.drawable.famenorcomnona);
                        textCifra.setText("Fm9");
                        break;
                    case "Gm9":
                        imageDiagrama.setImageResource(R.drawable.solmenorcomnona);
                        textCifra.setText("Gm9");
                        break;
                    case "Am9":
                        imageDiagrama.setImageResource(R.drawable.lamenorcomnona);
                        textCifra.setText("Am9");
                        break;
                    case "Bm9":
                        imageDiagrama.setImageResource(R.drawable.simenorcomnona);
                        textCifra.setText("Bm9");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "4".
     */
    private void MaiorComQuarta() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Index 0 to 6; for example, 3 selects "F4".
                String[] array = {"C4", "D4", "E4", "F4", "G4", "A4", "B4"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C4":
                        imageDiagrama.setImageResource(R.drawable.docomquarta);
                        textCifra.setText("C4");
                        break;
                    case "D4":
                        imageDiagrama.setImageResource(R.drawable.recomquarta);
                        textCifra.setText("D4");
                        break;
                    case "E4":
                        imageDiagrama.setImageResource(R.drawable.micomquarta);
                        textCifra.setText("E4");
                        break;
                    case "F4":
                        imageDiagrama.setImageResource(R.drawable.facomquarta);
                        textCifra.setText("F4");
                        break;
                    case "G4":
                        imageDiagrama.setImageResource(R.drawable.solcomquarta);
                        textCifra.setText("G4");
                        break;
                    case "A4":
                        imageDiagrama.setImageResource(R.drawable.lacomquarta);
                        textCifra.setText("A4");
                        break;
                    case "B4":
                        imageDiagrama.setImageResource(R.drawable.sicomquarta);
                        textCifra.setText("B4");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "6".
     */
    private void MaiorComSexta() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Index 0 to 6; for example, 6 selects "B6".
                String[] array = {"C6", "D6", "E6", "F6", "G6", "A6", "B6"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C6":
                        imageDiagrama.setImageResource(R.drawable.docomsexta);
                        textCifra.setText("C6");
                        break;
                    case "D6":
                        imageDiagrama.setImageResource(R.drawable.recomsexta);
                        textCifra.setText("D6");
                        break;
                    case "E6":
                        imageDiagrama.setImageResource(R.drawable.micomsexta);
                        textCifra.setText("E6");
                        break;
                    case "F6":
                        imageDiagrama.setImageResource(R.drawable.facomsexta);
                        textCifra.setText("F6");
                        break;
                    case "G6":
                        imageDiagrama.setImageResource(R.drawable.solcomsexta);
                        textCifra.setText("G6");
                        break;
                    case "A6":
                        imageDiagrama.setImageResource(R.drawable.lacomsexta);
                        textCifra.setText("A6");
                        break;
                    case "B6":
                        imageDiagrama.setImageResource(R.drawable.sicomsexta);
                        textCifra.setText("B6");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven minor chords whose symbols end in "6".
     */
    private void MenorComSexta() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                // Index 0 to 6; for example, 1 selects "Dm6".
                String[] array = {"Cm6", "Dm6", "Em6", "Fm6", "Gm6", "Am6", "Bm6"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cm6":
                        imageDiagrama.setImageResource(R.drawable.domenorcomsexta);
                        textCifra.setText("Cm6");
                        break;
                    case "Dm6":
                        imageDiagrama.setImageResource(R.drawable.remenorcomsexta);
                        textCifra.setText("Dm6");
                        break;
                    case "Em6":
                        imageDiagrama.setImageResource(R.drawable.mimenorcomsexta);
                        textCifra.setText("Em6");
                        break;
                    case "Fm6":
                        imageDiagrama.setImageResource(R.drawable.famenorcomsexta);
                        textCifra.setText("Fm6");
                        break;
                    case "Gm6":
                        imageDiagrama.setImageResource(R.drawable.solmenorcomsexta);
                        textCifra.setText("Gm6");
                        break;
                    case "Am6":
                        imageDiagrama.setImageResource(R.drawable.lamenorcomsexta);
                        textCifra.setText("Am6");
                        break;
                    case "Bm6":
                        imageDiagrama.setImageResource(R.drawable.simenorcomsexta);
                        textCifra.setText("Bm6");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "5+".
     */
    private void QuintaAumentada() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // The "+" is part of both the case label and the displayed text; for example,
                // index 4 selects "G5+".
                String[] array = {"C5+", "D5+", "E5+", "F5+", "G5+", "A5+", "B5+"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "C5+":
                        imageDiagrama.setImageResource(R.drawable.domaiorcomquintaaumentada);
                        textCifra.setText("C5+");
                        break;
                    case "D5+":
                        imageDiagrama.setImageResource(R.drawable.remaiorcomquintaaumentada);
                        textCifra.setText("D5+");
                        break;
                    case "E5+":
                        imageDiagrama.setImageResource(R.drawable.mimaiorcomquintaaumentada);
                        textCifra.setText("E5+");
                        break;
                    case "F5+":
                        imageDiagrama.setImageResource(R.drawable.famaiorcomquintaaumentada);
                        textCifra.setText("F5+");
                        break;
                    case "G5+":
                        imageDiagrama.setImageResource(R.drawable.solmaiorcomquintaaumentada);
                        textCifra.setText("G5+");
                        break;
                    case "A5+":
                        imageDiagrama.setImageResource(R.drawable.lamaiorcomquintaaumentada);
                        textCifra.setText("A5+");
                        break;
                    case "B5+":
                        imageDiagrama.setImageResource(R.drawable.simaiorcomquintaaumentada);
                        textCifra.setText("B5+");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven minor chords whose symbols end in "5+".
     */
    private void MenorComQuintaAumentada() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // Index 0 to 6; for example, 5 selects "Am5+".
                String[] array = {"Cm5+", "Dm5+", "Em5+", "Fm5+", "Gm5+", "Am5+", "Bm5+"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cm5+":
                        imageDiagrama.setImageResource(R.drawable.domenorcomquintaaumentada);
                        textCifra.setText("Cm5+");
                        break;
                    case "Dm5+":
                        imageDiagrama.setImageResource(R.drawable.remenorcomquintaaumentada);
                        textCifra.setText("Dm5+");
                        break;
                    case "Em5+":
                        imageDiagrama.setImageResource(R.drawable.mimenorcomquintaaumentada);
                        textCifra.setText("Em5+");
                        break;
                    case "Fm5+":
                        imageDiagrama.setImageResource(R.drawable.famenorcomquintaaumentada);
                        textCifra.setText("Fm5+");
                        break;
                    case "Gm5+":
                        imageDiagrama.setImageResource(R.drawable.solmenorcomquintaaumentada);
                        textCifra.setText("Gm5+");
                        break;
                    case "Am5+":
                        imageDiagrama.setImageResource(R.drawable.lamenorcomquintaaumentada);
                        textCifra.setText("Am5+");
                        break;
                    case "Bm5+":
                        imageDiagrama.setImageResource(R.drawable.simenorcomquintaaumentada);
                        textCifra.setText("Bm5+");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Same drill, over seven chords whose symbols end in "º".
     */
    private void Diminuta() {
        TempoRestante();
        timerExercicio = new CountDownTimer(90000, 3000) {
            public void onTick(long millisUntilFinished) {

                Random random = new Random();
                // The "º" sign is a non-ASCII character compared as part of each string, so the
                // array and case labels must keep exactly the same character in the source
                // encoding.
                String[] array = {"Cº", "Dº", "Eº", "Fº", "Gº", "Aº", "Bº"};
                int index = random.nextInt(array.length);
                switch (array[index]) {
                    case "Cº":
                        imageDiagrama.setImageResource(R.drawable.dodiminuta);
                        textCifra.setText("Cº");
                        break;
                    case "Dº":
                        imageDiagrama.setImageResource(R.drawable.rediminuta);
                        textCifra.setText("Dº");
                        break;
                    case "Eº":
                        imageDiagrama.setImageResource(R.drawable.midiminuta);
                        textCifra.setText("Eº");
                        break;
                    case "Fº":
                        imageDiagrama.setImageResource(R.drawable.fadiminuta);
                        textCifra.setText("Fº");
                        break;
                    case "Gº":
                        imageDiagrama.setImageResource(R.drawable.soldiminuta);
                        textCifra.setText("Gº");
                        break;
                    case "Aº":
                        imageDiagrama.setImageResource(R.drawable.ladiminuta);
                        textCifra.setText("Aº");
                        break;
                    case "Bº":
                        imageDiagrama.setImageResource(R.drawable.sidiminuta);
                        textCifra.setText("Bº");
                        break;
                }

            }

            // Drill end, identical to the other families.
            public void onFinish() {
                frameExercicio.setVisibility(View.INVISIBLE);
                frameSelecionarAcordes.setVisibility(View.VISIBLE);
                mInterstitialAd.show();
            }
        }.start();

    }

    /**
     * Has the public (View) signature that a layout onClick attribute requires; nothing in this
     * class calls it. It swaps the tutorial frame for the selection frame and shows the
     * interstitial requested in onCreate.
     */
    public void FecharTuto(View view) {
        frameTutorial.setVisibility(View.INVISIBLE);
        frameSelecionarAcordes.setVisibility(View.VISIBLE);
        mInterstitialAd.show();
    }

    /**
     * Each drill method calls this first, so both 90000 ms timers start within the same handler
     * run and end at nearly the same time.
     */
    private void TempoRestante() {
        // The countdown label is hidden by now; it reads 3 again for the next exercise.
        textPrepareSe.setText("Iniciando exercício em 3");
        // Ticks about once a second, about 90 updates per drill.
        timerTempoRestante = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, rounded down; for example, 45700 ms left
                // shows "Tempo restante: 45 segundos".
                textTempoRestante.setText("Tempo restante: " + millisUntilFinished / 1000 + " segundos");
            }

            // Left empty, so the label keeps whatever the last tick wrote.
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press, and finish() then closes the activity, which
        // leads to onDestroy.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending countdown runnable, so a drill cannot start on a destroyed activity
        // if it closes during the 4-second countdown.
        handler.removeCallbacksAndMessages(null);
        // Each drill assigns timerTempoRestante just before timerExercicio, so a non-null
        // timerExercicio means a non-null timerTempoRestante; both stay null if no drill ever
        // started.
        if (timerExercicio != null) {
            timerExercicio.cancel();
            timerTempoRestante.cancel();
        }
        // Releases the rewarded-video instance that was created with this activity.
        mRewardedVideoAd.destroy(this);
    }

    //ANUNCIO PREMIADO
    private void loadRewardedVideoAd() {
        // The result arrives later through onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailedToLoad, which update buttonReward's label.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    /**
     * Calls show() on the rewarded video and then on the interstitial, in that order. Unlocking
     * the tutorial happens only through onRewarded, not here.
     */
    public void buttonReward(View view) {
        mRewardedVideoAd.show();
        mInterstitialAd.show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The label changes only once a video is ready, which tells the user the button will now
        // play it.
        buttonReward.setText("Assistir");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // After a close, a new video is requested so the reward step can be offered again, and the
        // label reports the reload until onRewardedVideoAdLoaded resets it.
        buttonReward.setText("Recarregando anúncio");
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Unlocks the tutorial by replacing the reward frame; rewardItem's type and amount are not
        // read.
        frameTutorial.setVisibility(View.VISIBLE);
        frameReward.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code i is not read. A new request is sent at once, and the failure text stays
        // until a later load succeeds.
        buttonReward.setText("Falha. Verifique sua conexão");
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
