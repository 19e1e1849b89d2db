/*
 * Tests the private chat screen reached from the main screen's private-chat button. Sending text
 * writes a message under PrivateChat/<uid>/messages and updates the chat document that acts as its
 * summary. Picked images are re-encoded as JPEG and stored under the folder named by the
 * zenlarex.storage.dir property. An admin message can be translated through a language sheet. Each
 * test must call openPrivateChat first, because it sets uid, which chat and lastMessage read.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

public class PrivateChatTest extends AppTestSupport {

    /**
     * A fresh folder for each test, deleted by JUnit afterwards; the image tests put the picked
     * file and the storage folder in it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String uid;

    @After
    public void forgetStorageDir() {
        // The image test points this property at a folder that is deleted once TemporaryFolder
        // cleans up, so clearing it keeps a later test from storing into a deleted folder.
        System.clearProperty("zenlarex.storage.dir");
    }

    /**
     * Creates and signs in Ann, a free user with a profile, opens the main screen, presses the
     * private-chat button and returns the MessagingActivity that the click started.
     */
    private MessagingActivity openPrivateChat() {
        uid = userWithProfile("Ann", "Female", false);
        Activity main = openMain();
        main.findViewById(R.id.btnPrivateChat).performClick();
        return follow(main, MessagingActivity.class);
    }

    private DocumentReference chat() {
        // The chat document's id is the user's uid, so each user's private chat lives at one fixed
        // path.
        return FirebaseFirestore.getInstance().collection("PrivateChat").document(uid);
    }

    /** The message that the chat's summary names as its last. */
    private Map<String, Object> lastMessage() {
        // Reads the summary's messageId and loads that document from the messages subcollection,
        // which checks that the summary points at the message just written.
        return data(chat().collection("messages").document((String) data(chat()).get("messageId")));
    }

    private static String token() {
        // The messaging token, which the app must store as deviceId on the chat summary.
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    @Test
    public void sendText_landsInMessagesAndSummary_andShowsOnTheRight() {
        MessagingActivity screen = openPrivateChat();
        assertEquals("Private chat", ((TextView) screen.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSendMessageView).getVisibility());
        EditText field = screen.findViewById(R.id.etMessage);
        View send = screen.findViewById(R.id.ivSend);
        // The send button stays invisible while the field is empty, appears once text is typed,
        // and hides again after sending clears the field.
        assertEquals(View.INVISIBLE, send.getVisibility());
        field.setText("hello team");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        idle();
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, send.getVisibility());

        Map<String, Object> message = lastMessage();
        assertEquals("hello team", message.get("messageText"));
        assertEquals("TEXT", message.get("messageType"));
        assertEquals("USER", message.get("lastMessageFrom"));
        assertEquals(uid, message.get("messageFrom"));
        Map<String, Object> summary = data(chat());
        assertEquals("hello team", summary.get("messageText"));
        assertEquals("PENDING", summary.get("pvtChatStatus"));
        assertEquals(token(), summary.get("deviceId"));
        assertEquals("Ann", summary.get("userFullName"));
        // For a user without an avatar, userAvatar holds the text "null", not a null value.
        assertEquals("null", summary.get("userAvatar"));
        assertEquals(false, summary.get("premium"));
        assertEquals(uid, summary.get("userId"));
        // The status is written to both the chat summary and the user document.
        assertEquals("PENDING", data(userDoc(uid)).get("pvtChatStatus"));

        RecyclerView rv = screen.findViewById(R.id.rvMessages);
        assertEquals(1, rv.getAdapter().getItemCount());
        // View type 1 is the row kind for the user's own message, the one shown on the right.
        assertEquals(1, rv.getAdapter().getItemViewType(0));
        assertEquals("hello team", GroupChatTest.text(rv, 0));

        // a chat that is not CLOSED keeps its status
        userDoc(uid).update(Collections.singletonMap("pvtChatStatus", "OPEN"));
        // Lets the status update land before the second send, which must find OPEN and keep it.
        idle();
        field.setText("again");
        send.performClick();
        idle();
        assertEquals("OPEN", data(chat()).get("pvtChatStatus"));
    }

    @Test
    public void sendText_whenTheWriteFails_putsTheTextBackAndSaysSo() {
        MessagingActivity screen = openPrivateChat();
        EditText field = screen.findViewById(R.id.etMessage);
        field.setText("hello team");
        // From here on, every Firestore write fails, so the send cannot land.
        FirebaseFirestore.setUnavailableForTests(true);
        screen.findViewById(R.id.ivSend).performClick();
        idle();
        // On failure the typed text is put back rather than lost, and a try-again toast is shown.
        assertEquals("hello team", field.getText().toString());
        assertEquals(screen.getString(R.string.please_try_again_later), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImage_isUploadedAsJpeg_andSentAsImageMessage() throws Exception {
        File store = tmp.newFolder();
        System.setProperty("zenlarex.storage.dir", store.getPath());
        File png = tmp.newFile("pick.png");
        // A 100x100 picture filled white, which is the Graphics default colour. It is saved as
        // PNG, so a JPEG upload proves the app re-encoded it.
        BufferedImage white = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        white.getGraphics().fillRect(0, 0, 100, 100);
        ImageIO.write(white, "png", png);

        MessagingActivity screen = openPrivateChat();
        screen.findViewById(R.id.ivAddMedia).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Pins the request code that the screen uses when it starts the picker for a result.
        assertEquals(110, request.requestCode);
        // Hands the PNG back as if the user had picked it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();

        // The stored copy keeps the picked name, .png included, although its bytes are JPEG.
        File uploaded = new File(store, "images/pick.png");
        byte[] bytes = Files.readAllBytes(uploaded.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the upload was re-encoded rather than
        // copied.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        BufferedImage jpeg = ImageIO.read(uploaded);
        // A width of 100 shows the picture was not scaled. The low byte of getRGB is blue, and the
        // check asks for above 240 rather than 255 to allow for JPEG's lossy compression.
        assertEquals(100, jpeg.getWidth());
        assertTrue("the picked picture", (jpeg.getRGB(5, 5) & 0xFF) > 240);

        Map<String, Object> message = lastMessage();
        assertEquals("IMAGE", message.get("messageType"));
        // The message's media field holds the file URI of the stored copy.
        assertEquals(Uri.fromFile(uploaded).toString(), message.get("messageMedia"));
        RecyclerView rv = screen.findViewById(R.id.rvMessages);
        assertEquals(View.VISIBLE, GroupChatTest.row(rv, 0).findViewById(R.id.ivMedia).getVisibility());
    }

    @Test
    public void pickedImage_withoutNetwork_givesTheToastAndSendsNothing() throws Exception {
        MessagingActivity screen = openPrivateChat();
        // With every network cleared, the connectivity check sees no connection, so the pick must
        // stop before uploading.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        screen.findViewById(R.id.ivAddMedia).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tmp.newFile("x.png"))));
        idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the list stays empty.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvMessages)).getAdapter().getItemCount());
    }

    /**
     * The translate sheet from the last translate call, kept so that a test can tell whether a
     * later dialog appeared.
     */
    private Dialog sheet;

    /** The admin's text after the user picks a language for it in the translate sheet. */
    private String translate(String text, int language) {
        RecyclerView rv = GroupChatTest.list(openPrivateChat());
        // Posts an ADMIN text message straight into this chat's messages, so row 0 is an admin row
        // with a translate icon.
        GroupChatTest.post("PrivateChat/" + uid + "/messages", "t", text, "TEXT", "ADMIN", 1);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivTranslation).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Picks the target language by its view id in the sheet.
        sheet.findViewById(language).performClick();
        idle();
        // Picking a language must close the sheet.
        assertFalse(sheet.isShowing());
        return GroupChatTest.text(rv, 0);
    }

    @Test
    public void translate_identifiesTheLanguageAndReplacesTheText() {
        assertEquals("hello friend", translate("bonjour ami", R.id.tvEnglish));
        // Readying the language model shows a ProgressDialog, which must be dismissed once the
        // translation is in.
        Dialog modelProgress = ShadowDialog.getLatestDialog();
        assertTrue(modelProgress instanceof ProgressDialog && !modelProgress.isShowing());
    }

    @Test
    public void translate_unidentifiedLanguage_leavesTheText() {
        // Text whose language cannot be identified is left as posted, whatever target is picked.
        assertEquals("zyx qwv", translate("zyx qwv", R.id.tvDutch));
        assertSame(sheet, ShadowDialog.getLatestDialog()); // no model readied
    }

    @Test
    public void getToken_printsTheMessagingToken() {
        // System.out is swapped for a buffer to catch what getToken prints. It is restored in
        // finally, so a failure does not leave later output going into the buffer.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ZenlaRexFirestore.getInstance().getToken();
            idle();
        } finally {
            System.setOut(old);
        }
        // The captured output is passed as the failure message, so a miss shows what was printed.
        assertTrue(out.toString(), out.toString().contains(token()));
    }
}
