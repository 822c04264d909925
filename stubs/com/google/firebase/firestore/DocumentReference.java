// A small working replacement for com.google.firebase.firestore.DocumentReference, written from this
// app's call sites: reads one document of the in-memory FirestoreData store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) { this.path = path; }

    public CollectionReference collection(String collectionPath) { return new CollectionReference(path + "/" + collectionPath); }

    /** A missing document gives a snapshot whose toObject() is null. */
    public Task<DocumentSnapshot> get(Source source) {
        return Tasks.forResult(new DocumentSnapshot(path, FirestoreData.get(path)));
    }

    /** Delivers one snapshot on the main thread; the store does not change behind a listener. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = new DocumentSnapshot(path, FirestoreData.get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
        return new ListenerRegistration() {};
    }
}
