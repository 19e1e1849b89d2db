/*
 * Tests what follows each app start: routing by sign-in, email verification and profile, signing
 * in on the sign-in screen, the gender question that creates the profile, and the device ids
 * written for the user's plan. Failures of Auth or Firestore are switched on with
 * setUnavailableForTests; each must show a try-again toast while still moving the user on. In the
 * gender dialog the positive button means Male and the negative means Female.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlarex.zenlarex.activities.FirebaseUIActivity;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.activities.VerifyEmailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Start-up routing, sign-in and email verification. */
public class SignInTest extends AppTestSupport {

    private static final String EMAIL = "ann@example.com";

    /**
     * Starts the app from the splash and returns the FirebaseUIActivity that a signed-out user is
     * sent to.
     */
    private static FirebaseUIActivity openSignIn() {
        return follow(startApp(), FirebaseUIActivity.class);
    }

    private static String token() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    private static Map<String, Object> deviceIds(String group) {
        return data(FirebaseFirestore.getInstance().collection(group).document("DeviceIds"));
    }

    /**
     * Clicks a button of the latest dialog, which must be an appcompat AlertDialog, then idles so
     * the result is written.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void newAccount_verifiesEmail_thenGetsAProfileOnNextStart() {
        FirebaseUIActivity signIn = openSignIn();
        // A new email signs in unverified, so the next screen is the verify-email screen showing
        // that address.
        signInOnScreen(signIn, EMAIL, "Ann");
        VerifyEmailActivity verify = follow(signIn, VerifyEmailActivity.class);
        assertEquals(EMAIL, ((TextView) verify.findViewById(R.id.tvEmail)).getText().toString());

        // Marks the email verified; the next start then asks for a gender, because no profile
        // exists yet.
        assertTrue(FirebaseAuth.getInstance().openVerificationLink(EMAIL));
        Activity splash = startApp();
        answer(DialogInterface.BUTTON_NEGATIVE); // Female
        follow(splash, MainActivity.class);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = data(userDoc(uid));
        assertEquals("Ann", user.get("userFullName"));
        assertEquals(EMAIL, user.get("userEmail"));
        // A new profile starts with userAvatar as the text "null", a free plan with expiry N/A,
        // and a CLOSED private chat.
        assertEquals("null", user.get("userAvatar"));
        assertEquals("Female", user.get("userGender"));
        assertEquals(false, user.get("premium"));
        assertEquals("N/A", user.get("premiumExpiry"));
        assertEquals("CLOSED", user.get("pvtChatStatus"));
        assertEquals(token(), user.get("deviceId"));
        // The token is stored on the user and in both free groups.
        assertEquals(token(), deviceIds("FreeGroup").get(uid));
        assertEquals(token(), deviceIds("FreeAnalysed").get(uid));
    }

    @Test
    public void start_routesBySignInVerificationAndProfile() {
        FirebaseAuth.getInstance().signInWithEmail(EMAIL, "Ann");
        // A user who is signed in but not verified is sent to the verify-email screen; a user with
        // a profile goes straight to the main screen.
        follow(startApp(), VerifyEmailActivity.class);

        userWithProfile("Bob", "Male", false);
        follow(startApp(), MainActivity.class);
    }

    @Test
    public void signInScreen_refusesAnEmptyEmail_andCancelClosesSignIn() {
        FirebaseUIActivity signIn = openSignIn();
        SignInActivity screen = follow(signIn, SignInActivity.class);
        // The sign-in screen's views are found by tag. Pressing sign-in with the email empty sets
        // an error on the field and keeps the screen open.
        screen.getWindow().getDecorView().findViewWithTag("signIn").performClick();
        assertFalse(screen.isFinishing());
        assertNotNull(((TextView) screen.getWindow().getDecorView().findViewWithTag("email")).getError());

        // Hands a cancel back to FirebaseUIActivity, which then finishes with nobody signed in.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(signIn.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void knownVerifiedUser_signsInWithTheGroupsOfItsPlan() {
        String uid = userWithProfile("Bob", "Male", true);
        FirebaseAuth.getInstance().signOut();

        FirebaseUIActivity signIn = openSignIn();
        signInOnScreen(signIn, "bob@example.com", "Bob");
        follow(signIn, MainActivity.class);
        for (String group : new String[]{"HighOddVIP", "TeamHolland", "TeamEngland", "TeamZenlarex"}) {
            // A premium user's token goes into the four paid groups, and FreeGroup gets no
            // DeviceIds document at all.
            assertEquals(token(), deviceIds(group).get(uid));
        }
        assertNull(deviceIds("FreeGroup"));
    }

    @Test
    public void verifiedNewUser_choosesGenderOnSignIn() {
        // A verified user without a profile is asked for a gender at sign-in, and the positive
        // button saves Male.
        verifiedUser(EMAIL, "Ann");
        FirebaseAuth.getInstance().signOut();

        FirebaseUIActivity signIn = openSignIn();
        signInOnScreen(signIn, EMAIL, "Ann");
        answer(DialogInterface.BUTTON_POSITIVE); // Male
        follow(signIn, MainActivity.class);
        assertEquals("Male", data(userDoc(FirebaseAuth.getInstance().getCurrentUser().getUid())).get("userGender"));
    }

    /** Each failure is told, and the user is not left on the blank sign-in screen or the splash. */
    @Test
    public void failures_areToldAndLeaveAWayOn() {
        String tryAgain = RuntimeEnvironment.getApplication().getString(R.string.please_try_again_later);
        userWithProfile("Bob", "Male", false);
        FirebaseAuth.getInstance().signOut();
        FirebaseUIActivity signIn = openSignIn();
        // Firestore is down while a known user signs in: a try-again toast appears, and the
        // sign-in activity finishes instead of staying blank.
        FirebaseFirestore.setUnavailableForTests(true);
        signInOnScreen(signIn, "bob@example.com", "Bob");
        assertEquals(tryAgain, ShadowToast.getTextOfLatestToast());
        assertTrue(signIn.isFinishing());

        FirebaseAuth.getInstance().signOut();
        // Auth is down for an unverified new email: a toast appears, and the user still reaches
        // the verify-email screen.
        FirebaseAuth.setUnavailableForTests(true);
        signIn = openSignIn();
        signInOnScreen(signIn, EMAIL, "Ann");
        assertEquals(tryAgain, ShadowToast.getTextOfLatestToast());
        follow(signIn, VerifyEmailActivity.class);

        FirebaseAuth.setUnavailableForTests(false);
        FirebaseFirestore.setUnavailableForTests(false);
        verifiedUser(EMAIL, "Ann");
        Activity splash = startApp();
        FirebaseFirestore.setUnavailableForTests(true);
        // Clears the earlier try-again toasts, so showedToast below counts only the one from this
        // failed save.
        ShadowToast.reset();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.showedToast(tryAgain));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the gender is asked again
        // Once Firestore is back, the same answer saves the profile and the splash moves on to the
        // main screen.
        FirebaseFirestore.setUnavailableForTests(false);
        answer(DialogInterface.BUTTON_NEGATIVE);
        follow(splash, MainActivity.class);
    }

    @Test
    public void verifyEmail_resendsAndLogsOutOnYesOnly() {
        FirebaseUIActivity signIn = openSignIn();
        signInOnScreen(signIn, EMAIL, "Ann");
        VerifyEmailActivity verify = follow(signIn, VerifyEmailActivity.class);

        Button resend = verify.findViewById(R.id.btnResendEmail);
        resend.performClick();
        idle();
        assertEquals(verify.getString(R.string.email_sent), ShadowToast.getTextOfLatestToast());
        // Resending shows the email-sent toast and disables the resend button.
        assertFalse(resend.isEnabled());

        verify.findViewById(R.id.btnLogout).performClick();
        // No on the logout question keeps both the screen and the user; Yes finishes the screen
        // and signs out.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(verify.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        verify.findViewById(R.id.btnLogout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(verify.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
