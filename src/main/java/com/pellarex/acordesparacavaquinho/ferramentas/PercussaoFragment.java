/*
 * Plays one of eight looping percussion backing tracks at a time, each chosen by tapping a
 * LinearLayout in fragment_percussao, and shows a banner ad unless a stored isPro flag is set.
 * onCreateView creates all eight MediaPlayer fields from one shared raw resource and gives each
 * layout a click listener. Each listener releases its own player, rebuilds it from its own track,
 * starts it looping, stops the seven others, and repaints the layouts so only the tapped one looks
 * active. The player and layout fields are shared by every listener and lifecycle callback.
 * onPause and onStop stop all players, onDestroyView releases them, and onResume decides whether
 * setupBannerAd runs.
 */
package com.pellarex.acordesparacavaquinho.ferramentas;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

/**
 * Fragment whose state is the eight players, the eight tap targets and the current banner, all
 * tied to the lifetime of its view.
 */
public class PercussaoFragment extends Fragment {

    /**
     * One player per backing track. Each one is non-null once onCreateView has run. A listener
     * replaces the object held in its own field rather than restarting it.
     */
    private MediaPlayer mediaBase100;
    private MediaPlayer mediaBaseEscoladeSamba;
    private MediaPlayer mediaBasePagode120;
    private MediaPlayer mediaBasePartidoAlto90;
    private MediaPlayer mediaBaseSamba120;
    private MediaPlayer mediaBaseTantan80;
    private MediaPlayer mediaBaseTantan90;
    private MediaPlayer mediaBaseTantanRecoReco;

    /**
     * Tap targets, one per track. Every listener reads all eight to repaint them, so all must be
     * assigned before the first click. This holds because onCreateView assigns them before it
     * returns the view.
     */
    private LinearLayout linearLayoutBase100, linearLayoutBaseEscoladeSamba, linearLayoutBasePagode120, linearLayoutBasePartidoAlto, linearLayoutBaseSamba120, linearLayoutBasetantan80bpm, linearLayoutBaseTantan90, linearLayoutBasetantanrecoreco;

    /**
     * Banner created by the latest setupBannerAd call, kept so the next call can dispose of it. It
     * stays null while the user has the isPro flag, because setupBannerAd never runs then.
     */
    private AdView bannerView;
    /**
     * Host for the banner, found in onCreateView. setupBannerAd uses it, so it depends on
     * onCreateView running first, which the fragment lifecycle ensures by calling it before
     * onResume.
     */
    private FrameLayout adContainerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen view with the name Percussao and the class name. This runs once per
        // fragment instance, not on each new view or resume.
        RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
        registroFirebase.registrarVisualizacaoTela("Percussao", "PercussaoFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_percussao, container, false);

        adContainerView = root.findViewById(R.id.ad_view_container);

        // These first players are never started here. They give the first tap, and the stop calls
        // in onPause and onStop, an object to work on. Each tap discards its own one and loads its
        // own track.
        mediaBase100 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBaseEscoladeSamba = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBasePagode120 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBasePartidoAlto90 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBaseSamba120 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBaseTantan80 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBaseTantan90 = MediaPlayer.create(getContext(), R.raw.cordadois);
        mediaBaseTantanRecoReco = MediaPlayer.create(getContext(), R.raw.cordadois);

        // Button 1
        linearLayoutBase100 = root.findViewById(R.id.linearLayoutBase100);
        // Steps shared by all eight listeners: stop the tapped player if it plays, release it,
        // create it again from its track, loop and start it, then stop the other seven. A stopped
        // MediaPlayer cannot start again without prepare, but MediaPlayer.create returns a
        // prepared one. Rebuilding is therefore what lets a track that another button stopped play
        // again. Example: tap Base100, then Pagode120 stops it; tapping Base100 again releases the
        // stopped player and builds a fresh one.
        linearLayoutBase100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaBase100.isPlaying()){
                    mediaBase100.stop();
                }

