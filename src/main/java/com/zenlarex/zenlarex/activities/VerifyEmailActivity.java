/*
 * Shown to a signed-in user whose email is not yet verified: it shows the account email, resends
 * the verification mail and offers logout. It reads the current Firebase user once in onCreate, so
 * a signed-in user must exist when it starts.
 */
package com.zenlarex.zenlarex.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class VerifyEmailActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    private Button btnResendEmail, btnLogout;

    private TextView tvEmail;

    private FirebaseUser firebaseUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        btnResendEmail = findViewById(R.id.btnResendEmail);
        btnLogout = findViewById(R.id.btnLogout);
        btnResendEmail.setOnClickListener(view -> resendEmail());

        tvEmail = findViewById(R.id.tvEmail);

        btnLogout.setOnClickListener(view -> performLogout());

        // getting current Firebase user
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // The "" + concatenation shows the text "null" if the account has no email.
        tvEmail.setText("" + firebaseUser.getEmail());
    }

    private void performLogout() {
        Utils.Dialog.show(this,
                true,
                getString(R.string.do_you_want_to_logout),
                getString(R.string.yes),
                (dialog, which) -> {
                    // Signing out and then finishing closes this screen; no other screen is opened
                    // from here.
                    FirebaseAuth.getInstance().signOut();
                    finish();
                },
                getString(R.string.no),
                (dialog, which) -> {
                });
    }

    private void resendEmail() {
        // The button is disabled while the request runs and re-enabled only on failure, so after a
        // successful send it stays off for as long as this screen is open.
        btnResendEmail.setEnabled(false);
        firebaseUser.sendEmailVerification().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Utils.Msg.showToastLengthLong(this, getString(R.string.email_sent));
            }
        }).addOnFailureListener(e -> {
            btnResendEmail.setEnabled(true);
            Utils.Msg.showToastLengthLong(this, getString(R.string.please_try_again_later));
        });
    }
}
