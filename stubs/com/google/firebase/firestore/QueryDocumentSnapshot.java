// Stand-in for Cloud Firestore's QueryDocumentSnapshot: an existing document returned by a collection read.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(Map<String, Object> dados) {
        super(dados);
    }
}
