// A small working replacement for com.google.firebase.firestore.Query, written from this app's call
// sites: filters the documents of one collection of the in-memory FirestoreData store. Like Firestore,
// results are ordered by the field of an inequality filter (if any), then by document id.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    final String path;
    private final List<Predicate<JsonObject>> filters;
    private final String orderField;

    Query(String path, List<Predicate<JsonObject>> filters, String orderField) {
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(doc -> doc.has(field) && compare(doc.get(field), value) > 0, field);
    }

    public Query whereArrayContains(String field, Object value) {
        JsonElement wanted = DocumentSnapshot.GSON.toJsonTree(value);
        return with(doc -> doc.get(field) instanceof JsonArray && ((JsonArray) doc.get(field)).contains(wanted), orderField);
    }

    public Task<QuerySnapshot> get(Source source) {
        if (FirestoreData.isUnavailable())
            return Tasks.forException(new FirebaseFirestoreException("unavailable", FirebaseFirestoreException.Code.UNAVAILABLE));
        return Tasks.forResult(run());
    }

    /** Delivers one snapshot on the main thread; the store does not change behind a listener. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        QuerySnapshot snapshot = run();
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
        return new ListenerRegistration() {};
    }

    private Query with(Predicate<JsonObject> filter, String order) {
        List<Predicate<JsonObject>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(path, all, order);
    }

    private QuerySnapshot run() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        outer:
        for (Map.Entry<String, JsonObject> e : FirestoreData.collection(path).entrySet()) {
            for (Predicate<JsonObject> f : filters) if (!f.test(e.getValue())) continue outer;
            docs.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        if (orderField != null)
            docs.sort(Comparator.comparingDouble(d -> number(d.data.get(orderField))));
        return new QuerySnapshot(docs);
    }

    private static double number(JsonElement v) {
        if (v instanceof JsonPrimitive && ((JsonPrimitive) v).isNumber()) return v.getAsDouble();
        try {
            return DocumentSnapshot.toDate(v).getTime();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int compare(JsonElement field, Object value) {
        if (field == null || field.isJsonNull()) return -1;
        try {
            if (value instanceof Date) return DocumentSnapshot.toDate(field).compareTo((Date) value);
            if (value instanceof Number) return Double.compare(field.getAsDouble(), ((Number) value).doubleValue());
            // Any other value is compared as text, so a number field can match a string bound
            // here, while Firestore leaves out documents whose field has another type.
            return field.getAsString().compareTo(String.valueOf(value));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
