// Stand-in for FirebaseUI Auth: no Google service can be reached here; the sign-in screen is the
// plain SignInActivity of this folder, which signs in through the Firebase Auth stand-in.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    /**
     * Always returns the one instance and needs no FirebaseApp, whereas FirebaseUI's getInstance
     * works from the default FirebaseApp and throws if none is set up.
     */
    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider in the list; the stand-in screen offers email only. */
    public static class IdpConfig {
    }

    /**
     * Builds the Intent for SignInActivity. It has no Context, so the component is set by
     * FirebaseAuthUIActivityResultContract.createIntent.
     */
    public static class SignInIntentBuilder {
        private String tosUrl;
        private String privacyPolicyUrl;
        private int logo;
        private int theme;

        /** The stand-in screen offers email sign-in whatever the list holds. */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Intent build() {
            return new Intent()
                    .putExtra(SignInActivity.EXTRA_TOS_URL, tosUrl)
                    .putExtra(SignInActivity.EXTRA_PRIVACY_URL, privacyPolicyUrl)
                    .putExtra(SignInActivity.EXTRA_LOGO, logo)
                    .putExtra(SignInActivity.EXTRA_THEME, theme);
        }
    }
}
