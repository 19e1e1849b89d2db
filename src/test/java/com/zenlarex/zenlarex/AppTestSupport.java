/*
 * Shared base for the app's Robolectric tests. Before every test, resetApp empties the Firebase
 * store, the sign-in state and the current-user holder. The static helpers build users, start
 * screens and follow the intents between them. Every helper that starts a screen or writes data
 * runs the main looper afterwards, so posted work finishes before a test asserts. A typical test
 * calls userWithProfile, then openMain or startApp and follow, then reads documents through
 * userDoc and data.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.activities.SplashActivity;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.models.UserModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

/**
 * Plays the host's part for the tests: a clean store and no user before each test, activities
 * started as Android would start them, and the main looper run after each step.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void resetApp() {
        FirebaseFirestore.clearForTests();
        FirebaseAuth.clearForTests();
        // The holder is static, so a user or callback left by an earlier test would otherwise
        // reach the next one.
        CurrentUserHandler.setUserModel(null);
        CurrentUserHandler.setUserModelCallBack(null);
        // Android creates the manifest's providers at process start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static void idle() {
        // Runs every task already queued on the main looper, including callbacks the app posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static Activity startApp() {
        // Builds the launcher intent with an explicit component, as the home screen sends it.
        return launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Starts the activity that the given one started last, and checks that it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Compares class names because the recorded intent holds only a component, not a class
        // object.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Fills the stand-in sign-in screen that the given activity opened, and hands its result back. */
    protected static void signInOnScreen(Activity caller, String email, String name) {
        ShadowActivity shadow = shadowOf(caller);
        // Takes the last startActivityForResult request so the result can be delivered against
        // that same request.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        SignInActivity screen = launch(SignInActivity.class, request);
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("email")).setText(email);
        ((EditText) root.findViewWithTag("name")).setText(name);
        root.findViewWithTag("signIn").performClick();
        // Hands the sign-in screen's result code and data back to the caller's onActivityResult,
        // as Android does when that screen finishes.
        shadow.receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** A signed-in account whose owner has opened the verification link. */
    protected static FirebaseUser verifiedUser(String email, String name) {
        FirebaseUser user = FirebaseAuth.getInstance().signInWithEmail(email, name);
        // Sending the mail and then opening the link marks the address verified; reload then
        // fetches that state into this user object.
        user.sendEmailVerification();
        FirebaseAuth.getInstance().openVerificationLink(email);
        user.reload();
        return user;
    }

    /** A verified, signed-in user whose profile the app's own updateUser wrote; returns the uid. */
    protected static String userWithProfile(String name, String gender, boolean premium) {
        FirebaseUser user = verifiedUser(name.toLowerCase() + "@example.com", name);
        // The text "null" as avatar and an empty expiry match a new user without a photo; premium
        // starts false here.
        UserModel model = new UserModel(name, user.getUid(), "null", user.getEmail(), gender, false, "");
        ZenlaRexFirestore.getInstance().updateUser(model, done -> { }, e -> { });
        if (premium) {
            // Writes premium straight into the document, so the app sees a paid user without any
            // purchase.
            userDoc(user.getUid()).update(Collections.singletonMap("premium", true));
        }
        idle();
        return user.getUid();
    }

    /** The app from its start to the main screen, for a user with a profile. */
    protected static MainActivity openMain() {
        return follow(startApp(), MainActivity.class);
    }

    protected static com.google.firebase.firestore.DocumentReference userDoc(String uid) {
        return FirebaseFirestore.getInstance().collection("Users").document(uid);
    }

    protected static Map<String, Object> data(com.google.firebase.firestore.DocumentReference doc) {
        return doc.get().getResult().getData();
    }
}
