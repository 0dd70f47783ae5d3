/*
 * Drives a single screen that shows chord diagrams: the user picks a root note, then a chord type,
 * and the matching drawable is shown with a Portuguese caption. The chosen root is not kept in a
 * variable. A root handler leaves only its own note button enabled and hides the other six, and
 * each chord-type handler checks the seven buttons in a fixed order and uses the first enabled
 * one. Ativar brings back all seven buttons and hides the diagram so another root can be picked.
 * At start a tutorial slider covers the chord area until fecharTuto swaps them. Banner,
 * interstitial and rewarded video ads are requested here, and the rewarded callbacks update
 * buttonReward's label and reload the ad.
 */
package com.pellarex.acordesparacavaquinho;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the rewarded video listener, so every method of that interface is declared
 * below, even those with empty bodies. Every public method taking a single View is public, void
 * and takes one View, which is the shape Android requires for handlers named in a layout's onClick
 * attribute.
 */
public class AcordesActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * The seven note buttons also hold the current selection through their enabled flag. After a
     * root press only one of them is enabled, and that is the state the chord-type handlers read.
     * buttonReward is separate and only its label is changed here.
     */
    public Button buttonDo, buttonRe, buttonMi, buttonFa, buttonSol, buttonLa, buttonSi, buttonReward;
    /**
     * Comes from the Mobile Ads singleton in onCreate. It is reloaded after each close or failed
     * load and released in onDestroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    public TextView textNomeCifra;
    public ImageView imageCifra;
    public HorizontalScrollView scrollViewExtensao;
    /**
     * frameTutorial and frameAcordes swap visibility: the tutorial shows first, and fecharTuto
     * hides it and reveals the chords. frameReward starts hidden and is hidden again when a reward
     * is granted.
     */
    public FrameLayout frameTutorial, frameAcordes, frameReward;
    private PosterSlider slider;
    /**
     * Each suffix starts with a space, so it can be appended straight after a note name. For
     * example, "Exibindo o acorde de dó" + Maior gives "Exibindo o acorde de dó maior". They are
     * public static and not final, so any code that reassigns one changes every caption built from
     * it afterwards.
     */
    public static String Maior = " maior", MenorComSetima = " menor com sétima",
            MenorComNona = " menor com nona",
            MenorComQuintaAumentada = " menor com quinta aumentada", Menor = " menor",
            ComSexta = " com sexta", MenorComSexta = " menor com sexta",
            QuintaAumentada = " com quinta aumentada", Sustenido = " sustenido", Diminuta = " diminuta",
            SustenidoMenor = " sustenido menor", ComQuarta = " com quarta", ComSetima = " com sétima",
            ComSetimaMaior = " com sétima maior", ComNona = " com nona";

    /**
     * Banner view from the layout. It is loaded once in onCreate and not touched again here.
     */
    private AdView mAdView;

    /**
     * Created and loaded once in onCreate and shown from onPause. Nothing here requests a new one
     * after it has been shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Order matters: setContentView must run before any findViewById, or the lookups return null
     * and the setVisibility calls that follow would throw. Ad setup comes first, then view binding
     * and the initial visibility, then the tutorial slider.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acordes);
        // Keeps the display from sleeping while this window is visible, so a diagram stays
        // readable without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The completion listener is empty, and the ad requests below are issued right away
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is set before the first load so that the loaded or failed callback from
        // that request reaches this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The ad unit id must be set before loadAd, because the request is made for that unit.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The reward frame starts hidden. The button shows a loading label until
        // onRewardedVideoAdLoaded replaces it with "Assistir".
        frameReward=findViewById(R.id.frameReward);
        frameReward.setVisibility(View.INVISIBLE);
        buttonReward=findViewById(R.id.buttonReward);
        buttonReward.setText("Carregando anúncio");

        buttonDo = findViewById(R.id.buttonDo);
        buttonRe = findViewById(R.id.buttonRe);
        buttonMi = findViewById(R.id.buttonMi);
        buttonFa = findViewById(R.id.buttonFa);
        buttonSol = findViewById(R.id.buttonSol);
        buttonLa = findViewById(R.id.buttonLa);
        buttonSi = findViewById(R.id.buttonSi);
        textNomeCifra = findViewById(R.id.textNomeCifra);
        imageCifra = findViewById(R.id.imageAcorde);
        // Starting state: no diagram, no chord-type strip, chord frame hidden and tutorial frame
        // visible. A root press makes the diagram and the strip visible, and fecharTuto makes the
        // chord frame visible.
        imageCifra.setVisibility(View.INVISIBLE);
        scrollViewExtensao = findViewById(R.id.scrollViewExtensao);
        scrollViewExtensao.setVisibility(View.INVISIBLE);
        frameAcordes = findViewById(R.id.frameAcordes);
        frameAcordes.setVisibility(View.INVISIBLE);
        frameTutorial = findViewById(R.id.frameTutorial);
        frameTutorial.setVisibility(View.VISIBLE);

        slider = findViewById(R.id.slider);

        // Six tutorial images in display order. Adding or removing a page only means changing this
        // list before setPosters.
        List<Poster> posterList = new ArrayList<>();

        posterList.add(new DrawableImage(R.drawable.tuto1));
        posterList.add(new DrawableImage(R.drawable.tuto2));
        posterList.add(new DrawableImage(R.drawable.tuto3));
        posterList.add(new DrawableImage(R.drawable.tuto4));
        posterList.add(new DrawableImage(R.drawable.tuto5));
        posterList.add(new DrawableImage(R.drawable.tuto6));

        slider.setPosters(posterList);

    }

    /**
     * Shared by onCreate and the closed and failed callbacks, so every request uses the same unit
     * id and a fresh AdRequest.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }
    /**
     * Calls show directly, without checking whether an ad has loaded. The label set by the
     * callbacks is the only sign to the user of whether one is ready.
     */
    public void buttonReward(View view){
        mRewardedVideoAd.show();
    }

    /**
     * Runs when a load succeeds, after onCreate, a close or a failure, and switches the label from
     * the loading or error text to "Assistir".
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        buttonReward.setText("Assistir");
    }

    /**
     * Empty callbacks such as this one exist only because the listener interface declares them.
     * Nothing on screen changes at these events.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * A rewarded ad can be shown only once, so a new one is requested as soon as it is closed. The
     * label reflects the reload until the loaded callback fires.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        buttonReward.setText("Recarregando anúncio");
        loadRewardedVideoAd();
    }

    /**
     * Granting the reward brings the tutorial frame back and hides the reward frame. It does not
     * touch frameAcordes, so the chord frame keeps whatever visibility it had.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        frameTutorial.setVisibility(View.VISIBLE);
        frameReward.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * The int argument is the error code from the ads library and is not used. A new request is
     * sent at once, so a run of failures produces a matching run of retries, each leaving this
     * error text until one succeeds.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        buttonReward.setText("Falha. Verifique sua conexão");
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Moves from the tutorial to the chord area. Calling it again just repeats the same two
     * visibility settings.
     */
    public void fecharTuto(View view) {
        frameTutorial.setVisibility(View.INVISIBLE);
        frameAcordes.setVisibility(View.VISIBLE);
    }


    /**
     * Root handler for dó. It sets the major caption and image, shows the chord-type strip, and
     * leaves buttonDo as the only enabled note button, with the other six disabled and hidden.
     * buttonDo's own visibility is not changed, so it stays as it was, visible after onCreate or
     * Ativar.
     */
    public void Do(View view) {

        textNomeCifra.setText("Exibindo o acorde de dó" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordedomaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        // This enable/disable pattern is what the chord-type handlers decode. If another note
        // stayed enabled, their if/else chains could pick the wrong root.
        buttonDo.setEnabled(true);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern as Do, with buttonRe as the single enabled note and the ré major diagram.
     */
    public void Re(View view) {

        textNomeCifra.setText("Exibindo o acorde de ré" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acorderemaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(true);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern with buttonMi left enabled. A chord-type handler pressed next finds Do and Re
     * disabled and takes the Mi branch.
     */
    public void Mi(View view) {

        textNomeCifra.setText("Exibindo o acorde de mi" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordemimaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(true);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern with buttonFa left enabled and the fá major diagram.
     */
    public void Fa(View view) {

        textNomeCifra.setText("Exibindo o acorde de fá" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordefamaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(true);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern with buttonSol left enabled and the sol major diagram.
     */
    public void Sol(View view) {

        textNomeCifra.setText("Exibindo o acorde de sol" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordesolmaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(true);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern with buttonLa left enabled and the la major diagram.
     */
    public void La(View view) {

        textNomeCifra.setText("Exibindo o acorde de la" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordelamaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(true);
        buttonSi.setEnabled(false);
        buttonSi.setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Same pattern with buttonSi left enabled. Because Si is last in every chord-type chain, it is
     * chosen only when the six buttons before it are all disabled.
     */
    public void Si(View view) {

        textNomeCifra.setText("Exibindo o acorde de sí" + Maior);
        imageCifra.setVisibility(View.VISIBLE);
        imageCifra.setImageResource(R.drawable.acordesimaior);
        scrollViewExtensao.setVisibility(View.VISIBLE);

        buttonDo.setEnabled(false);
        buttonDo.setVisibility(android.view.View.INVISIBLE);
        buttonRe.setEnabled(false);
        buttonRe.setVisibility(android.view.View.INVISIBLE);
        buttonMi.setEnabled(false);
        buttonMi.setVisibility(android.view.View.INVISIBLE);
        buttonFa.setEnabled(false);
        buttonFa.setVisibility(android.view.View.INVISIBLE);
        buttonSol.setEnabled(false);
        buttonSol.setVisibility(android.view.View.INVISIBLE);
        buttonLa.setEnabled(false);
        buttonLa.setVisibility(android.view.View.INVISIBLE);
        buttonSi.setEnabled(true);

    }

    /**
     * Minor chord for the selected root. The root is found by checking enabled flags from Do
     * through Si, and the first hit picks both the drawable and the caption. For example, after
     * Sol, the Do to Fa buttons are disabled, so the Sol branch sets solmenor and "Exibindo o
     * acorde de sol menor". When all seven are enabled, as after onCreate or Ativar, Do wins
     * because it is checked first. When none is enabled, nothing changes.
     */
    public void Menor(View view) {

        // Branch order is significant: an earlier enabled button hides every later one. The same
        // Do to Si order is repeated in each chord-type handler below.
        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domenor);
            textNomeCifra.setText("Exibindo o acorde de dó" + Menor);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remenor);
            textNomeCifra.setText("Exibindo o acorde de ré" + Menor);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimenor);
            textNomeCifra.setText("Exibindo o acorde de mi" + Menor);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famenor);
            textNomeCifra.setText("Exibindo o acorde de fá" + Menor);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmenor);
            textNomeCifra.setText("Exibindo o acorde de sol" + Menor);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamenor);
            textNomeCifra.setText("Exibindo o acorde de lá" + Menor);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simenor);
            textNomeCifra.setText("Exibindo o acorde de sí" + Menor);
        }


    }

    /**
     * Dominant-seventh variant using the same root lookup. Only the drawable names and the
     * ComSetima suffix differ from Menor.
     */
    public void Setima(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.docomsetima);
            textNomeCifra.setText("Exibindo o acorde de dó" + ComSetima);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.recomsetima);
            textNomeCifra.setText("Exibindo o acorde de ré" + ComSetima);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.micomsetima);
            textNomeCifra.setText("Exibindo o acorde de mi" + ComSetima);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.facomsetima);
            textNomeCifra.setText("Exibindo o acorde de fá" + ComSetima);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solcomsetima);
            textNomeCifra.setText("Exibindo o acorde de sol" + ComSetima);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lacomsetima);
            textNomeCifra.setText("Exibindo o acorde de lá" + ComSetima);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sicomsetima);
            textNomeCifra.setText("Exibindo o acorde de sí" + ComSetima);
        }

    }

    /**
     * Minor-seventh variant. For a La root it shows lamenorcomsetima with the caption ending "
     * menor com sétima".
     */
    public void MenorSetima(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de dó" + MenorComSetima);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de ré" + MenorComSetima);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de mi" + MenorComSetima);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de fá" + MenorComSetima);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de sol" + MenorComSetima);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de lá" + MenorComSetima);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simenorcomsetima);
            textNomeCifra.setText("Exibindo o acorde de sí" + MenorComSetima);
        }

    }

    /**
     * Major-seventh variant, built from the ComSetimaMaior suffix and the *comsetimamaior
     * drawables.
     */
    public void SetimaMaior(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.docomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de dó" + ComSetimaMaior);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.recomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de ré" + ComSetimaMaior);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.micomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de mi" + ComSetimaMaior);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.facomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de fá" + ComSetimaMaior);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solcomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de sol" + ComSetimaMaior);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lacomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de lá" + ComSetimaMaior);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sicomsetimamaior);
            textNomeCifra.setText("Exibindo o acorde de sí" + ComSetimaMaior);
        }

    }

    /**
     * Sharp major chord for the selected root. For Mi and Si it shows the naoexiste image and a
     * fixed "does not exist" message instead of a built caption, so those two branches use no
     * suffix constant.
     */
    public void SustenidoMaior(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.dosustenido);
            textNomeCifra.setText("Exibindo o acorde de dó" + Sustenido);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.resustenido);
            textNomeCifra.setText("Exibindo o acorde de ré" + Sustenido);
        } else if (buttonMi.isEnabled() == true) {

            // Mi branch: a placeholder image and a fixed sentence in place of a diagram, as
            // described above.
            imageCifra.setImageResource(R.drawable.naoexiste);
            textNomeCifra.setText("Não existe esse acorde :/");
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.fasustenido);
            textNomeCifra.setText("Exibindo o acorde de fá" + Sustenido);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solsustenido);
            textNomeCifra.setText("Exibindo o acorde de sol" + Sustenido);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lasustenido);
            textNomeCifra.setText("Exibindo o acorde de lá" + Sustenido);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.naoexiste);
            textNomeCifra.setText("Não existe esse acorde :/");
        }

    }

    /**
     * Sharp minor variant. Like SustenidoMaior, the Mi and Si branches show the naoexiste image
     * and the fixed message, and the other five use the SustenidoMenor suffix.
     */
    public void SustenidoMenor(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.dosustenidomenor);
            textNomeCifra.setText("Exibindo o acorde de dó" + SustenidoMenor);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.resustenidomenor);
            textNomeCifra.setText("Exibindo o acorde de ré" + SustenidoMenor);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.naoexiste);
            textNomeCifra.setText("Não existe esse acorde :/");
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.fasustenidomenor);
            textNomeCifra.setText("Exibindo o acorde de fá" + SustenidoMenor);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solsustenidomenor);
            textNomeCifra.setText("Exibindo o acorde de sol" + SustenidoMenor);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lasustenidomenor);
            textNomeCifra.setText("Exibindo o acorde de lá" + SustenidoMenor);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.naoexiste);
            textNomeCifra.setText("Não existe esse acorde :/");
        }

    }

    /**
     * Added-ninth variant with the same root lookup. The caption is the note name plus ComNona,
     * for example "Exibindo o acorde de ré com nona" after Re.
     */
    public void ComNona(View view) {


        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.docomnona);
            textNomeCifra.setText("Exibindo o acorde de dó" + ComNona);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.recomnona);
            textNomeCifra.setText("Exibindo o acorde de ré" + ComNona);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.micomnona);
            textNomeCifra.setText("Exibindo o acorde de mí" + ComNona);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.facomnona);
            textNomeCifra.setText("Exibindo o acorde de fá" + ComNona);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solcomnona);
            textNomeCifra.setText("Exibindo o acorde de sol" + ComNona);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lacomnona);
            textNomeCifra.setText("Exibindo o acorde de lá" + ComNona);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sicomnona);
            textNomeCifra.setText("Exibindo o acorde de sí" + ComNona);
        }


    }

    /**
     * Minor-ninth variant, combining the minor image set with the MenorComNona suffix.
     */
    public void MenorComNona(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de dó" + MenorComNona);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de ré" + MenorComNona);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de mí" + MenorComNona);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de fá" + MenorComNona);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de sol" + MenorComNona);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de lá" + MenorComNona);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simenorcomnona);
            textNomeCifra.setText("Exibindo o acorde de sí" + MenorComNona);
        }


    }

    /**
     * Fourth variant, using the *comquarta drawables and the ComQuarta suffix.
     */
    public void ComQuarta(View view) {


        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.docomquarta);
            textNomeCifra.setText("Exibindo o acorde de dó" + ComQuarta);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.recomquarta);
            textNomeCifra.setText("Exibindo o acorde de ré" + ComQuarta);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.micomquarta);
            textNomeCifra.setText("Exibindo o acorde de mí" + ComQuarta);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.facomquarta);
            textNomeCifra.setText("Exibindo o acorde de fá" + ComQuarta);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solcomquarta);
            textNomeCifra.setText("Exibindo o acorde de sol" + ComQuarta);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lacomquarta);
            textNomeCifra.setText("Exibindo o acorde de lá" + ComQuarta);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sicomquarta);
            textNomeCifra.setText("Exibindo o acorde de sí" + ComQuarta);
        }


    }

    /**
     * Sixth variant, using the *comsexta drawables and the ComSexta suffix.
     */
    public void ComSexta(View view) {


        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.docomsexta);
            textNomeCifra.setText("Exibindo o acorde de dó" + ComSexta);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.recomsexta);
            textNomeCifra.setText("Exibindo o acorde de ré" + ComSexta);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.micomsexta);
            textNomeCifra.setText("Exibindo o acorde de mí" + ComSexta);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.facomsexta);
            textNomeCifra.setText("Exibindo o acorde de fá" + ComSexta);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solcomsexta);
            textNomeCifra.setText("Exibindo o acorde de sol" + ComSexta);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lacomsexta);
            textNomeCifra.setText("Exibindo o acorde de lá" + ComSexta);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sicomsexta);
            textNomeCifra.setText("Exibindo o acorde de sí" + ComSexta);
        }


    }

    /**
     * Minor-sixth variant, using the *menorcomsexta drawables and the MenorComSexta suffix.
     */
    public void MenorComSexta(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de dó" + MenorComSexta);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de ré" + MenorComSexta);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de mí" + MenorComSexta);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de fá" + MenorComSexta);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de sol" + MenorComSexta);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de lá" + MenorComSexta);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simenorcomsexta);
            textNomeCifra.setText("Exibindo o acorde de sí" + MenorComSexta);
        }


    }

    /**
     * Augmented-fifth major variant. The drawables are named *maiorcomquintaaumentada, but the
     * caption uses QuintaAumentada, so it reads for example "Exibindo o acorde de dó com quinta
     * aumentada".
     */
    public void MaiorComQuintaAumentada(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de dó" + QuintaAumentada);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de ré" + QuintaAumentada);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de mí" + QuintaAumentada);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de fá" + QuintaAumentada);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de sol" + QuintaAumentada);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de lá" + QuintaAumentada);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simaiorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de sí" + QuintaAumentada);
        }

    }

    /**
     * Augmented-fifth minor variant, using the MenorComQuintaAumentada suffix and matching
     * drawables.
     */
    public void MenorComQuintaAumentada(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.domenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de dó" + MenorComQuintaAumentada);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.remenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de ré" + MenorComQuintaAumentada);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.mimenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de mí" + MenorComQuintaAumentada);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.famenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de fá" + MenorComQuintaAumentada);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.solmenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de sol" + MenorComQuintaAumentada);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.lamenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de lá" + MenorComQuintaAumentada);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.simenorcomquintaaumentada);
            textNomeCifra.setText("Exibindo o acorde de sí" + MenorComQuintaAumentada);
        }

    }

    /**
     * Diminished variant, using the *diminuta drawables and the Diminuta suffix.
     */
    public void Diminuta(View view) {

        if (buttonDo.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.dodiminuta);
            textNomeCifra.setText("Exibindo o acorde de dó" + Diminuta);
        } else if (buttonRe.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.rediminuta);
            textNomeCifra.setText("Exibindo o acorde de ré" + Diminuta);
        } else if (buttonMi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.midiminuta);
            textNomeCifra.setText("Exibindo o acorde de mí" + Diminuta);
        } else if (buttonFa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.fadiminuta);
            textNomeCifra.setText("Exibindo o acorde de fá" + Diminuta);
        } else if (buttonSol.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.soldiminuta);
            textNomeCifra.setText("Exibindo o acorde de sol" + Diminuta);
        } else if (buttonLa.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.ladiminuta);
            textNomeCifra.setText("Exibindo o acorde de lá" + Diminuta);
        } else if (buttonSi.isEnabled() == true) {

            imageCifra.setImageResource(R.drawable.sidiminuta);
            textNomeCifra.setText("Exibindo o acorde de sí" + Diminuta);
        }

    }

    /**
     * Resets the selection: every note button is visible and enabled again, the caption is
     * cleared, and the diagram and chord-type strip are hidden. Until a root is pressed again, any
     * chord-type handler that runs resolves to Do, because all seven flags are true.
     */
    public void Ativar(View view) {

        buttonDo.setVisibility(android.view.View.VISIBLE);
        buttonDo.setEnabled(true);
        buttonRe.setVisibility(android.view.View.VISIBLE);
        buttonRe.setEnabled(true);
        buttonMi.setVisibility(android.view.View.VISIBLE);
        buttonMi.setEnabled(true);
        buttonFa.setVisibility(android.view.View.VISIBLE);
        buttonFa.setEnabled(true);
        buttonSol.setVisibility(android.view.View.VISIBLE);
        buttonSol.setEnabled(true);
        buttonLa.setVisibility(android.view.View.VISIBLE);
        buttonLa.setEnabled(true);
        buttonSi.setVisibility(android.view.View.VISIBLE);
        buttonSi.setEnabled(true);

        // The text, image and scroll fields are looked up again from the current layout before
        // being reset. The resulting visibility matches what onCreate sets up before any root is
        // chosen.
        textNomeCifra = findViewById(R.id.textNomeCifra); //Linka o objeto com o arquivo XML
        textNomeCifra.setText("");
        imageCifra = findViewById(R.id.imageAcorde); //Linka o objeto com o arquivo XML
        imageCifra.setVisibility(View.INVISIBLE);
        scrollViewExtensao = findViewById(R.id.scrollViewExtensao); //Linka o objeto com o arquivo XML
        scrollViewExtensao.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows the interstitial each time the activity goes into the paused state, including when
     * leaving the app or when another activity, such as a full-screen ad, covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mInterstitialAd.show();
    }

    /**
     * Releases the rewarded ad instance tied to this context when the activity is destroyed, after
     * the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
    }
}
