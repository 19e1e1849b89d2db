/*
 * Decides the first screen after launch. It first asks Play for update info; an allowed immediate
 * update starts the update flow. The flow's result (request 101), a failure to check or start, or
 * no update then leads to navigation. Navigation reloads the signed-in Firebase user and sends
 * them to sign-in, email verification or the main screen. A verified user with no stored profile
 * is asked for a gender, and the profile is saved before the main screen opens.
 */
package com.zenlarex.zenlarex.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SplashActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_splash);

        appUpdateManager = AppUpdateManagerFactory.create(SplashActivity.this);
        // Navigation happens only after this check resolves, whether it succeeds or fails, or
        // after the update flow returns with code 101 or cannot start.
        checkForAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // handle already started update
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 101);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkForAppUpdate() {
        try {
            // handle new update available
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> {
                        // Only an available update that allows the IMMEDIATE type starts the flow;
                        // any other answer navigates at once.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 101);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                                handleScreenNavigation();
                            }
                        } else {
                            handleScreenNavigation();
                        }
                    })
                    .addOnFailureListener(e -> {
                        e.printStackTrace();
                        handleScreenNavigation();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 101 leads to navigation, because resultCode is not checked.
        if (requestCode == 101) {
            handleScreenNavigation();
        }
    }

    private void handleScreenNavigation() {
        // only login if user doesn't already exist
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            // reload refreshes the cached user so a newly completed email verification is seen.
            // The user is read again after reload and checked for null before use.
            FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(task -> {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser != null) {
                    boolean emailVerified = firebaseUser.isEmailVerified();
                    if (emailVerified) {
                        isUser(firebaseUser);
                    } else {
                        moveToActivity(VerifyEmailActivity.class);
                    }
                } else {
                    moveToActivity(FirebaseUIActivity.class);
                }
            });
        } else {
            moveToActivity(FirebaseUIActivity.class);
        }
    }

    // check if user already exist
    private void isUser(FirebaseUser firebaseUser) {
        // A profile document for the uid means a returning user and opens the main screen. A
        // missing document starts profile creation, and a failed lookup opens VerifyEmailActivity.
        ZenlaRexFirestore.getInstance().isUser(firebaseUser.getUid(),
                task -> {
                    if (task.isSuccessful()) {
                        if (task.getResult().exists()) {
                            moveToActivity(MainActivity.class);
                        } else {
                            handleUser(firebaseUser);
                        }
                    } else {
                        moveToActivity(VerifyEmailActivity.class);
                    }
                },
                e -> moveToActivity(VerifyEmailActivity.class));
    }

    private void moveToActivity(Class<?> activity) {
        // finish keeps the splash off the back stack, so Back does not return here.
        startActivity(new Intent(this, activity));
        finish();
    }

    private void handleUser(FirebaseUser firebaseUser) {
        Utils.Dialog.show(this,
                false,
                getString(R.string.please_select_your_gender),
                getString(R.string.male),
                (dialog, which) -> {
                    updateUser(firebaseUser, "Male");
                },
                getString(R.string.female),
                (dialog, which) -> {
                    updateUser(firebaseUser, "Female");
                });
    }

    private void updateUser(FirebaseUser firebaseUser, String gender) {
        ZenlaRexFirestore.getInstance().updateDeviceId(firebaseUser.getUid(), false);
        // The "" + getPhotoUrl() concatenation stores the text "null" when the account has no
        // photo.
        UserModel user = new UserModel(firebaseUser.getDisplayName(),
                firebaseUser.getUid(),
                "" + firebaseUser.getPhotoUrl(),
                firebaseUser.getEmail(),
                gender,
                false,
                "");
        // On failure the gender is asked again, so the user can retry.
        ZenlaRexFirestore.getInstance().updateUser(user, onSuccess ->{
            moveToActivity(MainActivity.class);
        }, onFailure -> {
            System.out.println("Debug: exception:: " + onFailure.getMessage());
            onFailure.printStackTrace();
            Utils.Msg.showToastLengthShort(this, getString(R.string.please_try_again_later));
            handleUser(firebaseUser);
        });
    }
}
