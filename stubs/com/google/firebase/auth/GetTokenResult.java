// A plain stand-in for com.google.firebase.auth.GetTokenResult, written from this app's call sites.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
