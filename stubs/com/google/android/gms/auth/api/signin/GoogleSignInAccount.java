// Stand-in for Google Sign-In's GoogleSignInAccount: the account from the sign-in result; its id token
// is an unsigned JWT whose payload (sub, email, name, picture) the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String nome;
    private final String foto;
    private final String idToken;

    GoogleSignInAccount(String email, String nome, String foto, String clienteIdToken) {
        this.email = email;
        this.nome = nome;
        this.foto = foto;
        // Id numérico estável derivado do e-mail
        this.id = Long.toString(UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT)
                .getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        this.idToken = clienteIdToken == null ? null : criarIdToken(clienteIdToken);
    }

    private String criarIdToken(String audiencia) {
        Map<String, String> carga = new HashMap<>();
        carga.put("aud", audiencia);
        carga.put("sub", id);
        carga.put("email", email);
        carga.put("name", nome);
        carga.put("picture", foto);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(new Gson().toJson(carga).getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return nome;
    }

    public Uri getPhotoUrl() {
        return foto == null ? null : Uri.parse(foto);
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        // A conta fica válida até signOut()/revokeAccess()
        return false;
    }
}
