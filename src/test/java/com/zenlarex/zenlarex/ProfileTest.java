/*
 * Tests the settings tab of the main screen. It covers the profile fields, copying the user id,
 * editing name and gender through dialogs, the legal links, the avatar upload, and logout, which
 * removes the device from the groups of the user's plan. The dialog helpers always act on the
 * latest dialog, so each step must open its dialog just before pressing a button. The avatar tests
 * point the zenlarex.storage.dir property at a temporary folder, and the property is cleared after
 * every test.
 */
package com.zenlarex.zenlarex;

import static com.zenlarex.zenlarex.MainScreenTest.tab;
import static com.zenlarex.zenlarex.MainScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zenlarex.zenlarex.activities.FirebaseUIActivity;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTestSupport {

    /**
     * Holds the picked PNG and the storage folder for the avatar tests; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void dropStorageDir() {
        // pickAvatar sets this property to a folder that is deleted after the test, so it is
        // cleared to keep later tests from using it.
        System.clearProperty("zenlarex.storage.dir");
    }

    private static AlertDialog dialog() {
        // The most recent dialog shown; the cast fails if that dialog is not an appcompat
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        // Idling after the click lets the write and the screen update that the click starts finish
        // before the test checks them.
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Searches a view tree depth first and returns the first EditText in child order, or null if
     * there is none. It finds the field of the name dialog without knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The instanceof test in the loop condition ends the loop at once for a leaf view that is
        // not an EditText.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void opensLink(MainActivity main, View settings, int id, String url) {
        settings.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each call checks only the one its own
        // click started.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url, link.getDataString());
    }

    @Test
    public void profile_showsTheUserCopiesTheIdEditsNameAndGenderAndOpensLinks() {
        String uid = userWithProfile("Frank", "Male", false);
        MainActivity main = openMain();
        View settings = tab(main, R.id.navigation_settings);
        assertEquals(uid, text(settings, R.id.tvUserId));
        assertEquals("Frank", text(settings, R.id.tvUsername));
        assertEquals("frank@example.com", text(settings, R.id.tvEmail));
        assertEquals("Gender : Male", text(settings, R.id.tvGender));
        assertEquals("Plan : Free plan", text(settings, R.id.tvMembershipType));
        // A free user has no expiry, which is shown as N/A.
        assertEquals("Expiry : N/A", text(settings, R.id.tvMembershipExpiry));

        settings.findViewById(R.id.rlUserId).performClick();
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click both shows the toast and puts the uid on the clipboard.
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        settings.findViewById(R.id.rlUsername).performClick();
        idle();
        EditText name = editText(dialog().getWindow().getDecorView());
        // The name dialog opens filled with the current name.
        assertEquals("Frank", name.getText().toString());
        name.setText("Franky");
        press(DialogInterface.BUTTON_POSITIVE);
        // Saving updates both the user document and the shown name.
        assertEquals("Franky", data(userDoc(uid)).get("userFullName"));
        assertEquals("Franky", text(settings, R.id.tvUsername));

        settings.findViewById(R.id.rlGender).performClick();
        idle();
        // In the gender dialog the negative button means Female, so Frank becomes Female.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Female", data(userDoc(uid)).get("userGender"));
        assertEquals("Gender : Female", text(settings, R.id.tvGender));

        opensLink(main, settings, R.id.rlTOS, "https://www.sportsapp.example/terms-and-conditions");
        opensLink(main, settings, R.id.rlPrivacyPolicy, "https://www.sportsapp.example/privacy-policy");
        opensLink(main, settings, R.id.rlAboutUs, "https://www.sportsapp.example/");
    }

    /** Opens the picker from the avatar and hands back a picked 5x3 PNG; returns the picked file. */
    private File pickAvatar(MainActivity main, View settings) throws Exception {
        // The storage folder must be set before the pick, because the upload runs as soon as the
        // result is handed back and idled.
        System.setProperty("zenlarex.storage.dir", folder.newFolder("storage").getPath());
        File png = folder.newFile("face.png");
        // A new BufferedImage is all black. Its width of 5 pixels is what the avatar check later
        // looks for.
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        settings.findViewById(R.id.ivUserAvatar).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The avatar picker asks for content through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        return png;
    }

    @Test
    public void avatar_pickedImageIsUploadedAndItsDownloadUrlStoredAndShown() throws Exception {
        String uid = userWithProfile("Gina", "Female", false);
        MainActivity main = openMain();
        View settings = tab(main, R.id.navigation_settings);
        ImageView avatar = settings.findViewById(R.id.ivUserAvatar);
        File picked = pickAvatar(main, settings);

        File stored = new File(System.getProperty("zenlarex.storage.dir"), "images/face.png");
        // The stored bytes equal the picked file's, so avatars are uploaded as they are, unlike
        // chat images, which are re-encoded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
        // The user's userAvatar becomes the file URI of the stored copy.
        assertEquals(Uri.fromFile(stored).toString(), data(userDoc(uid)).get("userAvatar"));
        // The avatar loads asynchronously. This loop runs up to 200 rounds, each sleeping 10 ms of
        // real time and advancing the main looper by 50 ms, until the view shows a bitmap 5 pixels
        // wide. That is about 2 s of real sleep at most; if the bitmap never appears, the
        // assertion below fails.
        for (int i = 0; i < 200 && !(avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 5); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(5, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void avatar_withoutNetworkShowsTheToastAndUploadsNothing() throws Exception {
        String uid = userWithProfile("Hugo", "Male", false);
        MainActivity main = openMain();
        View settings = tab(main, R.id.navigation_settings);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        pickAvatar(main, settings);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Without a network, nothing is written to storage and userAvatar keeps the text "null".
        assertFalse(new File(System.getProperty("zenlarex.storage.dir"), "images/face.png").exists());
        assertEquals("null", data(userDoc(uid)).get("userAvatar"));
    }

    /**
     * The DeviceIds document of a group collection, which maps each member's uid to a device
     * token.
     */
    private static Map<String, Object> deviceIds(String group) {
        return data(FirebaseFirestore.getInstance().collection(group).document("DeviceIds"));
    }

    @Test
    public void logout_noKeepsTheUserYesDropsTheDeviceIdsSignsOutAndOpensSignIn() {
        String uid = userWithProfile("Ivan", "Male", false);
        // Registers the device in the free plan's groups, so that logout has ids to remove.
        ZenlaRexFirestore.getInstance().updateDeviceId(uid, false);
        idle();
        MainActivity main = openMain();
        View settings = tab(main, R.id.navigation_settings);

        settings.findViewById(R.id.rlLogOut).performClick();
        idle();
        // No keeps the device id on the user and in FreeGroup, and leaves the screen open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(data(userDoc(uid)).containsKey("deviceId"));
        assertTrue(deviceIds("FreeGroup").containsKey(uid));
        assertFalse(main.isFinishing());

        settings.findViewById(R.id.rlLogOut).performClick();
        idle();
        // Yes removes deviceId from the user document and the uid from FreeGroup and FreeAnalysed,
        // signs out, finishes the main screen and starts sign-in.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(data(userDoc(uid)).containsKey("deviceId"));
        assertFalse(deviceIds("FreeGroup").containsKey(uid));
        assertFalse(deviceIds("FreeAnalysed").containsKey(uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
        // The screen started after logout must be FirebaseUIActivity.
        follow(main, FirebaseUIActivity.class);
    }

    @Test
    public void premiumUser_profileShowsThePremiumPlanAndLogoutLeavesThePaidGroups() {
        String uid = userWithProfile("Jane", "Female", true);
        // Passing true registers the device in the paid plan's groups.
        ZenlaRexFirestore.getInstance().updateDeviceId(uid, true);
        idle();
        MainActivity main = openMain();
        View settings = tab(main, R.id.navigation_settings);
        assertEquals("Plan : Premium plan", text(settings, R.id.tvMembershipType));
        String[] paid = {"HighOddVIP", "TeamHolland", "TeamEngland", "TeamZenlarex"};
        // Checking the first paid group before logout shows that the registration worked, so the
        // later absence means something.
        assertTrue(deviceIds(paid[0]).containsKey(uid));
        settings.findViewById(R.id.rlLogOut).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // Logout removes the uid from every paid group, not just the first.
        for (String group : paid) {
            assertFalse(group, deviceIds(group).containsKey(uid));
        }
    }
}
