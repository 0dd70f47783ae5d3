/*
 * Reads the profile of the last Google account signed in on the device and keeps a matching user
 * document in the Firestore collection "usuarios". The simple getters feed the photo loader and
 * fall back to null or a default name when no account is signed in. salvarUsuarioFirestore reads
 * the document first to learn whether the user is new, then merges the profile fields. For new
 * users it also adds the PRO flag, a welcome coupon and a signup time. carregarUsuario and
 * atualizarUserPRO read or change the same document, and all three report back only through
 * UsuarioCallback from asynchronous task listeners.
 */
package com.pellarex.acordesparacavaquinho.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.pellarex.acordesparacavaquinho.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsuarioUtils {

    private static final String TAG = "UsuarioUtils";
    /**
     * Collection shared by the three Firestore methods; the save and load methods name the
     * document by the Firebase Auth uid, while atualizarUserPRO takes the id from its caller.
     */
    private static final String FIRESTORE_COLLECTION = "usuarios";

    // Carregar a foto de perfil do usuário
    public static void carregarFotoUsuario(Context context, ImageView imageView) {
        // Null when nobody is signed in or the account has no picture, and that chooses the second
        // branch.
        Uri fotoUsuario = getFotoUsuario(context);

        if (fotoUsuario != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(fotoUsuario);

            // The remote photo is cropped to a circle; if the download or decode fails, Glide
            // shows the app icon instead.
            requestBuilder
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.icon_app)
                    .into(imageView);
        } else {
            // Without a photo the app icon itself gets the same circular crop, so the view looks
            // alike in both cases.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(R.drawable.icon_app);

            requestBuilder
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        }
    }

    // Obter a Uri da foto do usuário
    public static Uri getFotoUsuario(Context context) {
        // GoogleSignIn keeps the last signed-in account on the device; null means no Google
        // account is signed in.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            // May still be null when the Google profile has no picture.
            return account.getPhotoUrl();
        }
        return null;
    }

    // Obter o nome do usuário
    public static String getNomeUsuario(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            return account.getDisplayName();
        }
        // Default name shown when no account is signed in, so callers always get a non-null name
        // in that case.
        return "Pagodeiro";
    }

    // Obter o e-mail do usuário
    public static String getEmailUsuario(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            return account.getEmail();
        }
        return null;
    }

    // Metodo para salvar usuário no Firestore
    public static void salvarUsuarioFirestore(Context context, UsuarioCallback callback) {
        // Both sign-ins are required: the Firebase uid names the document, while the Google
        // account supplies the name, email and photo.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);

        if (firebaseUser == null || googleAccount == null) {
            callback.onFailure(new Exception("Usuário não autenticado"));
            return;
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection(FIRESTORE_COLLECTION).document(firebaseUser.getUid());

        // The write happens only inside this listener, after the read has decided between the
        // new-user and returning-user paths.
        userRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // A missing document means this is the first save for this uid.
                boolean isNewUser = !task.getResult().exists();

                // Prepara os dados básicos que serão atualizados
                Map<String, Object> userData = new HashMap<>();
                userData.put("nome", googleAccount.getDisplayName());
                userData.put("email", googleAccount.getEmail());
                // Stores an empty string rather than null when the account has no photo.
                userData.put("fotoPerfil", googleAccount.getPhotoUrl() != null ? googleAccount.getPhotoUrl().toString() : "");
                // serverTimestamp is filled in by the server on write, so the stored time does not
                // depend on the device clock.
                userData.put("ultimoLogin", FieldValue.serverTimestamp());

                // Adiciona dados específicos para novos usuários
                if (isNewUser) {
                    userData.put("userPRO", true); // Usuários novos começam como PRO
                    userData.put("cupons", Arrays.asList("bemvindo")); // Cupom inicial para boas-vindas
                    // cadastro is written only on the first save, and with the merge below later
                    // saves leave the original signup time untouched.
                    userData.put("cadastro", FieldValue.serverTimestamp());

                    // Local copy of the PRO flag for code that reads preferences; it is written
                    // before the Firestore write below has finished.
                    context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("isPro", true) // No SharedPreferences, 'isPro' reflete o 'userPRO'
                            .apply();
                } else {
                    // Para usuários existentes, mantém o status atual de userPRO
                    // Se o campo não existir, define como false (usuário free)
                    Boolean currentUserPRO = task.getResult().getBoolean("userPRO");
                    // userPRO is always written back, so after the merge the field exists even if
                    // it was missing, holding false in that case.
                    userData.put("userPRO", currentUserPRO != null ? currentUserPRO : false);
                }

                // Salva/atualiza os dados no Firestore
                userRef.set(userData, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            // The result comes from the Google account and the snapshot read
                            // before the write, not from a second read, so cadastro and
                            // ultimoLogin stay null here.
                            Usuario usuario = new Usuario();
                            usuario.setUid(firebaseUser.getUid());
                            usuario.setNome(googleAccount.getDisplayName());
                            usuario.setEmail(googleAccount.getEmail());
                            usuario.setFotoPerfil(googleAccount.getPhotoUrl() != null ?
                                    googleAccount.getPhotoUrl().toString() : "");
                            // New users are PRO; otherwise the value read before the write is
                            // used, and a missing field gives false.
                            usuario.setUserPRO(isNewUser || Boolean.TRUE.equals(task.getResult().getBoolean("userPRO")));
                            // The welcome coupon for a new user; otherwise the stored list
                            // converted to an array, or null when the field is absent.
                            usuario.setCupons(isNewUser ? new String[]{"bemvindo"} :
                                    task.getResult().get("cupons") != null
                                            ? (String[]) ((List) task.getResult().get("cupons")).toArray(new String[0])
                                            : null);

                            callback.onSuccess(usuario);
                        })
                        .addOnFailureListener(e -> {
                            Log.e(TAG, "Erro ao salvar usuário", e);
                            callback.onFailure(e);
                        });
            } else {
                // A failed read ends the operation: nothing is written, and the callback receives
                // the task's exception.
                callback.onFailure(task.getException());
            }
        });
    }

    // Metodo para carregar os dados do usuário do Firestore
    public static void carregarUsuario(Context context, UsuarioCallback callback) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // Only Firebase Auth is checked here, because every field comes from the stored document.
        if (firebaseUser == null) {
            callback.onFailure(new Exception("Usuário não autenticado"));
            return;
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection(FIRESTORE_COLLECTION).document(firebaseUser.getUid());

        userRef.get()
                .addOnSuccessListener(documentSnapshot -> {
                    // A signed-in user without a document is reported as a failure, for example
                    // before any save has succeeded.
                    if (documentSnapshot.exists()) {
                        Usuario usuario = new Usuario();
                        usuario.setUid(firebaseUser.getUid());
                        usuario.setNome(documentSnapshot.getString("nome"));
                        usuario.setEmail(documentSnapshot.getString("email"));
                        usuario.setFotoPerfil(documentSnapshot.getString("fotoPerfil"));
                        // getTimestamp returns null when the field is absent, so these can be null
                        // on the returned Usuario.
                        usuario.setCadastro(documentSnapshot.getTimestamp("cadastro"));
                        usuario.setUltimoLogin(documentSnapshot.getTimestamp("ultimoLogin"));

                        // Carrega o status userPRO, garantindo false como padrão se não existir
                        Boolean userPRO = documentSnapshot.getBoolean("userPRO");
                        usuario.setUserPRO(userPRO != null ? userPRO : false);

                        // cupons stays null on the Usuario when the field is missing.
                        if (documentSnapshot.get("cupons") != null) {
                            List<String> cuponsList = (List<String>) documentSnapshot.get("cupons");
                            usuario.setCupons(cuponsList.toArray(new String[0]));
                        }

                        callback.onSuccess(usuario);
                    } else {
                        callback.onFailure(new Exception("Usuário não encontrado no Firestore"));
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Erro ao carregar usuário", e);
                    callback.onFailure(e);
                });
    }

    // Metodo para atualizar apenas o status userPRO
    public static void atualizarUserPRO(String userId, boolean isUserPRO, UsuarioCallback callback) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection(FIRESTORE_COLLECTION).document(userId);

        // update changes only this field and needs the document to exist; a missing document makes
        // the failure listener run.
        userRef.update("userPRO", isUserPRO)
                .addOnSuccessListener(aVoid -> {
                    // Only uid and userPRO are set on the returned Usuario; the other fields keep
                    // their defaults.
                    Usuario usuario = new Usuario();
                    usuario.setUid(userId);
                    usuario.setUserPRO(isUserPRO);
                    callback.onSuccess(usuario);
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Erro ao atualizar userPRO", e);
                    callback.onFailure(e);
                });
    }

    // Classe para representar o usuário
    public static class Usuario {
        private String uid;
        private String nome;
        private String email;
        private String fotoPerfil;
        private Timestamp cadastro;
        private Timestamp ultimoLogin;
        /**
         * False unless setUserPRO is called, which is the value used for a missing Firestore
         * field.
         */
        private boolean userPRO;
        /**
         * Null when no coupons are known; otherwise one entry per stored coupon code.
         */
        private String[] cupons;

        // Getters
        public String getUid() { return uid; }
        public String getNome() { return nome; }
        public String getEmail() { return email; }
        public String getFotoPerfil() { return fotoPerfil; }
        public Timestamp getCadastro() { return cadastro; }
        public Timestamp getUltimoLogin() { return ultimoLogin; }
        public boolean isUserPRO() { return userPRO; }
        public String[] getCupons() { return cupons; }

        // Setters
        public void setUid(String uid) { this.uid = uid; }
        public void setNome(String nome) { this.nome = nome; }
        public void setEmail(String email) { this.email = email; }
        public void setFotoPerfil(String fotoPerfil) { this.fotoPerfil = fotoPerfil; }
        public void setCadastro(Timestamp cadastro) { this.cadastro = cadastro; }
        public void setUltimoLogin(Timestamp ultimoLogin) { this.ultimoLogin = ultimoLogin; }
        public void setUserPRO(boolean userPRO) { this.userPRO = userPRO; }
        public void setCupons(String[] cupons) { this.cupons = cupons; }
    }

    // Interface de callback para operações assíncronas
    public interface UsuarioCallback {
        /**
         * The fields filled in depend on which method produced the Usuario.
         */
        void onSuccess(Usuario usuario);
        void onFailure(Exception e);
    }
}
