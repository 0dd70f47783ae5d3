/*
 * Wraps Google Sign-In for one fragment. The constructor builds a single client that asks for
 * email, profile and ID. When a client ID is given, it also asks for an ID token and a server auth
 * code. Interactive sign-in launches an activity from the fragment with RC_SIGN_IN, and the host
 * must hand the returned Intent to handleSignInResult or to handleSignInResultWithFirebase; the
 * second passes a successful account on to FirebaseAuthHelper. Sign-out and revoke tie their
 * listeners to the fragment's activity. All failures are turned into Portuguese user messages
 * through getErrorMessageFromException.
 */
package com.pellarex.acordesparacavaquinho.login;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.firebase.auth.FirebaseUser;

import java.lang.ref.WeakReference;

public class LoginGoogle {

    // ================== Interfaces de Callback ==================
    public interface LoginCallback {
        void onSuccess(GoogleSignInAccount account);
        void onFailure(String errorMessage, Exception error);
    }

    public interface LogoutCallback {
        void onSuccess();
        void onFailure(String errorMessage);
    }

    public interface SilentSignInCallback {
        void onSuccess(GoogleSignInAccount account);
        void onFailure(String errorMessage);
    }

    public interface FirebaseLoginCallback {
        void onFirebaseSuccess(GoogleSignInAccount account);
        void onFirebaseFailure(String errorMessage);
    }

    // ================== Constantes e Membros ==================

    public static final int RC_SIGN_IN = 9001;
    /**
     * Built once in the constructor, so the sign-in options cannot change afterwards; silent
     * sign-in, interactive sign-in, sign-out and revoke all go through this same client.
     */
    private final GoogleSignInClient googleSignInClient;
    /**
     * Holds the application context rather than the one passed in, so the helper does not keep an
     * activity alive; every method still checks for a null get().
     */
    private final WeakReference<Context> contextRef;
    /**
     * Weak so a destroyed fragment is not kept alive. Once it is gone, signIn does nothing and
     * signOut/revokeAccess report "Fragment não disponível".
     */
    private final WeakReference<Fragment> fragmentRef;

    // ================== Construtor ==================
    public LoginGoogle(@NonNull Context context, @NonNull Fragment fragment, @Nullable String clientId) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.fragmentRef = new WeakReference<>(fragment);

        // 1. Configuração do GoogleSignInOptions
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId();

        // With a null or empty client ID, no token is requested, and the signed-in account then
        // carries no ID token or server auth code.
        if (clientId != null && !clientId.isEmpty()) {
            // The same ID is used as the audience for both the ID token and the server auth code.
            gsoBuilder.requestIdToken(clientId)
                    .requestServerAuthCode(clientId);
        }

