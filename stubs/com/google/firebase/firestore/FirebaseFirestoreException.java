// A stand-in for com.google.firebase.firestore.FirebaseFirestoreException, written from this app's call sites.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code { UNAVAILABLE }

    /**
     * Code is dropped.
     */
    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
    }
}
