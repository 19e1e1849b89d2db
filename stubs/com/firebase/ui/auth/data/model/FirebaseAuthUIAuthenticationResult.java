// Stand-in for FirebaseUI Auth's sign-in result: the result code and response of the stand-in sign-in screen.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.IdpResponse;

public class FirebaseAuthUIAuthenticationResult {

    private final Integer resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode, IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    /** Null when sign-in was cancelled. */
    public IdpResponse getIdpResponse() {
        return idpResponse;
    }
}
