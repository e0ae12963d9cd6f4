// Stand-in for a Firebase Authentication sign-in result (not served here).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
