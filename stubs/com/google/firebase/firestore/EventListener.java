// A stand-in for com.google.firebase.firestore.EventListener, written from this app's call sites.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