                if (mediaBase100 != null) {
                    mediaBase100.release();
                    // getContext is read at tap time, so the fragment has to be attached when the
                    // click arrives.
                    mediaBase100 = MediaPlayer.create(getContext(), R.raw.base100bpm);
                    // Looping keeps the track repeating until another button, onPause or onStop
                    // stops it.
                    mediaBase100.setLooping(true);
                    mediaBase100.start();
                    // Only the tapped track keeps sounding. The seven others are stopped but kept,
                    // and each is rebuilt on its own next tap.
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();

                    // button_acesso marks the playing track and button_apagado the rest, so
                    // exactly one layout looks active after each tap.
                    linearLayoutBase100.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 2
        linearLayoutBaseEscoladeSamba =  root.findViewById(R.id.linearLayoutBaseEscoladeSamba);
        linearLayoutBaseEscoladeSamba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as Base100, but loading baseescoladesamba.
                if (mediaBaseEscoladeSamba.isPlaying()) {
                    mediaBaseEscoladeSamba.stop();
                }

                if (mediaBaseEscoladeSamba != null) {
                    mediaBaseEscoladeSamba.release();
                    mediaBaseEscoladeSamba = MediaPlayer.create(getContext(), R.raw.baseescoladesamba);
                    mediaBaseEscoladeSamba.setLooping(true);
                    mediaBaseEscoladeSamba.start();
                    mediaBase100.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();
                }

                // Unlike the other listeners, this repaint sits after the null-check block rather
                // than inside it, so it runs after that block on every tap.
                linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_acesso);
                linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
            }
        });

        // Button 3
        linearLayoutBasePagode120 =  root.findViewById(R.id.linearLayoutBasePagode120);
        linearLayoutBasePagode120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, for basepagode120bpm.
                if (mediaBasePagode120.isPlaying()) {
                    mediaBasePagode120.stop();
                }

                if (mediaBasePagode120 != null) {
                    mediaBasePagode120.release();
                    // Each listener names its own raw resource. Changing the resource here changes
                    // only which track this button plays.
                    mediaBasePagode120 = MediaPlayer.create(getContext(), R.raw.basepagode120bpm);
                    mediaBasePagode120.setLooping(true);
                    mediaBasePagode120.start();
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    // Pagode120 is the only layout painted active here; the other seven are
                    // painted off.
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 4
        linearLayoutBasePartidoAlto =  root.findViewById(R.id.linearLayoutBasePartidoAlto);
        linearLayoutBasePartidoAlto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, for basepartidoalto90bpm.
                if (mediaBasePartidoAlto90.isPlaying()) {
                    mediaBasePartidoAlto90.stop();
                }

                if (mediaBasePartidoAlto90 != null) {
                    mediaBasePartidoAlto90.release();
                    mediaBasePartidoAlto90 = MediaPlayer.create(getContext(), R.raw.basepartidoalto90bpm);
                    mediaBasePartidoAlto90.setLooping(true);
                    mediaBasePartidoAlto90.start();
                    // The list of players to stop leaves out only this listener's own player.
                    // Adding a ninth track means adding it to every listener's list and to each
                    // lifecycle method.
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 5
        linearLayoutBaseSamba120 =  root.findViewById(R.id.linearLayoutBaseSamba120);
        linearLayoutBaseSamba120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, for basesamba120bpm.
                if (mediaBaseSamba120.isPlaying()) {
                    mediaBaseSamba120.stop();
                }

                if (mediaBaseSamba120 != null) {
                    mediaBaseSamba120.release();
                    mediaBaseSamba120 = MediaPlayer.create(getContext(), R.raw.basesamba120bpm);
                    mediaBaseSamba120.setLooping(true);
                    mediaBaseSamba120.start();
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 6
        linearLayoutBasetantan80bpm =  root.findViewById(R.id.linearLayoutBasetantan80bpm);
        linearLayoutBasetantan80bpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, for basetantan80bpm.
                if (mediaBaseTantan80.isPlaying()) {
                    mediaBaseTantan80.stop();
                }

                if (mediaBaseTantan80 != null) {
                    mediaBaseTantan80.release();
                    mediaBaseTantan80 = MediaPlayer.create(getContext(), R.raw.basetantan80bpm);
                    mediaBaseTantan80.setLooping(true);
                    mediaBaseTantan80.start();
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan90.stop();
                    mediaBaseTantanRecoReco.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 7
        linearLayoutBaseTantan90 =  root.findViewById(R.id.linearLayoutBaseTantan90);
        linearLayoutBaseTantan90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the null check comes first and also wraps the isPlaying test. The rest of
                // the steps match the other listeners, loading basetantan90bpm.
                if (mediaBaseTantan90 != null) {
                    if (mediaBaseTantan90.isPlaying()) {
                        mediaBaseTantan90.stop();
                    }
                    mediaBaseTantan90.release();
                    mediaBaseTantan90 = MediaPlayer.create(getContext(), R.raw.basetantan90bpm);
                    mediaBaseTantan90.setLooping(true);
                    mediaBaseTantan90.start();
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantanRecoReco.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    // The tapped layout is the one given button_acesso, so the highlight always
                    // follows the last track started.
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_acesso);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_apagado);
                }
            }
        });

        // Button 8
        linearLayoutBasetantanrecoreco =  root.findViewById(R.id.linearLayoutBasetantanrecoreco);
        linearLayoutBasetantanrecoreco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, for basetantanrecoreco90bpm.
                if (mediaBaseTantanRecoReco.isPlaying()) {
                    mediaBaseTantanRecoReco.stop();
                }

                if (mediaBaseTantanRecoReco != null) {
                    mediaBaseTantanRecoReco.release();
                    mediaBaseTantanRecoReco = MediaPlayer.create(getContext(), R.raw.basetantanrecoreco90bpm);
                    mediaBaseTantanRecoReco.setLooping(true);
                    // Start happens before the others are stopped, so for a moment two tracks may
                    // both be sounding.
                    mediaBaseTantanRecoReco.start();
                    mediaBase100.stop();
                    mediaBaseEscoladeSamba.stop();
                    mediaBasePagode120.stop();
                    mediaBasePartidoAlto90.stop();
                    mediaBaseSamba120.stop();
                    mediaBaseTantan80.stop();
                    mediaBaseTantan90.stop();

                    linearLayoutBase100.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseEscoladeSamba.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePagode120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasePartidoAlto.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseSamba120.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantan80bpm.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBaseTantan90.setBackgroundResource(R.drawable.button_apagado);
                    linearLayoutBasetantanrecoreco.setBackgroundResource(R.drawable.button_acesso);
                }
            }
        });
        return root;
    }

    /**
     * Builds a new adaptive inline banner for a 320 dp width in the current orientation, puts it
     * alone in adContainerView and requests an ad. It is called from onResume, so it runs on each
     * resume of a user without isPro, and each call replaces the previous banner.
     */
    private void setupBannerAd() {
        // Criação do AdSize
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), 320); // Largura do banner

        // Inicialização do AdView; the one it replaces is destroyed
        if (bannerView != null) bannerView.destroy();
        // getContext is used both for the size above and for the view, so the fragment must be
        // attached when onResume calls this.
        bannerView = new AdView(getContext());
        bannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The unit id and size are both set before loadAd below, which the AdView needs before it
        // can request an ad.
        bannerView.setAdSize(adSize);

        // Adiciona o AdView ao container
        adContainerView.removeAllViews(); // Limpa qualquer conteúdo anterior
        // The banner appears wherever ad_view_container sits in the layout, because this is the
        // only place it is attached.
        adContainerView.addView(bannerView);

        // Configuração da requisição de anúncio
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only failures get a callback. On success the AdView, already in the container, shows the
        // ad itself.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                RegistroFirebase registroFirebase = RegistroFirebase.getInstance(getContext());
                Bundle parametros = new Bundle();
                // The message and numeric code are joined with a space into one Erro parameter.
                // For example, code 3 gives the message followed by " 3".
                parametros.putString("Erro", loadAdError.getMessage() + " " + loadAdError.getCode());
                registroFirebase.registrarEvento("Erro_banner_Percussao", parametros);
                // Besides the analytics event, the failure goes to logcat under the BannerAd tag.
                Log.e("BannerAd", "Erro ao carregar banner: " + loadAdError.getMessage());
            }
        });

        // Carrega o anúncio
        bannerView.loadAd(adRequest);
    }

    /**
     * Stops every player when the fragment leaves the foreground. A stopped track only plays again
     * after a new tap rebuilds it.
     */
    @Override
    public void onPause(){
        super.onPause();
        mediaBase100.stop();
        mediaBaseEscoladeSamba.stop();
        mediaBasePagode120.stop();
        mediaBasePartidoAlto90.stop();
        mediaBaseSamba120.stop();
        mediaBaseTantan80.stop();
        mediaBaseTantan90.stop();
        mediaBaseTantanRecoReco.stop();
    }

    /**
     * Stops all eight again at the stop stage, which comes after onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        mediaBase100.stop();
        mediaBaseEscoladeSamba.stop();
        mediaBasePagode120.stop();
        mediaBasePartidoAlto90.stop();
        mediaBaseSamba120.stop();
        mediaBaseTantan80.stop();
        mediaBaseTantan90.stop();
        mediaBaseTantanRecoReco.stop();
    }

    /**
     * The players are made with the view, so they are released with it.
     */
    @Override
    public void onDestroyView() {
        // After this, the fields still hold the released players until a new onCreateView assigns
        // fresh ones to all eight.
        super.onDestroyView();
        mediaBase100.release();
        mediaBaseEscoladeSamba.release();
        mediaBasePagode120.release();
        mediaBasePartidoAlto90.release();
        mediaBaseSamba120.release();
        mediaBaseTantan80.release();
        mediaBaseTantan90.release();
        mediaBaseTantanRecoReco.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // requireContext throws if the fragment is not attached, where getContext elsewhere would
        // return null.
        SharedPreferences prefs = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A missing key reads as false, so a user who never got the flag sees the banner.
        boolean isPro = prefs.getBoolean("isPro", false);

        if (isPro) {
            // Returning early skips the banner for this resume. Any banner added by an earlier
            // resume stays in the container.
            return;
        }

        // Runs on every resume for users without the flag, so coming back to the fragment requests
        // a new ad.
        setupBannerAd();
    }
}
