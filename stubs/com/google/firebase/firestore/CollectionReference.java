// Stand-in for Cloud Firestore's CollectionReference: documents of one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final FirebaseFirestore banco;
    private final String nome;

    CollectionReference(FirebaseFirestore banco, String nome) {
        this.banco = banco;
        this.nome = nome;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(banco, nome, id);
    }

    /**
     * Reads the in-memory store and never fails; Firestore reads from its server or local cache.
     */
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.responder(() -> {
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            for (Map<String, Object> dados : banco.documentos(nome).values()) {
                docs.add(new QueryDocumentSnapshot(dados));
            }
            return new QuerySnapshot(docs);
        });
    }
}
