// Stand-in for FirebaseUI Auth's sign-in response: holds what the stand-in sign-in screen returned.
package com.firebase.ui.auth;

public class IdpResponse {

    private final String email;

    IdpResponse(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
