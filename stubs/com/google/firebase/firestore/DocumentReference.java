// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore banco;
    private final String colecao;
    private final String id;

    DocumentReference(FirebaseFirestore banco, String colecao, String id) {
        this.banco = banco;
        this.colecao = colecao;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.responder(() -> new DocumentSnapshot(banco.documentos(colecao).get(id)));
    }

    public Task<Void> set(Map<String, Object> dados) {
        Map<String, Object> copia = (Map<String, Object>) FirebaseFirestore.copiar(dados);
        return FirebaseFirestore.responder(() -> {
            banco.documentos(colecao).put(id, copia);
            return null;
        });
    }

    public Task<Void> set(Map<String, Object> dados, SetOptions opcoes) {
        Map<String, Object> copia = (Map<String, Object>) FirebaseFirestore.copiar(dados);
        return FirebaseFirestore.responder(() -> {
            Map<String, Object> atual = banco.documentos(colecao).get(id);
            if (atual != null) {
                // Only top-level fields merge here, so a nested map replaces the stored one;
                // Firestore merges nested fields too.
                atual.putAll(copia);
            } else {
                banco.documentos(colecao).put(id, copia);
            }
            return null;
        });
    }

    public Task<Void> update(String campo, Object valor) {
        Object copia = FirebaseFirestore.copiar(valor);
        return FirebaseFirestore.responder(() -> {
            Map<String, Object> atual = banco.documentos(colecao).get(id);
            if (atual == null) {
                // Firestore fails with a FirebaseFirestoreException of code NOT_FOUND; this stub
                // throws IllegalStateException instead.
                throw new IllegalStateException("NOT_FOUND: No document to update: " + colecao + "/" + id);
            }
            atual.put(campo, copia);
            return null;
        });
    }
}
