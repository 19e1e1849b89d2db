/*
 * Runs the FirebaseUI sign-in flow as soon as the screen is created and routes the user by the
 * result. themeAndLogo builds and launches the sign-in intent, and onSignInResult receives the
 * outcome through the launcher registered when the field is initialized. A user with a verified
 * email is looked up in Firestore. A returning user gets the device id updated and goes to
 * MainActivity. A new user picks a gender, and handleUser and updateUser turn that choice into a
 * UserModel that is saved before MainActivity opens. Navigation goes through moveToActivity, which
 * also finishes this screen.
 */
package com.zenlarex.zenlarex.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Collections;
import java.util.List;

public class FirebaseUIActivity extends AppCompatActivity   {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Registered as a field initializer because AndroidX requires activity result launchers to be
     * registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new FirebaseAuthUIActivityResultContract(),
            this::onSignInResult
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        themeAndLogo();
    }


    /**
     * A result other than RESULT_OK, such as a cancel, closes this screen. Unverified accounts go
     * to VerifyEmailActivity, with a toast when the verification email could not be sent.
     */
    private void onSignInResult(FirebaseAuthUIAuthenticationResult result) {
        result.getIdpResponse();

        if (result.getResultCode() == RESULT_OK) {
            // Successfully signed in
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            // Only accounts with a verified email reach the Firestore lookup; the others are sent
            // a verification email first.
            if (user.isEmailVerified()){
                ZenlaRexFirestore.getInstance().isUser(user.getUid(), task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = task.getResult();
                        UserModel userModel = documentSnapshot.toObject(UserModel.class);
                        // An existing document marks a returning user, and that user's stored
                        // premium flag goes into the device id update. userModel is read only in
                        // this branch, because toObject gives no model for a missing document.
                        if (documentSnapshot.exists()) {
                            ZenlaRexFirestore.getInstance().updateDeviceId(user.getUid(), userModel.isPremium());
                            moveToActivity(MainActivity.class);
                        }else  handleUser(user);
                    } else {
                        // The lookup failed: say so and close, as a cancelled sign-in does.
                        Utils.Msg.showToastLengthLong(this, getString(R.string.please_try_again_later));
                        finish();
                    }
                }, e -> { });
            }else {
                user.sendEmailVerification().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        moveToActivity(VerifyEmailActivity.class);
                    } else {
                        // Resend on that screen tries again.
                        Utils.Msg.showToastLengthLong(this, getString(R.string.please_try_again_later));
                        moveToActivity(VerifyEmailActivity.class);
                    }
                });
            }


        } else finish();
    }

    public void themeAndLogo() {

        List<AuthUI.IdpConfig> providers = Collections.emptyList();

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTosAndPrivacyPolicyUrls("https://www.sportsapp.example/terms-and-conditions","https://www.sportsapp.example/privacy-policy")
                .setLogo(R.drawable.ic_splash_logo)      // Set logo drawable
                .setTheme(R.style.AppTheme_FullScreen)      // Set theme
                .build();
        // The launch happens straight from onCreate and this screen sets no layout of its own, so
        // the sign-in UI is all the user sees until onSignInResult runs.
        signInLauncher.launch(signInIntent);

    }

    /**
     * Calling finish after startActivity removes this screen from the back stack, so pressing back
     * from the target does not return to sign-in.
     */
    private void moveToActivity(Class<?> activity) {
        Intent intent = new Intent(FirebaseUIActivity.this, activity);
        startActivity(intent);
        finish();
    }

    private void handleUser(FirebaseUser firebaseUser) {
        // Each button calls updateUser with a fixed gender string, "Male" or "Female", and that
        // string is what gets saved in the UserModel.
        Utils.Dialog.show(this,false,getString(R.string.please_select_your_gender),getString(R.string.male), (dialog, which) -> {
            updateUser(firebaseUser,"Male");
        },getString(R.string.female), (dialog, which) -> {
            updateUser(firebaseUser,"Female");
        });
    }

    private void updateUser(FirebaseUser firebaseUser,String gender){
        // A new user is recorded as not premium, which matches the false premium flag passed to
        // the model below.
        ZenlaRexFirestore.getInstance().updateDeviceId(firebaseUser.getUid(), false);
        // Concatenating getPhotoUrl() with an empty string turns a missing photo into the text
        // "null" rather than a null field.
        final UserModel userModel = new UserModel(firebaseUser.getDisplayName(), firebaseUser.getUid(), firebaseUser.getPhotoUrl()+"", firebaseUser.getEmail(),gender,false,"");

        // MainActivity opens only after the write succeeds; on failure the gender is asked again.
        ZenlaRexFirestore.getInstance().updateUser(userModel,
                unused -> moveToActivity(MainActivity.class),
                e -> {
                    System.out.println("Fernhollow: exception:: " + e.getMessage());
                    e.printStackTrace();
                    Utils.Msg.showToastLengthShort(this, getString(R.string.please_try_again_later));
                    handleUser(firebaseUser);
                }
        );

    }
}
