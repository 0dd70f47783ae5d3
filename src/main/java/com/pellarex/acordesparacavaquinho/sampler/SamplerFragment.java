/*
 * Runs a percussion sampler screen in which each of nine instrument buttons toggles a looping
 * sample on its own ExoPlayer, with the playback rate tied to a tempo the user changes in steps of
 * 5 BPM. Players and sample URIs are created in onCreate, and the buttons are wired in
 * onCreateView. Each instrument tap recomputes the shared playbackSpeed, toggles that instrument,
 * then restarts every loop that reports playing so they all run at the current speed. Changing the
 * tempo stops all loops and dims the buttons; a long press on six of the buttons stops all loops
 * and opens a bottom sheet that changes which raw sample that instrument loads on its next start.
 */
package com.pellarex.acordesparacavaquinho.sampler;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

import java.util.ArrayList;

/**
 * State is kept in three parallel sets of fields, one player, one sample URI and one button per
 * instrument, and each play method touches only its own trio, while stopAllSounds,
 * checkCurrentlyPlayingSounds and onDestroy walk all nine players by name.
 */
public class SamplerFragment extends Fragment {

    /**
     * One player per instrument lets several loops sound at once, each with its own media item,
     * repeat mode and speed; they are built in onCreate, before any view exists, and released only
     * in onDestroy.
     */
    private ExoPlayer agogoPlayer;
    private ExoPlayer tamborimPlayer;
    private ExoPlayer cuicaPlayer;
    private ExoPlayer surdoPlayer;
    private ExoPlayer repiquePlayer;
    private ExoPlayer tantanPlayer;
    private ExoPlayer pandeiroPlayer;
    private ExoPlayer anelPlayer;

    /**
     * Built separately like the others; it and the agogô player are the only two given a reduced
     * volume of 0.8, while the rest keep ExoPlayer's default of 1.0.
     */
    private ExoPlayer shakerPlayer;
    /**
     * Tempo in BPM, changed in steps of 5 by the two tempo buttons and kept between 70 and 180 by
     * their guards; starting from 90 both ends are reachable exactly (90 + 18 × 5 = 180, 90 − 4 ×
     * 5 = 70).
     */
    private int currentBPM = 90;
    /**
     * Rate passed to every player through PlaybackParameters, recomputed only when an instrument
     * button is tapped as currentBPM / 90, so 90 BPM plays samples at their recorded speed;
     * changing the tempo alone does not update it.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Each URI names the raw resource the matching player loads on its next start; the
     * bottom-sheet dialogs overwrite the six that have one, and since setMediaItem is called on
     * every start, a new URI takes effect the next time that instrument is switched on.
     */
    private Uri agogoSoundUri;
    private Uri tamborimSoundUri;
    private Uri cuicaSoundUri;
    private Uri surdoSoundUri;
    private Uri repiqueSoundUri;
    private Uri tantanSoundUri;
    private Uri pandeiroSoundUri;
    private Uri anelSoundUri;
    private Uri shakerSoundUri;

    /**
     * Kept as fields because the play methods, the tempo handlers and the long-press handlers all
     * change their backgrounds to show which loops are on.
     */
    private Button buttonAgogo;
    private Button buttonTamborim;
    private Button buttonCuica;
    private Button buttonSurdo;
    private Button buttonRepique;
    private Button buttonTantan;
    private Button buttonPandeiro;
    private Button buttonAnel;
    private Button buttonShaker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment context is available here, so the players can be built before onCreateView;
        // requireContext below throws IllegalStateException if the fragment is not attached.
        super.onCreate(savedInstanceState);
        // Passes two fixed labels for this screen to the RegistroFirebase singleton once per
        // fragment creation, not once per view creation.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Sampler", "SamplerFragment");
        // Building the players here instead of in onCreateView means they outlive a destroyed and
        // recreated view, and onDestroy is where they are released.
        agogoPlayer = new ExoPlayer.Builder(getContext()).build();
        agogoPlayer.setVolume(0.8f); // Definindo o volume para o agogô sem alterar os outros

