// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document's fields at read time.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> dados;

    DocumentSnapshot(Map<String, Object> dados) {
        this.dados = dados == null ? null : (Map<String, Object>) FirebaseFirestore.copiar(dados);
    }

    public boolean exists() {
        return dados != null;
    }

    /**
     * Only a top-level key is looked up here, so "a.b" is taken as one key, unlike Firestore,
     * which reads it as a nested field path.
     */
    public Object get(String campo) {
        return dados == null ? null : dados.get(campo);
    }

    public String getString(String campo) {
        return (String) get(campo);
    }

    public Boolean getBoolean(String campo) {
        return (Boolean) get(campo);
    }

    public Long getLong(String campo) {
        Number numero = (Number) get(campo);
        return numero == null ? null : numero.longValue();
    }

    public Timestamp getTimestamp(String campo) {
        return (Timestamp) get(campo);
    }
}
