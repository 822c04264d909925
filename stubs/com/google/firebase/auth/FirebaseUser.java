// A plain stand-in for com.google.firebase.auth.FirebaseUser, written from this app's call sites:
// an anonymous user whose ID token is a fixed string derived from its uid ("anonymous-token-<uid>").
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Not a JWT, unlike Firebase.
        return Tasks.forResult(new GetTokenResult("anonymous-token-" + uid));
    }
}