        tamborimPlayer = new ExoPlayer.Builder(getContext()).build();
        cuicaPlayer = new ExoPlayer.Builder(getContext()).build();
        surdoPlayer = new ExoPlayer.Builder(getContext()).build();
        repiquePlayer = new ExoPlayer.Builder(getContext()).build();
        tantanPlayer = new ExoPlayer.Builder(getContext()).build();
        pandeiroPlayer = new ExoPlayer.Builder(getContext()).build();
        anelPlayer = new ExoPlayer.Builder(getContext()).build();

        shakerPlayer = new ExoPlayer.Builder(getContext()).build();
        shakerPlayer.setVolume(0.8f);

        // Inicializar o player do agogô e configurar a fonte de áudio
        agogoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.agogo_1);

        tamborimSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tamborim_1);

        cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_1);

        surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_1);

        repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_1);

        tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_1);

        pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_1);

        anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_1);

        shakerSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.shaker_1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_sampler, container, false);

        // Conectar os botões aos ouvintes de clique
        buttonAgogo = rootView.findViewById(R.id.buttonAgogo);
        buttonTamborim = rootView.findViewById(R.id.buttonTamborim);
        buttonCuica = rootView.findViewById(R.id.buttonCuica);
        buttonSurdo = rootView.findViewById(R.id.buttonSurdo);
        buttonRepique = rootView.findViewById(R.id.buttonRepique);
        buttonTantan = rootView.findViewById(R.id.buttonTantan);
        buttonPandeiro = rootView.findViewById(R.id.buttonPandeiro);
        buttonAnel = rootView.findViewById(R.id.buttonAnel);
        buttonShaker = rootView.findViewById(R.id.buttonShaker);

        buttonAgogo.setOnClickListener(view -> playAgogoSound());
        buttonTamborim.setOnClickListener(view -> playTamborimSound());
        buttonCuica.setOnClickListener(view -> playCuicaSound());
        buttonSurdo.setOnClickListener(view -> playSurdoSound());
        buttonRepique.setOnClickListener(view -> playRepiqueSound());
        buttonTantan.setOnClickListener(view -> playTantanSound());
        buttonPandeiro.setOnClickListener(view -> playPandeiroSound());
        buttonAnel.setOnClickListener(view -> playAnelSound());
        buttonShaker.setOnClickListener(view -> playShakerSound());

        // These two buttons are local because only their own listeners use them; both handlers
        // reach the BPM label through the captured rootView.
        Button buttonIncreaseBPM = rootView.findViewById(R.id.buttonIncreaseBPM);
        Button buttonDecreaseBPM = rootView.findViewById(R.id.buttonDecreaseBPM);

        // Runs the same steps as the decrease handler: adjust the tempo, refresh the label, stop
        // every loop and reset all nine backgrounds to their off drawable, so no button stays lit
        // for a loop that has stopped.
        buttonIncreaseBPM.setOnClickListener(view -> {
            // The check comes before the add, so at 175 the tap gives 180 and at 180 the tap does
            // nothing.
            if (currentBPM < 180) {
                currentBPM += 5;
                updateBPMText(rootView);
                // Stopping happens here, but playbackSpeed keeps its old value until the next
                // instrument tap recomputes it from the new tempo.
                stopAllSounds();
                // Agogô, tamborim and shaker use the button_apagado/button_acesso pair, while the
                // six instruments that open a sample picker on long press use the
                // button_pressione_ pair, so each reset must pick the right off drawable per
                // button.
                buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
                buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
                buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonShaker.setBackgroundResource(R.drawable.button_apagado);
            }
        });

        buttonDecreaseBPM.setOnClickListener(view -> {
            // Mirror of the upper bound: at 75 a tap gives 70, and at 70 further taps are ignored.
            if (currentBPM > 70) {
                currentBPM -= 5;
                updateBPMText(rootView);
                stopAllSounds();
                buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
                buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
                buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
                buttonShaker.setBackgroundResource(R.drawable.button_apagado);
            }
        });

        // Atualiza a velocidade de reprodução com base no BPM atual ao tocar qualquer som
        buttonAgogo.setOnClickListener(view -> {
            // Float division: at 120 BPM the speed is 120 / 90 ≈ 1.333, at 70 about 0.778 and at
            // 180 exactly 2.0.
            playbackSpeed = (float) currentBPM / 90.0f;
            playAgogoSound();
            // Called after the toggle so that the loops which stay on are stopped and restarted
            // together at the speed just computed, putting every running loop at the same rate.
            checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
        });

        // Same sequence as the agogô handler: set the speed from the tempo, toggle this
        // instrument, then restart whatever is playing.
        buttonTamborim.setOnClickListener(view -> {
            playbackSpeed = (float) currentBPM / 90.0f;
            playTamborimSound();
            checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
        });

        buttonCuica.setOnClickListener(view -> {
            playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
            playCuicaSound();  // Chama o método correto para tocar o som da cuíca
            checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
        });
        // The long-press handler stops every loop (inside the dialog method) and then dims all
        // nine buttons, so the screen shows nothing playing while a new sample is chosen.
        buttonCuica.setOnLongClickListener(view -> {
            showBottomSheetDialogCuica();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            // Returning true stops the same press from also being delivered as a click, which
            // would otherwise toggle the cuíca right after the dialog opens.
            return true; // retorna true para indicar que o evento foi consumido
        });

        // The handlers from here on are anonymous classes rather than lambdas but do the same
        // three steps in the same order.
        buttonSurdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playSurdoSound();  // Chama o método correto para tocar o som do surdo
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });
        // Same pattern as the cuíca long press, opening the surdo sample sheet instead.
        buttonSurdo.setOnLongClickListener(view -> {
            showBottomSheetDialogSurdo();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            return true; // retorna true para indicar que o evento foi consumido
        });

        // Repique tap: recompute the speed, toggle the repique loop, then resynchronise all
        // running loops.
        buttonRepique.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playRepiqueSound();  // Chama o método correto para tocar o som do repique
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });
        // Opens the repique sample sheet, which also stops all loops, then dims every button.
        buttonRepique.setOnLongClickListener(view -> {
            showBottomSheetDialogRepique();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            return true; // retorna true para indicar que o evento foi consumido
        });
        // Tantan tap, same three steps as the other instrument buttons.
        buttonTantan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playTantanSound();  // Chama o método correto para tocar o som do tantan
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });
        // Opens the tantan sample sheet and dims every button; true consumes the press.
        buttonTantan.setOnLongClickListener(view -> {
            showBottomSheetDialogTantan();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            return true; // retorna true para indicar que o evento foi consumido
        });

        // Pandeiro tap, same three steps as the other instrument buttons.
        buttonPandeiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playPandeiroSound();  // Chama o método correto para tocar o som do pandeiro
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });
        // Opens the pandeiro sample sheet and dims every button; true consumes the press.
        buttonPandeiro.setOnLongClickListener(view -> {
            showBottomSheetDialogPandeiro();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            return true; // retorna true para indicar que o evento foi consumido
        });

        // Anel tap, same three steps as the other instrument buttons.
        buttonAnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playAnelSound();  // Chama o método correto para tocar o som do anel
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });
        // Opens the anel sample sheet and dims every button; true consumes the press.
        buttonAnel.setOnLongClickListener(view -> {
            showBottomSheetDialogAnel();
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

            return true; // retorna true para indicar que o evento foi consumido
        });

        // The shaker has a tap listener only, so it has no sample picker and keeps shaker_1 for
        // the life of the fragment.
        buttonShaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackSpeed = (float) currentBPM / 90.0f;  // Atualiza a velocidade de reprodução
                playShakerSound();  // Chama o método correto para tocar o som do shaker
                checkCurrentlyPlayingSounds();  // Para recolocar a velocidade e loop dos sons
            }
        });

        return rootView;
    }

    /**
     * Looks the label up in the given root each time instead of caching it, and writes the plain
     * number followed by " BPM", for example "95 BPM".
     */
    private void updateBPMText(View rootView) {
        TextView textViewBPM = rootView.findViewById(R.id.textViewBPM);
        textViewBPM.setText(currentBPM + " BPM");
    }

    /**
     * Toggle: a player reporting isPlaying is stopped and rewound, while any other state (idle,
     * stopped, or still preparing) leads to a fresh start, so the button acts as an on/off switch
     * for a looped sample.
     */
    private void playAgogoSound() {
        // The stop branch also rewinds to 0 so that a later start, which reloads the media item
        // anyway, begins at the top of the sample.
        if (agogoPlayer != null && agogoPlayer.isPlaying()) {
            agogoPlayer.stop();
            agogoPlayer.seekTo(0);
            buttonAgogo.setBackgroundResource(R.drawable.button_apagado);
        } else {
            // Speed is applied before prepare and play so the loop starts at the current tempo
            // ratio rather than at normal speed.
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            agogoPlayer.setPlaybackParameters(playbackParameters);
            // REPEAT_MODE_ONE loops the single media item forever, so the sample keeps sounding
            // until it is toggled off, stopped by a tempo change, or stopped by a dialog.
            agogoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            // Setting the media item on every start is what makes a URI changed by a dialog take
            // effect, since stop() leaves the player idle and it must be prepared again before
            // play.
            agogoPlayer.setMediaItem(MediaItem.fromUri(agogoSoundUri));
            agogoPlayer.prepare();
            agogoPlayer.play();
            // The lit drawable is set as soon as play() is called, before the player actually
            // reports playing.
            buttonAgogo.setBackgroundResource(R.drawable.button_acesso);

        }
    }

    /**
     * Same toggle as playAgogoSound for the tamborim, using the same acesso/apagado drawable pair.
     */
    private void playTamborimSound() {
        if (tamborimPlayer != null && tamborimPlayer.isPlaying()) {
            tamborimPlayer.stop();
            tamborimPlayer.seekTo(0);
            buttonTamborim.setBackgroundResource(R.drawable.button_apagado);

        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            tamborimPlayer.setPlaybackParameters(playbackParameters);
            tamborimPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            tamborimPlayer.setMediaItem(MediaItem.fromUri(tamborimSoundUri));
            tamborimPlayer.prepare();
            tamborimPlayer.play();
            buttonTamborim.setBackgroundResource(R.drawable.button_acesso);

        }
    }

    /**
     * Same toggle as playAgogoSound, but the cuíca uses the button_pressione_ drawables that mark
     * buttons with a long-press sample picker.
     */
    private void playCuicaSound() {
        if (cuicaPlayer != null && cuicaPlayer.isPlaying()) {
            cuicaPlayer.stop();
            cuicaPlayer.seekTo(0);
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_apagado);

        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            cuicaPlayer.setPlaybackParameters(playbackParameters);
            cuicaPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            cuicaPlayer.setMediaItem(MediaItem.fromUri(cuicaSoundUri));
            cuicaPlayer.prepare();
            cuicaPlayer.play();
            buttonCuica.setBackgroundResource(R.drawable.button_pressione_aceso);

        }
    }

    /**
     * Same toggle for the surdo, using its current surdoSoundUri, which the surdo sheet may have
     * changed.
     */
    private void playSurdoSound() {
        if (surdoPlayer != null && surdoPlayer.isPlaying()) {
            surdoPlayer.stop();
            surdoPlayer.seekTo(0);
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_apagado);

        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            surdoPlayer.setPlaybackParameters(playbackParameters);
            surdoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            surdoPlayer.setMediaItem(MediaItem.fromUri(surdoSoundUri));
            surdoPlayer.prepare();
            surdoPlayer.play();
            buttonSurdo.setBackgroundResource(R.drawable.button_pressione_aceso);
        }
    }

    /**
     * Same toggle for the repique, loading whatever repiqueSoundUri holds at the moment of
     * starting.
     */
    private void playRepiqueSound() {
        if (repiquePlayer != null && repiquePlayer.isPlaying()) {
            repiquePlayer.stop();
            repiquePlayer.seekTo(0);
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_apagado);
        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            repiquePlayer.setPlaybackParameters(playbackParameters);
            repiquePlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            repiquePlayer.setMediaItem(MediaItem.fromUri(repiqueSoundUri));
            repiquePlayer.prepare();
            repiquePlayer.play();
            buttonRepique.setBackgroundResource(R.drawable.button_pressione_aceso);
        }
    }
    /**
     * Same toggle for the tantan, with the pressione drawables.
     */
    private void playTantanSound() {
        if (tantanPlayer != null && tantanPlayer.isPlaying()) {
            tantanPlayer.stop();
            tantanPlayer.seekTo(0);
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_apagado);
        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            tantanPlayer.setPlaybackParameters(playbackParameters);
            tantanPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            tantanPlayer.setMediaItem(MediaItem.fromUri(tantanSoundUri));
            tantanPlayer.prepare();
            tantanPlayer.play();
            buttonTantan.setBackgroundResource(R.drawable.button_pressione_aceso);

        }
    }
    /**
     * Same toggle for the pandeiro, with the pressione drawables.
     */
    private void playPandeiroSound() {
        if (pandeiroPlayer != null && pandeiroPlayer.isPlaying()) {
            pandeiroPlayer.stop();
            pandeiroPlayer.seekTo(0);
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_apagado);
        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            pandeiroPlayer.setPlaybackParameters(playbackParameters);
            pandeiroPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            pandeiroPlayer.setMediaItem(MediaItem.fromUri(pandeiroSoundUri));
            pandeiroPlayer.prepare();
            pandeiroPlayer.play();
            buttonPandeiro.setBackgroundResource(R.drawable.button_pressione_aceso);
        }
    }

    /**
     * Same toggle for the anel, with the pressione drawables.
     */
    private void playAnelSound() {
        if (anelPlayer != null && anelPlayer.isPlaying()) {
            anelPlayer.stop();
            anelPlayer.seekTo(0);
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_apagado);
        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            anelPlayer.setPlaybackParameters(playbackParameters);
            anelPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            anelPlayer.setMediaItem(MediaItem.fromUri(anelSoundUri));
            anelPlayer.prepare();
            anelPlayer.play();
            buttonAnel.setBackgroundResource(R.drawable.button_pressione_aceso);


        }
    }

    /**
     * Same toggle for the shaker, which shares the acesso/apagado drawables with the agogô and
     * tamborim.
     */
    private void playShakerSound() {
        if (shakerPlayer != null && shakerPlayer.isPlaying()) {
            shakerPlayer.stop();
            shakerPlayer.seekTo(0);
            buttonShaker.setBackgroundResource(R.drawable.button_apagado);

        } else {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            shakerPlayer.setPlaybackParameters(playbackParameters);
            shakerPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            shakerPlayer.setMediaItem(MediaItem.fromUri(shakerSoundUri));
            shakerPlayer.prepare();
            shakerPlayer.play();
            buttonShaker.setBackgroundResource(R.drawable.button_acesso);

        }
    }

    /**
     * Restarts the running loops at the current playbackSpeed: it records by name which players
     * report isPlaying, stops them all, then replays exactly those through playSound; button
     * backgrounds are left as they are, since the same loops end up on.
     */
    private void checkCurrentlyPlayingSounds() {
        // Names rather than player references are collected, and the switch below maps each name
        // back to its player and URI field, so a name added here needs a matching case.
        ArrayList<String> playingSounds = new ArrayList<>();

        // A player that was started a moment earlier may still be preparing and not report
        // isPlaying, in which case it is neither recorded nor stopped by stopSound and keeps
        // running at the speed it was started with.
        if (agogoPlayer != null && agogoPlayer.isPlaying()) playingSounds.add("Agogo");
        if (tamborimPlayer != null && tamborimPlayer.isPlaying()) playingSounds.add("Tamborim");
        if (cuicaPlayer != null && cuicaPlayer.isPlaying()) playingSounds.add("Cuíca");
        if (surdoPlayer != null && surdoPlayer.isPlaying()) playingSounds.add("Surdo");
        if (repiquePlayer != null && repiquePlayer.isPlaying()) playingSounds.add("Repique");
        if (tantanPlayer != null && tantanPlayer.isPlaying()) playingSounds.add("Tantan");
        if (pandeiroPlayer != null && pandeiroPlayer.isPlaying()) playingSounds.add("Pandeiro");
        if (anelPlayer != null && anelPlayer.isPlaying()) playingSounds.add("Anel");
        if (shakerPlayer != null && shakerPlayer.isPlaying()) playingSounds.add("Shaker");

        // Parar todos os sons
        stopAllSounds();

        // Reiniciar os sons que estavam tocando, com a velocidade atual
        for (String sound : playingSounds) {
            // A name with no matching case would simply not be restarted; each case passes the
            // instrument's current URI, so a sample chosen in a dialog is what resumes.
            switch (sound) {
                case "Agogo":
                    playSound(agogoPlayer, agogoSoundUri);
                    break;
                case "Tamborim":
                    playSound(tamborimPlayer, tamborimSoundUri);
                    break;
                case "Cuíca":
                    playSound(cuicaPlayer, cuicaSoundUri);
                    break;
                case "Surdo":
                    playSound(surdoPlayer, surdoSoundUri);
                    break;
                case "Repique":
                    playSound(repiquePlayer, repiqueSoundUri);
                    break;
                case "Tantan":
                    playSound(tantanPlayer, tantanSoundUri);
                    break;
                case "Pandeiro":
                    playSound(pandeiroPlayer, pandeiroSoundUri);
                    break;
                case "Anel":
                    playSound(anelPlayer, anelSoundUri);
                    break;
                case "Shaker":
                    playSound(shakerPlayer, shakerSoundUri);
                    break;
            }
        }
    }

    /**
     * Stops all nine players in the same way, without touching any button background; callers that
     * need the buttons dimmed reset them themselves.
     */
    private void stopAllSounds() {
        stopSound(agogoPlayer);
        stopSound(tamborimPlayer);
        stopSound(cuicaPlayer);
        stopSound(surdoPlayer);
        stopSound(repiquePlayer);
        stopSound(tantanPlayer);
        stopSound(pandeiroPlayer);
        stopSound(anelPlayer);
        stopSound(shakerPlayer);
    }

    /**
     * Unlike the play methods, this only stops and rewinds and never reloads media, so the player
     * stays idle until a play method prepares it again.
     */
    private void stopSound(ExoPlayer player) {
        // Players that are paused, idle or preparing are skipped, so calling it on an already
        // stopped player does nothing.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.seekTo(0);
        }
    }

    /**
     * Starts a loop unconditionally, with no toggle, for the restart path; the steps match the
     * start branch of the play methods, with the same speed, repeat mode and fresh media item, but
     * in a slightly different order, which does not change the result because everything is set
     * before prepare.
     */
    private void playSound(ExoPlayer player, Uri soundUri) {
        if (player == null) {
            player = new ExoPlayer.Builder(requireContext()).build();
        }
        // Passing the URI in means the restart uses whatever sample the instrument currently has
        // selected.
        player.setMediaItem(MediaItem.fromUri(soundUri));
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
        player.prepare();
        player.play();
    }

    /**
     * All six sample-picker dialogs share this shape: stop every loop, inflate a bottom-sheet
     * layout with a radio group and a confirm button, and on confirm map the checked button's
     * label to a raw resource, store it in the instrument's URI field, toast and dismiss.
     */
    private void showBottomSheetDialogPandeiro() {
        // Stopping first means no loop keeps running with the old sample; the new sample is heard
        // only after the pandeiro is tapped again.
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        // Inflated with a null parent because BottomSheetDialog.setContentView supplies the
        // container.
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_pandeiro, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupPandeiros = bottomSheetView.findViewById(R.id.radioGroupPandeiros);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            // RadioGroup returns -1 when nothing is checked, which takes the else branch below and
            // leaves the dialog open.
            int selectedId = radioGroupPandeiros.getCheckedRadioButtonId();
            // Any checked button leads to the toast and dismiss, even if its label matches none of
            // the branches, in which case pandeiroSoundUri keeps its previous value.
            if (selectedId != -1) {
                RadioButton selectedPandeiro = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedPandeiro.getText().toString();
                // Matching is by the exact visible text of the radio button, so these strings must
                // stay identical to the labels in bottom_sheet_pandeiro, including spacing.
                if (selectedText.equals("Pandeiro 1")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_1);
                }else if (selectedText.equals("Pandeiro 2")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_2);
                }else if (selectedText.equals("Pandeiro 3")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_3);
                }else if (selectedText.equals("Pandeiro 4")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_4);
                }else if (selectedText.equals("Pandeiro 5")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_5);
                }else if (selectedText.equals("Pandeiro 6")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_6);
                }else if (selectedText.equals("Pandeiro 7")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_7);
                }else if (selectedText.equals("Pandeiro 8")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_8);
                }else if (selectedText.equals("Pandeiro 9")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_9);
                }else if (selectedText.equals("Pandeiro 10")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_10);
                }else if (selectedText.equals("Pandeiro 12")) {
                    pandeiroSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.pandeiro_11);
                }

                // The toast reports the label text itself, for example "Pandeiro 3 foi selecionado
                // ".
                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();

            } else {
                // Shown when confirm is pressed with nothing checked; the sheet stays open so the
                // user can choose.
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });

        // A new dialog and view are built on every long press, so no radio selection is kept
        // between openings.
        bottomSheetDialog.show();
    }
    /**
     * Same flow as the pandeiro sheet for the repique, matching the labels in bottom_sheet_repique
     * and writing repiqueSoundUri.
     */
    private void showBottomSheetDialogRepique() {
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_repique, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupRepiques = bottomSheetView.findViewById(R.id.radioGroupRepiques);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            int selectedId = radioGroupRepiques.getCheckedRadioButtonId();
            // Nothing checked gives -1 and the reminder toast; a checked label that matches no
            // branch still dismisses and leaves the URI unchanged.
            if (selectedId != -1) {
                RadioButton selectedRepique = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedRepique.getText().toString();
                if (selectedText.equals("Repique 1")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_1);
                }else if (selectedText.equals("Repique 2")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_2);
                }else if (selectedText.equals("Repique 3")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_3);
                }else if (selectedText.equals("Repique 4")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_4);
                }else if (selectedText.equals("Repique 5")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_5);
                }else if (selectedText.equals("Repique 6")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_6);
                }else if (selectedText.equals("Repique 7")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_7);
                }else if (selectedText.equals("Repique 8")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_8);
                }else if (selectedText.equals("Repique 9")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_9);
                }else if (selectedText.equals("Repique 10")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_10);
                }else if (selectedText.equals("Repique 12")) {
                    repiqueSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.repique_11);
                }

                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            } else {
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });


        bottomSheetDialog.show();
    }

    /**
     * Same flow for the surdo, with six labels, and the radio group id here is radioGroupSurdo,
     * singular.
     */
    private void showBottomSheetDialogSurdo() {
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_surdo, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupSurdos = bottomSheetView.findViewById(R.id.radioGroupSurdo);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            int selectedId = radioGroupSurdos.getCheckedRadioButtonId();
            if (selectedId != -1) {
                RadioButton selectedSurdo = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedSurdo.getText().toString();
                // Labels "Surdo 1" to "Surdo 6" map to raw files surdo_1 to surdo_6 in order.
                if (selectedText.equals("Surdo 1")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_1);
                }else if (selectedText.equals("Surdo 2")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_2);
                }else if (selectedText.equals("Surdo 3")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_3);
                }else if (selectedText.equals("Surdo 4")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_4);
                }else if (selectedText.equals("Surdo 5")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_5);
                }else if (selectedText.equals("Surdo 6")) {
                    surdoSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.surdo_6);
                }

                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            } else {
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });


        bottomSheetDialog.show();
    }
    /**
     * Same flow for the tantan, with labels "Tantan 1" to "Tantan 8" mapped to tantan_1 to
     * tantan_8, writing tantanSoundUri.
     */
    private void showBottomSheetDialogTantan() {
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_tantan, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupTantans = bottomSheetView.findViewById(R.id.radioGroupTantan);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            int selectedId = radioGroupTantans.getCheckedRadioButtonId();
            if (selectedId != -1) {
                RadioButton selectedTantan = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedTantan.getText().toString();
                if (selectedText.equals("Tantan 1")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_1);
                }else if (selectedText.equals("Tantan 2")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_2);
                }else if (selectedText.equals("Tantan 3")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_3);
                }else if (selectedText.equals("Tantan 4")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_4);
                }else if (selectedText.equals("Tantan 5")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_5);
                }else if (selectedText.equals("Tantan 6")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_6);
                }else if (selectedText.equals("Tantan 7")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_7);
                }else if (selectedText.equals("Tantan 8")) {
                    tantanSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.tantan_8);
                }

                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            } else {
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });


        bottomSheetDialog.show();
    }

    /**
     * Same flow for the cuíca, writing cuicaSoundUri; the label strings are compared exactly as
     * written in the branches below, accents included.
     */
    private void showBottomSheetDialogCuica() {
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_cuica, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupCuicas = bottomSheetView.findViewById(R.id.radioGroupCuica);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            int selectedId = radioGroupCuicas.getCheckedRadioButtonId();
            if (selectedId != -1) {
                RadioButton selectedCuica = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedCuica.getText().toString();
                if (selectedText.equals("Cuica 1")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_1);
                }else if (selectedText.equals("Cuíca 2")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_2);
                }else if (selectedText.equals("Cuíca 3")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_3);
                }else if (selectedText.equals("Cuíca 4")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_4);
                }else if (selectedText.equals("Cuíca 5")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_5);
                }else if (selectedText.equals("Cuíca 6")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_6);
                }else if (selectedText.equals("Cuíca 7")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_7);
                }else if (selectedText.equals("Cuíca 8")) {
                    cuicaSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.cuica_8);
                }

                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            } else {
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });


        bottomSheetDialog.show();
    }
    /**
     * Same flow for the anel, with labels "Anel 1" to "Anel 12" mapped in order to anel_1 to
     * anel_12.
     */
    private void showBottomSheetDialogAnel() {
        stopAllSounds();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_anel, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        RadioGroup radioGroupAneis = bottomSheetView.findViewById(R.id.radioGroupAnel);
        Button buttonUserEsse = bottomSheetView.findViewById(R.id.buttonUserEsse);

        buttonUserEsse.setOnClickListener(view -> {
            int selectedId = radioGroupAneis.getCheckedRadioButtonId();
            if (selectedId != -1) {
                RadioButton selectedAnel = bottomSheetView.findViewById(selectedId);
                String selectedText = selectedAnel.getText().toString();
                if (selectedText.equals("Anel 1")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_1);
                }else if (selectedText.equals("Anel 2")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_2);
                }else if (selectedText.equals("Anel 3")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_3);
                }else if (selectedText.equals("Anel 4")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_4);
                }else if (selectedText.equals("Anel 5")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_5);
                }else if (selectedText.equals("Anel 6")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_6);
                }else if (selectedText.equals("Anel 7")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_7);
                }else if (selectedText.equals("Anel 8")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_8);
                }else if (selectedText.equals("Anel 9")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_9);
                }else if (selectedText.equals("Anel 10")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_10);
                }else if (selectedText.equals("Anel 11")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_11);
                }else if (selectedText.equals("Anel 12")) {
                    anelSoundUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.anel_12);
                }

                Toast.makeText(getContext(), selectedText + " foi selecionado ", Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
            } else {
                Toast.makeText(getContext(), "Por favor, selecione uma opção", Toast.LENGTH_SHORT).show();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Players are released here instead of in onDestroyView because they were built in onCreate
     * and outlive the view.
     */
    @Override
    public void onDestroy() {
        // Calling super first is allowed here because the release calls below do not depend on the
        // fragment's state.
        super.onDestroy();
        // Libere recursos de todos os players ao finalizar
        releasePlayer(agogoPlayer);
        // Each player is released in turn; the fields keep their references afterwards, so no play
        // method should run after this point.
        releasePlayer(tamborimPlayer);
        releasePlayer(cuicaPlayer);
        releasePlayer(surdoPlayer);
        releasePlayer(repiquePlayer);
        releasePlayer(tantanPlayer);
        releasePlayer(pandeiroPlayer);
        releasePlayer(anelPlayer);
        releasePlayer(shakerPlayer);
    }

    /**
     * The null check lets this be called for any player field; release() frees the player's
     * decoders and audio resources, and the instance cannot be used afterwards.
     */
    private void releasePlayer(ExoPlayer player) {
        if (player != null) {
            player.release();
        }
    }

}
