/*
 * Loops one recorded click track at a time, one per tempo from 60 to 150 bpm in steps of 10, and
 * shows the current tempo as text. onCreate prepares all ten players, hides every button except
 * dir60 and starts the 60 track. Each tempo method then updates the text, shows its own buttons,
 * hides its neighbours' buttons, starts its own player, and stops a neighbour by releasing it and
 * putting a fresh player in its field. The ten player fields and the button visibilities are the
 * only state the methods share. onPause releases and recreates all ten players and closes the
 * screen, and onDestroy then releases that last set.
 */
package com.pellarex.acordesparacavaquinho;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MetronomoActivity extends AppCompatActivity {

    /**
     * Banner view; its ad is requested once in onCreate and not touched again.
     */
    private AdView mAdView;

    private TextView textVelocidade;
    /**
     * Button visibility is the only record of which tempo is active. At 60 only dir60 shows, at
     * 150 only esq150 shows, and each tempo in between shows its own dir/esq pair.
     */
    private Button dir60, esq70, dir70, esq80, dir80, esq90, dir90, esq100, dir100, esq110, dir110, esq120, dir120, esq130, dir130, esq140, dir140, esq150;
    /**
     * One player per tempo, each fed by its own raw clip. After every release the field is given a
     * new player, so each field holds a usable player at all times outside the moment between
     * release and create.
     */
    private MediaPlayer media60, media70, media80, media90, media100, media110, media120, media130, media140, media150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_metronomo);


        //TELA ACESA AQUI
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //ADMOBE SECTION
        mAdView = findViewById(R.id.adView);
        // A single default request, built once and passed to the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //INICIA A MEDIA
        media60 = MediaPlayer.create(getApplicationContext(), R.raw.sessenta);
        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it later without calling prepare first.
        media70 = MediaPlayer.create(getApplicationContext(), R.raw.setenta);
        media80 = MediaPlayer.create(getApplicationContext(), R.raw.oitenta);
        media90 = MediaPlayer.create(getApplicationContext(), R.raw.noventa);
        media100 = MediaPlayer.create(getApplicationContext(), R.raw.cem);
        media110 = MediaPlayer.create(getApplicationContext(), R.raw.centoedez);
        media120 = MediaPlayer.create(getApplicationContext(), R.raw.centoevinte);
        media130 = MediaPlayer.create(getApplicationContext(), R.raw.centoetrinta);
        media140 = MediaPlayer.create(getApplicationContext(), R.raw.centoequarenta);
        media150 = MediaPlayer.create(getApplicationContext(), R.raw.centoecinquenta);

        textVelocidade = findViewById(R.id.textVelocidade);
        dir60 = findViewById(R.id.dir60);
        esq70 = findViewById(R.id.esq70);
        dir70 = findViewById(R.id.dir70);
        esq80 = findViewById(R.id.esq80);
        dir80 = findViewById(R.id.dir80);
        esq90 = findViewById(R.id.esq90);
        dir90 = findViewById(R.id.dir90);
        esq100 = findViewById(R.id.esq100);
        dir100 = findViewById(R.id.dir100);
        esq110 = findViewById(R.id.esq110);
        dir110 = findViewById(R.id.dir110);
        esq120 = findViewById(R.id.esq120);
        dir120 = findViewById(R.id.dir120);
        esq130 = findViewById(R.id.esq130);
        dir130 = findViewById(R.id.dir130);
        esq140 = findViewById(R.id.esq140);
        dir140 = findViewById(R.id.dir140);
        esq150 = findViewById(R.id.esq150);


        //MAIS 1 e 2 ESCONDIDO AQUI
        dir70.setVisibility(View.INVISIBLE);
        esq70.setVisibility(View.INVISIBLE);

        dir80.setVisibility(View.INVISIBLE);
        esq80.setVisibility(View.INVISIBLE);

        dir90.setVisibility(View.INVISIBLE);
        esq90.setVisibility(View.INVISIBLE);

        dir100.setVisibility(View.INVISIBLE);
        esq100.setVisibility(View.INVISIBLE);

        dir110.setVisibility(View.INVISIBLE);
        esq110.setVisibility(View.INVISIBLE);

        dir120.setVisibility(View.INVISIBLE);
        esq120.setVisibility(View.INVISIBLE);

        dir130.setVisibility(View.INVISIBLE);
        esq130.setVisibility(View.INVISIBLE);

        dir140.setVisibility(View.INVISIBLE);
        esq140.setVisibility(View.INVISIBLE);

        esq150.setVisibility(View.INVISIBLE);

        // The screen opens at 60 bpm, looping as every tempo does.
        media60.setLooping(true);
        media60.start();



    } //FINAL DO ON CREATE




    /**
     * Switches to 60 bpm. Its only neighbour is 70, so only the 70 pair is hidden and only the 70
     * player is released and recreated.
     */
    public void sessentabpm(View view) {

        // The displayed tempo is fixed text; it is not read back from any player.
        textVelocidade.setText("60");

        // dir60 has to be shown again because setentabpm hides it.
        dir60.setVisibility(View.VISIBLE);
        dir70.setVisibility(View.INVISIBLE);
        esq70.setVisibility(View.INVISIBLE);



        if (media60 != null) {

            media60.setLooping(true);
            media60.start();
            media70.isPlaying();
            // Releasing the 70 player silences it if it was the one looping. This is the only
            // player touched, because 70 is the only tempo from which 60 can be reached by one
            // step.
            media70.release();
            // A released MediaPlayer cannot be used again. Replacing it with a new player from
            // create, which comes back prepared, lets the next selection of 70 play.
            media70 = MediaPlayer.create(getApplicationContext(), R.raw.setenta);
            
        }
    }

    /**
     * Every middle tempo follows the same steps: show its own pair, hide both neighbours' pairs,
     * start its player, then release and recreate only the two neighbouring players. This relies on
     * each change being one step away from the current tempo.
     */
    public void setentabpm(View view) {

        textVelocidade.setText("70");

        // 60 has only the dir60 button, so that is all that needs hiding on this side.
        dir60.setVisibility(View.INVISIBLE);
        dir80.setVisibility(View.INVISIBLE);
        esq80.setVisibility(View.INVISIBLE);

        dir70.setVisibility(View.VISIBLE);
        esq70.setVisibility(View.VISIBLE);
        
        if (media70 != null) {

            media70.setLooping(true);
            // The new clip starts before the neighbours are released, so one of them may still be
            // sounding for an instant.
            media70.start();
            media60.isPlaying();
            // Both neighbours are released even though at most one of them was playing. For
            // example, going from 60 to 70 stops the looping 60 player and also rebuilds the idle
            // 80 player.
            media60.release();
            media60 = MediaPlayer.create(getApplicationContext(), R.raw.sessenta);

            media80.isPlaying();
            media80.release();
            media80 = MediaPlayer.create(getApplicationContext(), R.raw.oitenta);

        }
    }

    /**
     * Same steps as setentabpm, with 70 and 90 as the neighbours.
     */
    public void oitentabpm(View view) {

        textVelocidade.setText("80");

        dir70.setVisibility(View.INVISIBLE);
        esq70.setVisibility(View.INVISIBLE);
        dir90.setVisibility(View.INVISIBLE);
        esq90.setVisibility(View.INVISIBLE);

        dir80.setVisibility(View.VISIBLE);
        esq80.setVisibility(View.VISIBLE);
        
        // MediaPlayer.create returns null if the clip can't be set up. In that case playback is
        // skipped here, but the text and buttons above have already changed.
        if (media80 != null) {

            media80.setLooping(true);
            media80.start();
            media70.isPlaying();
            media70.release();
            media70 = MediaPlayer.create(getApplicationContext(), R.raw.setenta);

            media90.isPlaying();
            media90.release();
            media90 = MediaPlayer.create(getApplicationContext(), R.raw.noventa);

        }
    }

    /**
     * Same steps, with 80 and 100 as the neighbours.
     */
    public void noventabpm(View view) {

        textVelocidade.setText("90");

        dir80.setVisibility(View.INVISIBLE);
        esq80.setVisibility(View.INVISIBLE);
        dir100.setVisibility(View.INVISIBLE);
        esq100.setVisibility(View.INVISIBLE);

        dir90.setVisibility(View.VISIBLE);
        esq90.setVisibility(View.VISIBLE);
        
        if (media90 != null) {

            media90.setLooping(true);
            media90.start();
            media80.isPlaying();
            media80.release();
            media80 = MediaPlayer.create(getApplicationContext(), R.raw.oitenta);

            media100.isPlaying();
            media100.release();
            media100 = MediaPlayer.create(getApplicationContext(), R.raw.cem);

        }
    }

    /**
     * Same steps, with 90 and 110 as the neighbours.
     */
    public void cembpm(View view) {

        textVelocidade.setText("100");

        dir90.setVisibility(View.INVISIBLE);
        esq90.setVisibility(View.INVISIBLE);
        dir110.setVisibility(View.INVISIBLE);
        esq110.setVisibility(View.INVISIBLE);

        dir100.setVisibility(View.VISIBLE);
        esq100.setVisibility(View.VISIBLE);
        
        if (media100 != null) {

            media100.setLooping(true);
            media100.start();
            media90.isPlaying();
            media90.release();
            media90 = MediaPlayer.create(getApplicationContext(), R.raw.noventa);

            media110.isPlaying();
            media110.release();
            media110 = MediaPlayer.create(getApplicationContext(), R.raw.centoedez);

        }
    }

    /**
     * Same steps, with 100 and 120 as the neighbours.
     */
    public void centoedezbpm(View view) {

        textVelocidade.setText("110");

        dir100.setVisibility(View.INVISIBLE);
        esq100.setVisibility(View.INVISIBLE);
        dir120.setVisibility(View.INVISIBLE);
        esq120.setVisibility(View.INVISIBLE);

        dir110.setVisibility(View.VISIBLE);
        esq110.setVisibility(View.VISIBLE);
        
        if (media110 != null) {

            media110.setLooping(true);
            media110.start();
            media100.isPlaying();
            media100.release();
            media100 = MediaPlayer.create(getApplicationContext(), R.raw.cem);

            media120.isPlaying();
            media120.release();
            media120 = MediaPlayer.create(getApplicationContext(), R.raw.centoevinte);

        }
    }

    /**
     * Same steps, with 110 and 130 as the neighbours.
     */
    public void centoevintebpm(View view) {

        textVelocidade.setText("120");

        dir110.setVisibility(View.INVISIBLE);
        esq110.setVisibility(View.INVISIBLE);
        dir130.setVisibility(View.INVISIBLE);
        esq130.setVisibility(View.INVISIBLE);

        dir120.setVisibility(View.VISIBLE);
        esq120.setVisibility(View.VISIBLE);
        
        if (media120 != null) {

            media120.setLooping(true);
            media120.start();
            media110.isPlaying();
            media110.release();
            media110 = MediaPlayer.create(getApplicationContext(), R.raw.centoedez);

            media130.isPlaying();
            media130.release();
            media130 = MediaPlayer.create(getApplicationContext(), R.raw.centoetrinta);

        }
    }

    /**
     * Same steps, with 120 and 140 as the neighbours.
     */
    public void centoetrintabpm(View view) {

        textVelocidade.setText("130");

        dir120.setVisibility(View.INVISIBLE);
        esq120.setVisibility(View.INVISIBLE);
        dir140.setVisibility(View.INVISIBLE);
        esq140.setVisibility(View.INVISIBLE);

        dir130.setVisibility(View.VISIBLE);
        esq130.setVisibility(View.VISIBLE);
        
        if (media130 != null) {

            media130.setLooping(true);
            media130.start();
            media120.isPlaying();
            media120.release();
            media120 = MediaPlayer.create(getApplicationContext(), R.raw.centoevinte);

            media140.isPlaying();
            media140.release();
            media140 = MediaPlayer.create(getApplicationContext(), R.raw.centoequarenta);

        }
    }

    /**
     * Same steps, with 130 and 150 as the neighbours.
     */
    public void centoequarentabpm(View view) {

        textVelocidade.setText("140");

        dir130.setVisibility(View.INVISIBLE);
        esq130.setVisibility(View.INVISIBLE);
        // 150 has only the esq150 button, so it is the only one hidden on that side.
        esq150.setVisibility(View.INVISIBLE);

        dir140.setVisibility(View.VISIBLE);
        esq140.setVisibility(View.VISIBLE);
        
        if (media140 != null) {

            media140.setLooping(true);
            media140.start();
            media130.isPlaying();
            media130.release();
            media130 = MediaPlayer.create(getApplicationContext(), R.raw.centoetrinta);

            media150.isPlaying();
            media150.release();
            media150 = MediaPlayer.create(getApplicationContext(), R.raw.centoecinquenta);

        }
    }

    /**
     * This is the top end, so 140 is the only neighbour whose buttons are hidden and whose player
     * is released and recreated.
     */
    public void centoecinquentabpm(View view) {

        textVelocidade.setText("150");

        dir140.setVisibility(View.INVISIBLE);
        esq140.setVisibility(View.INVISIBLE);

        // 150 shows a single button, matching dir60 at the low end.
        esq150.setVisibility(View.VISIBLE);

        if (media150 != null) {

            media150.setLooping(true);
            // Only the 140 player is released afterwards, so this assumes 150 is entered from 140.
            media150.start();
            media140.isPlaying();
            media140.release();
            media140 = MediaPlayer.create(getApplicationContext(), R.raw.centoequarenta);
        }
    }


    //Aqui desliga a media qnd mudar de tela.
    @Override
    protected void onPause() {
        // When the screen is left, every player is released and recreated, whichever tempo was
        // playing, so no clip keeps sounding afterwards. onDestroy releases the new ones.
        super.onPause();

        media60.isPlaying();
        media60.release();
        media60 = MediaPlayer.create(getApplicationContext(), R.raw.sessenta);

        media70.isPlaying();
        media70.release();
        media70 = MediaPlayer.create(getApplicationContext(), R.raw.setenta);

        media80.isPlaying();
        media80.release();
        media80 = MediaPlayer.create(getApplicationContext(), R.raw.oitenta);

        media90.isPlaying();
        media90.release();
        media90 = MediaPlayer.create(getApplicationContext(), R.raw.noventa);

        media100.isPlaying();
        media100.release();
        media100 = MediaPlayer.create(getApplicationContext(), R.raw.cem);

        media110.isPlaying();
        media110.release();
        media110 = MediaPlayer.create(getApplicationContext(), R.raw.centoedez);

        media120.isPlaying();
        media120.release();
        media120 = MediaPlayer.create(getApplicationContext(), R.raw.centoevinte);

        media130.isPlaying();
        media130.release();
        media130 = MediaPlayer.create(getApplicationContext(), R.raw.centoetrinta);

        media140.isPlaying();
        media140.release();
        media140 = MediaPlayer.create(getApplicationContext(), R.raw.centoequarenta);

        media150.isPlaying();
        media150.release();
        media150 = MediaPlayer.create(getApplicationContext(), R.raw.centoecinquenta);

        // Closing the screen means that coming back to it runs onCreate again, which restarts at
        // 60 with all buttons reset.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after onPause has replaced every player, so each release here frees one of the
        // fresh, never-started players.
        for (MediaPlayer media : new MediaPlayer[]{media60, media70, media80, media90, media100,
                media110, media120, media130, media140, media150}) {
            media.release();
        }
    }
}
