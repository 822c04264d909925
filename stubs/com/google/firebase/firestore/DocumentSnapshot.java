// A small working replacement for com.google.firebase.firestore.DocumentSnapshot, written from this
// app's call sites: toObject maps the document's JSON fields onto the class by field name (Gson),
// skipping @Exclude fields/getters; Date fields (@ServerTimestamp) take a timestamp value.
package com.google.firebase.firestore;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;

public class DocumentSnapshot {
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) -> toDate(json))
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Exclude.class) != null || excludedGetter(f);
                }
                @Override public boolean shouldSkipClass(Class<?> c) { return false; }
            })
            .create();

    private final String path;
    final JsonObject data;

    DocumentSnapshot(String path, JsonObject data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public <T> T toObject(Class<T> valueType) {
        // Gson sets the fields directly, so the class needs no no-argument constructor or setters,
        // and document fields the class lacks are dropped silently. Firestore instead requires a
        // no-argument constructor and logs a warning for extra fields unless the class has
        // @IgnoreExtraProperties.
        return data == null ? null : GSON.fromJson(data, valueType);
    }

    private static boolean excludedGetter(FieldAttributes f) {
        String name = Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
        for (String prefix : new String[] {"get", "is"}) {
            try {
                Method m = f.getDeclaringClass().getDeclaredMethod(prefix + name);
                if (m.isAnnotationPresent(Exclude.class)) return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    /** A timestamp value: epoch milliseconds, an ISO-8601 string or {"seconds", "nanoseconds"}. */
    static Date toDate(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            JsonObject timestamp = json.getAsJsonObject();
            JsonElement seconds = timestamp.has("seconds") ? timestamp.get("seconds") : timestamp.get("_seconds");
            JsonElement nanos = timestamp.has("nanoseconds") ? timestamp.get("nanoseconds") : timestamp.get("_nanoseconds");
            return new Date(seconds.getAsLong() * 1000 + (nanos == null ? 0 : nanos.getAsLong() / 1_000_000));
        }
        if (json.getAsJsonPrimitive().isNumber()) return new Date(json.getAsLong());
        return Date.from(Instant.parse(json.getAsString()));
    }
}
