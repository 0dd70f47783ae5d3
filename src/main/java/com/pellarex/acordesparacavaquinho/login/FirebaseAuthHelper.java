/*
 * Turns a Google account's id token into a Firebase credential and signs in with it, reporting the
 * result once through AuthCallback when the task completes.
 */
package com.pellarex.acordesparacavaquinho.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Entra no Firebase Auth com o token de id da conta Google.
 */
public class FirebaseAuthHelper {

    public interface AuthCallback {
        void onSuccess(FirebaseUser user);
        void onFailure(String message);
    }

    public void authenticateWithGoogle(GoogleSignInAccount account, AuthCallback callback) {
        // Only the id token is used; the access token is passed as null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        callback.onSuccess(task.getResult().getUser());
                    } else {
                        // Reports the exception's message, or a fixed text when the task has no
                        // exception.
                        callback.onFailure(task.getException() != null
                                ? task.getException().getMessage() : "Falha na autenticação");
                    }
                });
    }
}
