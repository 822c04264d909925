// A small working replacement for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore),
// written from this app's call sites: reads come from the in-memory FirestoreData store.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static FirebaseFirestore getInstance() { return instance; }
    public FirebaseFirestoreSettings getFirestoreSettings() { return settings; }
    /**
     * Never throws; Firestore does after first use.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) { this.settings = settings; }
    public CollectionReference collection(String collectionPath) { return new CollectionReference(collectionPath); }
}
