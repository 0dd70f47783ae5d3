/*
 * Main menu that opens each feature screen. After the layout setup it keeps the screen on and
 * starts the ads SDK. Every public handler builds an explicit Intent for one activity and starts
 * it with no extras, leaving this menu on the back stack.
 */
package com.pellarex.acordesparacavaquinho;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pellarex.acordesparacavaquinho.musicas.MenuMusicasActivity;

public class MenuPrincipalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The ads SDK is also initialized in the feature screens, and the empty callback means
        // nothing here waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

    }

    /**
     * Each handler takes the clicked View, the shape android:onClick needs, and ignores it.
     */
    public void DicionarioAcordes(View view){
        Intent i = new Intent(this, AcordesActivity.class);
        startActivity(i);
    }
    public void Afinador(View view){
        Intent i= new Intent(this, AfinadorActivity.class);
        startActivity(i);
    }

    public void Metronomo(View view){
        Intent i= new Intent(this, MetronomoActivity.class);
        startActivity(i);
    }

    public void Acompanhamentos(View view){
        Intent i= new Intent(this, AcompanhamentosActivity.class);
        startActivity(i);
    }

    public void Musicas(View view){
        Intent i= new Intent(this, MenuMusicasActivity.class);
        startActivity(i);
    }
    public void TreinarJuntos(View view){
        Intent i= new Intent(this, TreinarJuntosActivity.class);
        startActivity(i);
    }
    public void TestarConhecimentos(View view){
        Intent i= new Intent(this, QuizActivity.class);
        startActivity(i);
    }
}
