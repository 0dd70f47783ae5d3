package com.pellarex.acordesparacavaquinho.login;

import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirestoreUserManager {

    // Tag para logging
    private static final String TAG = "FirestoreUserManager";

    /**
     * Interface para callbacks de operações de usuário
     */
    public interface UserUpdateCallback {
        void onSuccess();
        void onFailure(Exception e);
    }


    // Nome da coleção de usuários
    private static final String COLLECTION_USERS = "usuarios";

    /**
     * Cria ou atualiza um documento de usuário no Firestore
     * @param firebaseUser O usuário do Firebase autenticado
     * @param callback Callback para notificar sobre o resultado da operação
     */
    public static void createOrUpdateUser(FirebaseUser firebaseUser, UserUpdateCallback callback) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Referência ao documento do usuário (usando UID como ID do documento)
        DocumentReference userRef = db.collection(COLLECTION_USERS).document(firebaseUser.getUid());

        // Primeiro, verificamos se o usuário já existe
        userRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();

                // Independentemente se o documento existe ou não, preparamos os campos comuns
                Map<String, Object> userData = new HashMap<>();
                userData.put("nome", firebaseUser.getDisplayName());
                userData.put("email", firebaseUser.getEmail());
                userData.put("fotoPerfil", firebaseUser.getPhotoUrl() != null ? firebaseUser.getPhotoUrl().toString() : "");
                userData.put("ultimoLogin", Timestamp.now());
                userData.put("userPRO", true);
                // Se o documento existe, não adicionamos os campos que devem ser preservados
                // como "cupons" e "cadastro"
                if (!document.exists()) {
                    // Apenas para novos usuários: adicionamos "bemvindo" para cupons
                    List<String> cupons = new ArrayList<>();
                    cupons.add("bemvindo");
                    userData.put("cupons", cupons);

                    // Também adicionamos o campo cadastro apenas para novos usuários
                    userData.put("cadastro", FieldValue.serverTimestamp());
                }

                // Usar merge para atualizar o documento sem sobrescrever campos existentes
                userRef.set(userData, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> callback.onSuccess())
                        .addOnFailureListener(e -> {
                            Log.w(TAG, "Error updating user document", e);
                            callback.onFailure(e);
                        });

            } else {
                Log.w(TAG, "Error checking if user exists", task.getException());
                callback.onFailure(task.getException());
            }
        });
    }

}
