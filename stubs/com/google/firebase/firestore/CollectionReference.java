// A stand-in for com.google.firebase.firestore.CollectionReference, written from this app's call sites.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(String path) { super(path, new ArrayList<>(), null); }

    public DocumentReference document(String documentPath) { return new DocumentReference(path + "/" + documentPath); }
}
