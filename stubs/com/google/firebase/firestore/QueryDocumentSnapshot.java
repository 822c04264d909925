// A stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (an existing document of a query
// result), written from this app's call sites.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, JsonObject data) {
        super(path, data);
    }
}
