// A stand-in for com.google.firebase.firestore.Source, written from this app's call sites
// (every source reads the same in-memory store).
package com.google.firebase.firestore;

/**
 * Lacks DEFAULT and CACHE.
 */
public enum Source { SERVER }
