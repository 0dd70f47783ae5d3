/*
 * Sets up the main screen: window flags, Firebase, a splash fragment, a bound connectivity service
 * and a first network check. On every resume it asks GerenciadorDeAssinaturas for purchases. The
 * purchase callback combines the device purchase with the user's Firestore "userPRO" flag and
 * saves the result as "isPro" in "AppPreferences". onCreate reads that saved value into isPro,
 * which decides the offline screen: favorites for PRO users, a connection-problem screen
 * otherwise. When online, TesteDeConexao only initializes Audience Network ads, while
 * TesteDeConexao2 downloads the "cifras" collection and opens MenuFragment with it.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.pellarex.acordesparacavaquinho.FavoritosFragment;
import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.assinaturas.GerenciadorDeAssinaturas;
import com.pellarex.acordesparacavaquinho.cifras.Musica;
import com.pellarex.acordesparacavaquinho.conexao.ConnectivityService;
import com.pellarex.acordesparacavaquinho.conexao.ProblemasConexaoFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the listener for GerenciadorDeAssinaturas; onPurchasesQueried is the only callback
 * here with a body, and the others are empty.
 */
public class MainActivity extends AppCompatActivity implements GerenciadorDeAssinaturas.AssinaturaListener {
    // Adiciona a instância do Firestore
    private FirebaseFirestore db;
    /**
     * Read from preferences only in onCreate; later calls to salvarEstadoPro write preferences,
     * not this field, so a new status reaches the offline routing only after the activity is
     * created again.
     */
    private boolean isPro = false;
    private ConnectivityService connectivityService;
    /**
     * Set from bindService's return value and by the connection callbacks; onDestroy unbinds only
     * while it is true.
     */
    private boolean isBound = false;
    private static final String TAG = "MyActivity";

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onPurchaseSuccessful(Purchase purchase) {
    }

