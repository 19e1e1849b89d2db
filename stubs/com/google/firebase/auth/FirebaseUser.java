// Stand-in for Firebase Auth's user: no Google service can be reached here; accounts are kept in memory.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final String displayName;
    // What this user object last read from the account.
    private boolean emailVerified;
    // The account's own state: a verification mail was sent / its link was opened.
    boolean verificationSent;
    boolean verifiedOnServer;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    void refresh() {
        emailVerified = verifiedOnServer;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Accounts made here have no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> reload() {
        refresh();
        // No server is asked: the account's state is read from memory, unlike Firebase Auth, which
        // fetches the user from its server.
        return Tasks.forResult(null);
    }

    /** No mail server: the mail is only recorded as sent (see FirebaseAuth.openVerificationLink). */
    public Task<Void> sendEmailVerification() {
        if (FirebaseAuth.unavailable) {
            return Tasks.forException(new Exception("A network error has occurred"));
        }
        verificationSent = true;
        return Tasks.forResult(null);
    }
}
