// A stand-in for com.google.firebase.firestore.ListenerRegistration, written from this app's call sites.
package com.google.firebase.firestore;

/**
 * No remove() here.
 */
public interface ListenerRegistration {}
