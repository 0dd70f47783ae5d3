// Stand-in for Firebase Auth's FirebaseUser: the user made from the Google account of the id token.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String uid;
    private final String nome;
    private final String email;
    private final String foto;

    FirebaseUser(String uid, String nome, String email, String foto) {
        this.uid = uid;
        this.nome = nome;
        this.email = email;
        this.foto = foto;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return foto == null ? null : Uri.parse(foto);
    }
}
