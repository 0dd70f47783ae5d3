// Stand-in for Firebase Auth: signs in with a Google id token (the unsigned JWT of the Google sign-in
// stand-in) and keeps that user as the current user of the process until signOut().
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

public class FirebaseAuth {

    private static final FirebaseAuth instancia = new FirebaseAuth();

    private FirebaseUser usuarioAtual;

    public static FirebaseAuth getInstance() {
        return instancia;
    }

    public FirebaseUser getCurrentUser() {
        return usuarioAtual;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credencial) {
        TaskCompletionSource<AuthResult> fonte = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // A carga do id token (cabeçalho.carga.assinatura) traz a conta Google
                String carga = new String(Base64.decode(credencial.idToken.split("\\.")[1], Base64.URL_SAFE),
                        StandardCharsets.UTF_8);
                Map<String, String> conta = new Gson().fromJson(carga, new TypeToken<Map<String, String>>() {}.getType());
                FirebaseUser usuario = new FirebaseUser(Objects.requireNonNull(conta.get("sub")), conta.get("name"),
                        conta.get("email"), conta.get("picture"));
                usuarioAtual = usuario;
                fonte.setResult(() -> usuario);
            } catch (RuntimeException e) {
                // Sem id token ou id token ilegível
                fonte.setException(new IllegalArgumentException("The supplied auth credential is malformed or has expired.", e));
            }
        });
        return fonte.getTask();
    }

    public void signOut() {
        usuarioAtual = null;
    }
}