    @Override
    public void onPurchaseFailed(BillingResult billingResult) {
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
        // Computed before the asynchronous Firestore read so both the success and failure
        // listeners can use it.
        boolean hasValidPurchase = checkPurchases(purchases);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Reads usuarios/<uid>; the listeners run later, so the preference is written after
            // this method has returned.
            FirebaseFirestore.getInstance().document("usuarios/" + user.getUid())
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        // getBoolean returns null when the field is missing; Boolean.TRUE.equals
                        // turns both null and false into false.
                        boolean isProFirebase = Boolean.TRUE.equals(documentSnapshot.getBoolean("userPRO"));
                        
                        // O usuário é PRO final se a compra OU o status no Firebase for verdadeiro.
                        boolean finalIsPro = hasValidPurchase || isProFirebase;
                        
                        salvarEstadoPro(finalIsPro);
                        logStatus(finalIsPro, hasValidPurchase, isProFirebase);
                    })
                    .addOnFailureListener(e -> {
                        // Se falhar, confia apenas na compra feita no dispositivo.
                        salvarEstadoPro(hasValidPurchase); 
                        Log.e("PROStatus", "Erro ao verificar Firebase", e);
                    });
        } else {
            // Se não houver usuário, confia apenas na compra feita.
            salvarEstadoPro(hasValidPurchase); 
            // With no signed-in user, Firebase is logged as false and the final status equals the
            // purchase result.
            logStatus(hasValidPurchase, hasValidPurchase, false);
        }
    }

    /**
     * Returns at the first purchase that lists "pro_user" and is PURCHASED; a pending purchase of
     * that product does not count, and an empty list yields false.
     */
    private boolean checkPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains("pro_user")) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Requires a signed-in user, since getCurrentUser() is dereferenced directly; Firestore's
     * update fails, and only logs, when the document does not exist.
     */
    private void atualizarProNoFirebase(boolean ehPro) {
        // Obter o UID do usuário atual
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentReference docRef = FirebaseFirestore.getInstance().collection("usuarios").document(uid);

        docRef.update("userPRO", ehPro)
                .addOnFailureListener(e -> Log.e("PROStatus", "Erro ao atualizar PRO", e));
    }

    @Override
    public void onProductDetailsQueried(Map<String, ProductDetails> productDetails) {
    }

    @Override
    public void onError(String message) {
    }

    /**
     * Uses the same preferences file and key that onCreate reads; apply() writes to disk
     * asynchronously.
     */
    private void salvarEstadoPro(boolean isPro) {
        getSharedPreferences("AppPreferences", MODE_PRIVATE)
                .edit()
                .putBoolean("isPro", isPro)
                .apply();
    }

    /**
     * For example (true, false, true) logs "Status final: true (Compra: false, Firebase: true)".
     */
    private void logStatus(boolean finalIsPro, boolean pro, boolean userPRO) {
        Log.d("PROStatus", String.format(
                Locale.getDefault(),
                "Status final: %b (Compra: %b, Firebase: %b)",
                finalIsPro,
                pro,
                userPRO
        ));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built on each resume, so purchase status is checked every time the
        // activity comes back to the foreground.
        GerenciadorDeAssinaturas billingManager = new GerenciadorDeAssinaturas(this, this, this);
        billingManager.queryPurchases();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 30 and newer use setDecorFitsSystemWindows; older versions get
        // FLAG_LAYOUT_NO_LIMITS; both let the layout draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.cinza));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Carrega o estado PRO do SharedPreferences
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // Defaults to false when no purchase check has saved a value yet, as on first launch.
        isPro = sharedPreferences.getBoolean("isPro", false);

        // Desativa o tema noturno
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_main);

        // Inicializar o Firebase
        FirebaseApp.initializeApp(this);
        db = FirebaseFirestore.getInstance();

        // Exibe o SplashFragment ao iniciar a Activity
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            SplashFragment splashFragment = new SplashFragment();
            fragmentTransaction.replace(R.id.frameConteudo, splashFragment);
            fragmentTransaction.commit();
        }

        Intent serviceIntent = new Intent(this, ConnectivityService.class);
        // Bound from here, so onDestroy unbinds even if the service never connected.
        isBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Runs right away instead of waiting for onServiceConnected, so the first check does not
        // depend on the service binding.
        TesteDeConexao();
    }

    /**
     * Each document must hold nomeMusica, artista, curtidas, cifra and adicionado; the list keeps
     * the query's result order.
     */
    public void BaixarESalvarMusicas() {
        // Baixar cifras do Firestore
        db.collection("cifras")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<Musica> musicasList = new ArrayList<>();
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            String name = document.getString("nomeMusica");
                            String artistName = document.getString("artista");
                            // The stored long is narrowed to int.
                            int likes = document.getLong("curtidas").intValue();
                            String chords = document.getString("cifra");
                            // Keeps only whole seconds of the Firestore Timestamp and drops the
                            // nanoseconds.
                            long addedAt = document.getTimestamp("adicionado").getSeconds();
                            musicasList.add(new Musica(name, artistName, likes, chords, addedAt));
                        }
                        // The query can complete after the activity has finished, and a fragment
                        // transaction then would fail.
                        if (isActivityAlive()) {
                            iniciarMenuFragment(musicasList);
                        }
                    } else {
                        Log.w("FirestoreData", "Erro ao buscar documentos.", task.getException());
                    }
                });
    }

    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    private void iniciarMenuFragment(List<Musica> musicasList) {
        // Repeats the liveness test so that any caller of this method is guarded.
        if (!isDestroyed() && !isFinishing()) {
            MenuFragment menuFragment = MenuFragment.newInstance(musicasList);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameConteudo, menuFragment);
            // The query callback may run after state was saved; commitAllowingStateLoss avoids the
            // IllegalStateException that commit() would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    public void TesteDeConexao() {
        // Verificar se o dispositivo está conectado à internet
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // Also called by the connectivity service while the activity is in the background, after
        // its state was saved: the screen is swapped allowing that state loss.
        if (isConnected) {
            // The online branch changes no fragment, so whatever screen is showing stays.
            AudienceNetworkAds.initialize(this);
        } else if (isPro) {
            // Redirecionar para FavoritosFragment se PRO
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            FavoritosFragment favoritosFragment = new FavoritosFragment();
            fragmentTransaction.replace(R.id.frameConteudo, favoritosFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // Redirecionar para ProblemasConexaoFragment se não for PRO
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ProblemasConexaoFragment problemasConexaoFragment = new ProblemasConexaoFragment();
            fragmentTransaction.replace(R.id.frameConteudo, problemasConexaoFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same network test as TesteDeConexao, but the online branch loads the songs; the offline
     * branches use commit(), which throws if the activity's state has already been saved.
     */
    public void TesteDeConexao2() {
        // Verificar se o dispositivo está conectado à internet
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            // Both the online result and the menu screen arrive asynchronously through the
            // Firestore listener.
            BaixarESalvarMusicas();

        } else if (isPro) {
            // Redirecionar para FavoritosFragment se PRO
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            FavoritosFragment favoritosFragment = new FavoritosFragment();
            fragmentTransaction.replace(R.id.frameConteudo, favoritosFragment);
            fragmentTransaction.commit();
        } else {
            // Redirecionar para ProblemasConexaoFragment se não for PRO
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ProblemasConexaoFragment problemasConexaoFragment = new ProblemasConexaoFragment();
            fragmentTransaction.replace(R.id.frameConteudo, problemasConexaoFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Initialized with the instance before onCreate runs, so bindService gets a non-null
     * connection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Obter a instância do Serviço de Conectividade
            ConnectivityService.LocalBinder binder = (ConnectivityService.LocalBinder) service;
            // The LocalBinder cast gives direct access to the service object inside the same
            // process.
            connectivityService = binder.getService();
            isBound = true;
            Log.d(TAG, "Conectado ao ConnectivityService");

            // Definir o listener para mudanças de conectividade
            connectivityService.setConnectivityChangeListener(isConnected -> {
                Log.d(TAG, "Mudança de conectividade detectada: " + isConnected);
                TesteDeConexao();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the service's process is lost; with the flag false, onDestroy skips
            // unbindService.
            isBound = false;
            Log.d(TAG, "Desconectado do ConnectivityService");
        }
    };

    @Override
    protected void onDestroy() {
        // Unbinding happens only when binding succeeded, and the flag is cleared so it happens
        // once.
        super.onDestroy();
        // Desvincular o serviço
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }
}
