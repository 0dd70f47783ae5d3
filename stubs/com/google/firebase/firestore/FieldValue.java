// Stand-in for Cloud Firestore's FieldValue: serverTimestamp() is stored as the Timestamp of the write.
package com.google.firebase.firestore;

public class FieldValue {

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
