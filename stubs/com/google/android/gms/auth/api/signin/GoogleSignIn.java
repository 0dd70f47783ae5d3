// Stand-in for Google Sign-In (GoogleSignIn): the account is the one the sign-in result Intent carries
// (extras EXTRA_NAME, EXTRA_EMAIL, optional EXTRA_PHOTO_URL); it stays the last signed-in account of
// the process until GoogleSignInClient.signOut()/revokeAccess().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Action of the Intent from GoogleSignInClient.getSignInIntent(). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    /** Extras of the sign-in result Intent: the account chosen by the user. */
    public static final String EXTRA_NAME = "com.google.android.gms.auth.api.signin.EXTRA_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EXTRA_EMAIL";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.api.signin.EXTRA_PHOTO_URL";

    static GoogleSignInAccount ultimaConta;
    // Id do cliente pedido em requestIdToken() pelo último cliente criado (null: sem id token)
    private static String clienteIdToken;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return ultimaConta;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions opcoes) {
        clienteIdToken = opcoes.clienteIdToken;
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent dados) {
        String email = dados == null ? null : dados.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            // Resultado sem conta: o usuário cancelou
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        ultimaConta = new GoogleSignInAccount(email, dados.getStringExtra(EXTRA_NAME),
                dados.getStringExtra(EXTRA_PHOTO_URL), clienteIdToken);
        return Tasks.forResult(ultimaConta);
    }
}
