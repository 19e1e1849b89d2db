// Stand-in for FirebaseUI Auth's result contract: starts the stand-in SignInActivity and reads its result.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

public class FirebaseAuthUIActivityResultContract
        extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        // Points the Intent at this folder's SignInActivity, whereas FirebaseUI's contract returns
        // the built intent unchanged.
        return new Intent(input).setClass(context, SignInActivity.class);
    }

    /** The response (with the email) is there only for RESULT_OK; a cancel gives null. */
    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, Intent intent) {
        IdpResponse response = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            response = new IdpResponse(intent.getStringExtra(SignInActivity.EXTRA_EMAIL));
        }
        return new FirebaseAuthUIAuthenticationResult(resultCode, response);
    }
}
