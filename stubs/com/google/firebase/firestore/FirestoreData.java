// A small working replacement for Cloud Firestore's backend, written from this app's call sites:
// an in-memory document store (not a class of the real SDK). It loads, on first use, the JSON file
// named by the system property "firestore.data": one object mapping document paths to their fields,
// e.g. {"apps/v2/items/cartoon": {...}, "images/v1/items/a.jpg": {"tags": ["cartoon"], "timeStamp": 1595251487795}}.
// Timestamps may be epoch milliseconds, ISO-8601 strings or {"seconds": s, "nanoseconds": n}.
// Tests and the runner may reset it with load(File), loadJson(String) and clear(); setUnavailable(true)
// makes collection reads fail.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public final class FirestoreData {
    public static final String PROPERTY = "firestore.data";
    private static final TreeMap<String, JsonObject> docs = new TreeMap<>();
    private static boolean loaded;
    private static boolean unavailable;

    private FirestoreData() {}

    /** Replaces the store with the documents of a JSON file. */
    public static void load(File file) {
        try {
            loadJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    /** Replaces the store with the documents of a JSON text ({"path/of/doc": {fields}, ...}). */
    public static synchronized void loadJson(String json) {
        docs.clear();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet())
            docs.put(trim(e.getKey()), e.getValue().getAsJsonObject());
        loaded = true;
    }

    /** Empties the store (and stops the system property from being read). */
    public static synchronized void clear() {
        docs.clear();
        loaded = true;
        unavailable = false;
    }

    /** While set, collection reads fail as when the backend cannot be reached (UNAVAILABLE). */
    public static synchronized void setUnavailable(boolean value) {
        unavailable = value;
    }

    static synchronized boolean isUnavailable() {
        return unavailable;
    }

    static synchronized JsonObject get(String path) {
        ensureLoaded();
        return docs.get(trim(path));
    }

    /** The documents directly inside a collection, ordered by path. */
    static synchronized TreeMap<String, JsonObject> collection(String collectionPath) {
        ensureLoaded();
        String prefix = trim(collectionPath) + "/";
        TreeMap<String, JsonObject> out = new TreeMap<>();
        for (Map.Entry<String, JsonObject> e : docs.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            if (e.getKey().indexOf('/', prefix.length()) < 0) out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    private static void ensureLoaded() {
        if (loaded) return;
        loaded = true;
        String file = System.getProperty(PROPERTY);
        if (file != null && !file.isEmpty()) load(new File(file));
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }
}