        // 2. Inicialização do client
        Context ctx = contextRef.get();
        // The field is final, so construction must throw here rather than leave googleSignInClient
        // unset.
        if (ctx == null) {
            throw new IllegalStateException("Contexto n\u00e3o dispon\u00edvel");
        }
        googleSignInClient = GoogleSignIn.getClient(ctx, gsoBuilder.build());
    }

    // ================== Métodos Públicos ==================

    // 1. Verificação de Estado de Login
    public boolean isUserLoggedIn() {
        GoogleSignInAccount account = getCurrentUser();
        // An expired account counts as logged out here, even though getCurrentUser still returns
        // it.
        return account != null && !account.isExpired();
    }

    // 2. Obtenção do Usuário Atual
    @Nullable
    public GoogleSignInAccount getCurrentUser() {
        Context context = contextRef.get();
        // Reads the account cached locally by Google Sign-In with no network call, so it can be
        // stale; that is why isUserLoggedIn also checks expiry.
        return context != null ? GoogleSignIn.getLastSignedInAccount(context) : null;
    }

    // 3. Sign-In Silencioso
    public void silentSignIn(@NonNull final SilentSignInCallback callback) {
        Context context = contextRef.get();
        if (context == null) {
            callback.onFailure("Contexto n\u00e3o dispon\u00edvel");
            return;
        }

        // Tries to restore the session without UI. A failure with status SIGN_IN_REQUIRED reaches
        // the callback as "Sessão expirada. Faça login novamente."
        googleSignInClient.silentSignIn()
                .addOnSuccessListener(account -> callback.onSuccess(account))
                .addOnFailureListener(e -> callback.onFailure(getErrorMessageFromException(e)));
    }

    // 4. Sign-In Interativo
    public void signIn() {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            // The result arrives in the fragment's onActivityResult under RC_SIGN_IN, and the host
            // must pass its Intent on. If the fragment is gone or detached, nothing starts and no
            // callback ever fires.
            fragment.startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    // 5. Processamento do Resultado do Login
    public void handleSignInResult(@Nullable final Intent data, @NonNull final LoginCallback callback) {
        try {
            // A null Intent, for example when the sign-in screen returns no data, is reported as a
            // failure with a null exception.
            if (data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(account -> callback.onSuccess(account))
                        .addOnFailureListener(e -> callback.onFailure(getErrorMessageFromException(e), e));
            } else {
                callback.onFailure("Dados de login n\u00e3o dispon\u00edveis", null);
            }
        } catch (Exception e) {
            // Catches only errors thrown while setting up the task. Failures of the task itself
            // arrive through the failure listener above.
            callback.onFailure("Falha ao processar login", e);
        }
    }

    // Método alternativo para lidar diretamente com Firebase
    public void handleSignInResultWithFirebase(@Nullable final Intent data,
                                               @NonNull final LoginCallback originalCallback,
                                               @NonNull final FirebaseLoginCallback firebaseCallback) {
        // Firebase auth starts only after Google sign-in succeeds and after
        // originalCallback.onSuccess returns. When Google sign-in fails, firebaseCallback is never
        // called.
        handleSignInResult(data, new LoginCallback() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
                // Notifica sucesso no login Google
                originalCallback.onSuccess(account);

                // Inicia autenticação no Firebase
                authenticateWithFirebase(account, firebaseCallback);
            }

            @Override
            public void onFailure(String errorMessage, Exception error) {
                originalCallback.onFailure(errorMessage, error);
            }
        });
    }

    // 6. Logout Completo
    public void signOut(@NonNull final LogoutCallback callback) {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            // Passing the activity ties the listeners to it, so they are removed when that
            // activity stops and the callback may then never run.
            googleSignInClient.signOut()
                    .addOnSuccessListener(fragment.requireActivity(), unused -> callback.onSuccess())
                    .addOnFailureListener(fragment.requireActivity(), e -> callback.onFailure(getErrorMessageFromException(e)));
        } else {
            callback.onFailure("Fragment n\u00e3o dispon\u00edvel");
        }
    }

    // 7. Revogação de Acesso
    public void revokeAccess(@NonNull final LogoutCallback callback) {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            // Unlike signOut, which only clears the local account, revokeAccess also withdraws the
            // access the user granted to the app.
            googleSignInClient.revokeAccess()
                    .addOnSuccessListener(fragment.requireActivity(), unused -> callback.onSuccess())
                    .addOnFailureListener(fragment.requireActivity(), e -> callback.onFailure(getErrorMessageFromException(e)));
        } else {
            callback.onFailure("Fragment n\u00e3o dispon\u00edvel");
        }
    }

    // ================== Métodos Privados ==================
    private void authenticateWithFirebase(@NonNull GoogleSignInAccount account,
                                          @NonNull FirebaseLoginCallback callback) {
        try {
            FirebaseAuthHelper authHelper = new FirebaseAuthHelper();
            authHelper.authenticateWithGoogle(account, new FirebaseAuthHelper.AuthCallback() {
                @Override
                public void onSuccess(FirebaseUser firebaseUser) {
                    // Reports the Google account, not firebaseUser, so the FirebaseUser produced
                    // here goes no further.
                    callback.onFirebaseSuccess(account);
                }

                @Override
                public void onFailure(String errorMessage) {
                    callback.onFirebaseFailure(errorMessage);
                }
            });

        } catch (Exception e) {
            // Covers only exceptions thrown while starting authentication. If e.getMessage() is
            // null, the text ends in "null".
            callback.onFirebaseFailure("Erro ao conectar com Firebase: " + e.getMessage());
        }
    }

    @NonNull
    private String getErrorMessageFromException(Exception e) {
        // Sign-in failures usually come as ApiException with a status code, which is mapped to a
        // fixed message instead of the raw exception text.
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
            return getErrorMessage(statusCode);
        }

        // Any other exception shows its own message; the generic text is used only when that
        // message is null.
        if (e.getMessage() != null) {
            return e.getMessage();
        }

        return "Erro desconhecido";
    }

    @NonNull
    private String getErrorMessage(int statusCode) {
        switch (statusCode) {
            case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                return "Login cancelado pelo usu\u00e1rio";
            case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                return "Falha durante o login. Tente novamente.";
            case GoogleSignInStatusCodes.SIGN_IN_REQUIRED:
                return "Sess\u00e3o expirada. Fa\u00e7a login novamente.";
            case GoogleSignInStatusCodes.INVALID_ACCOUNT:
                return "Conta inv\u00e1lida ou n\u00e3o configurada";
            case GoogleSignInStatusCodes.NETWORK_ERROR:
                return "Sem conex\u00e3o com a internet";
            case GoogleSignInStatusCodes.TIMEOUT:
                return "Tempo de conex\u00e3o esgotado";
            case GoogleSignInStatusCodes.DEVELOPER_ERROR:
                return "Erro de configura\u00e7\u00e3o do aplicativo";
            case GoogleSignInStatusCodes.INTERNAL_ERROR:
                return "Erro interno. Tente mais tarde.";
            default:
                // Codes with no case keep the raw number so they can be looked up, for example an
                // unlisted 99 gives "Erro durante a operação (Código: 99)".
                return "Erro durante a opera\u00e7\u00e3o (C\u00f3digo: " + statusCode + ")";
        }
    }

}
