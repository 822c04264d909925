// A plain stand-in for com.google.firebase.auth.AuthResult, written from this app's call sites.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
