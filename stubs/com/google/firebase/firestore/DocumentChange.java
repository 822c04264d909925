// A stand-in for com.google.firebase.firestore.DocumentChange, written from this app's call sites
// (a first snapshot reports every document as ADDED).
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.document = document;
        this.type = type;
    }

    public Type getType() { return type; }
    public QueryDocumentSnapshot getDocument() { return document; }
}
