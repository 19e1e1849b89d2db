// Stand-in for Firebase Auth: no Google service can be reached here; accounts are kept in memory.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    // Accounts keyed by lower-cased email.
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;
    static volatile boolean unavailable;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until someone signs in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        // Only clears the field; no auth-state listener is told, unlike Firebase Auth, which
        // notifies its AuthStateListeners on sign-out.
        currentUser = null;
    }

    /**
     * Stand-in only (used by the stand-in sign-in screen): signs in with this email. A known email
     * gets its account back (same uid); a new one makes an account with a random uid, the given
     * display name, no photo and an unverified email.
     */
    public FirebaseUser signInWithEmail(String email, String displayName) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user = accounts.get(key);
        if (user == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            user = new FirebaseUser(uid, email.trim(), displayName);
            accounts.put(key, user);
        }
        // A fresh sign-in reads the account as it is now, as a reload does.
        user.refresh();
        currentUser = user;
        return user;
    }

    /**
     * Stand-in only: plays the user opening the verification link mailed to this email. Works only
     * when a verification email was sent for that account; returns whether it worked. The signed-in
     * user sees the change after reload().
     */
    public boolean openVerificationLink(String email) {
        FirebaseUser user = accounts.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null || !user.verificationSent) {
            return false;
        }
        user.verifiedOnServer = true;
        return true;
    }

    /** Stand-in only, for tests: no accounts, nobody signed in, the server reachable. */
    public static void clearForTests() {
        INSTANCE.accounts.clear();
        INSTANCE.currentUser = null;
        unavailable = false;
    }

    /** Stand-in only, for tests: while true, sending a verification email fails, as with no network. */
    public static void setUnavailableForTests(boolean value) {
        unavailable = value;
    }
}
