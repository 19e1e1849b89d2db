/*
 * Drives the group chat screen end to end. Documents written into a group's collection must show
 * up in MessagingActivity's list. They are newest first in the adapter but drawn at the bottom,
 * and they come fifteen at a time, with older pages loaded by dragging down. The helpers post
 * admin messages with a chosen age, open a group from a home tile, and build rows straight from
 * the adapter, so a test can read any position, on screen or not. Other tests cover live edits and
 * removals, left and right rows, picture rows, relative times, and a closed chat that stops
 * listening.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.adapters.ChatPagingAdapter;
import com.zenlarex.zenlarex.models.MessageModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GroupChatTest extends AppTestSupport {

    /** An admin's message, as the groups' admins write them; minutes is its age. */
    static DocumentReference post(String group, String id, String text, String type, String from, int minutes) {
        // Sets the same keys MessageModel reads; messageId repeats the document id so that changes
        // can be matched.
        Map<String, Object> m = new HashMap<>();
        m.put("messageId", id);
        m.put("messageText", text);
        // The age becomes an earlier messageTime; for example, 20 minutes puts the message
        // 1,200,000 ms before now.
        m.put("messageTime", new Date(System.currentTimeMillis() - minutes * 60_000L));
        m.put("messageType", type);
        // Only IMAGE messages get a media path; text messages carry an empty string, which
        // handleMessageImage treats as no picture.
        m.put("messageMedia", type.equals("IMAGE") ? "file:///tmp/pic.jpg" : "");
        m.put("lastMessageFrom", from);
        DocumentReference doc = FirebaseFirestore.getInstance().collection(group).document(id);
        doc.set(m);
        idle();
        return doc;
    }

    static MessagingActivity open(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        return follow(main, MessagingActivity.class);
    }

    static MessagingActivity openFreeGroup() {
        userWithProfile("Ann", "Female", false);
        return open(openMain(), R.id.rlGroupFree);
    }

    static RecyclerView list(MessagingActivity chat) {
        return chat.findViewById(R.id.rvMessages);
    }

    /** The row the app's adapter makes for a position. */
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creating and binding a fresh holder gives a row for any position, even one scrolled off
        // screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tvMessageText)).getText().toString();
    }

    /** A finger drag on the list: down, moves well past the touch slop, up. dy > 0 pulls older messages in. */
    static void drag(RecyclerView rv, int dy) {
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        for (int s = 1; s <= 10; s++) {
            // Ten equal steps: a dy of 1200 moves 120 pixels per step and ends 1200 below the
            // start.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 10, MotionEvent.ACTION_MOVE, 100, 150 + s * dy / 10f, 0));
        }
        // The up event at the final position ends the drag; idle then runs whatever the drag
        // queued.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 150 + dy, 0));
        idle();
    }

    @Test
    public void eachGroupTile_opensItsTitleIconAndMessages_withoutSendBar() {
        String uid = userWithProfile("Bob", "Male", false);
        Object[][] groups = {
                {R.id.rlGroupFree, "FreeGroup", "Free group", R.drawable.ic_group_free},
                {R.id.rlGroupAnalysed, "FreeAnalysed", "Free analysed", R.drawable.ic_group_free},
                {R.id.rlGroupHighOddVIP, "HighOddVIP", "High odd VIP", R.drawable.ic_group_high_odd},
                {R.id.rlTeamZenlarex, "TeamZenlarex", "Team Zenlarex", R.drawable.ic_group_free},
                {R.id.rlGroupTeamEngland, "TeamEngland", "Team England", R.drawable.ic_group_icon_england},
                {R.id.rlGroupTeamHolland, "TeamHolland", "Team Holland", R.drawable.ic_group_icon_holland}};
        for (Object[] g : groups) {
            // One message per group, each naming its own group, so a chat showing another group's
            // text fails the check.
            post((String) g[1], "only", "tip in " + g[1], "TEXT", "ADMIN", 1);
        }
        MainActivity main = openMain();
        for (Object[] g : groups) {
            // Premium is switched on just before the first paid tile, because the home tab shows
            // the paid tiles only to a premium user; the array lists the free groups first.
            if (g[1].equals("HighOddVIP")) { // the paid tiles are a premium user's
                userDoc(uid).update(Collections.singletonMap("premium", true));
                idle();
            }
            MessagingActivity chat = open(main, (Integer) g[0]);
            assertEquals(g[2], ((TextView) chat.findViewById(R.id.tvGroupName)).getText().toString());
            assertSame(ContextCompat.getDrawable(chat, (Integer) g[3]).getConstantState(),
                    ((ImageView) chat.findViewById(R.id.ivGroup)).getDrawable().getConstantState());
            // Every group, free or paid, hides the send bar.
            assertEquals(View.GONE, chat.findViewById(R.id.llSendMessageView).getVisibility());
            assertEquals(1, list(chat).getAdapter().getItemCount());
            assertEquals("tip in " + g[1], text(list(chat), 0));
        }
    }

    @Test
    public void moreThan15_firstPageNewestAtBottom_dragUpLoadsTheRest_thenNoMorePages() {
        for (int i = 0; i < 20; i++) {
            // Ages from 20 down to 1 minutes make message 19 the newest and message 0 the oldest.
            post("FreeGroup", "m" + (100 + i), "message " + i, "TEXT", "ADMIN", 20 - i);
        }
        RecyclerView rv = list(openFreeGroup());
        // The first page holds 15 of the 20 messages, newest first, so positions 0 to 14 are
        // messages 19 down to 5.
        assertEquals(15, rv.getAdapter().getItemCount());
        assertEquals("message 19", text(rv, 0));
        assertEquals("message 5", text(rv, 14));
        // newest laid out at the bottom edge of the list, older ones above it
        RecyclerView.ViewHolder shown = rv.findViewHolderForAdapterPosition(0);
        assertNotNull("the newest message is not on screen", shown);
        View newest = shown.itemView;
        assertEquals(rv.getHeight(), newest.getBottom());
        // Row 1 must end at or above row 0's top, so older messages grow upward.
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.getBottom() <= newest.getTop());

        // Dragging 1200 pixels down scrolls toward the oldest rows and loads the second page with
        // the remaining 5.
        drag(rv, 1200);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("message 0", text(rv, 19));

        // the last page was short: a further drag asks for nothing, so an older message shows once
        drag(rv, -100);
        // At sixty minutes this is older than every loaded message, so it must appear exactly
        // once, at the end, giving 21 rows.
        post("FreeGroup", "m099", "oldest", "TEXT", "ADMIN", 60);
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("oldest", text(rv, 20));
    }

    @Test
    public void messagesAddedChangedOrRemovedWhileOpen_showTheChange() {
        DocumentReference first = post("FreeGroup", "a", "first", "TEXT", "ADMIN", 5);
        post("FreeGroup", "b", "second", "TEXT", "ADMIN", 4);
        RecyclerView rv = list(openFreeGroup());
        // An age of 0 makes this the newest message, so it must arrive at position 0 while the
        // chat is open.
        post("FreeGroup", "c", "third", "TEXT", "ADMIN", 0);
        assertEquals("third", text(rv, 0));
        first.update(Collections.singletonMap("messageText", "first, corrected"));
        idle();
        // An edit keeps the message in place; with three rows the oldest is at position 2.
        assertEquals("first, corrected", text(rv, 2));
        // the stand-in has no delete(); a message without its time leaves the query just the same
        FirebaseFirestore.getInstance().collection("FreeGroup").document("b")
                .update(Collections.singletonMap("messageTime", FieldValue.delete()));
        idle();
        // Dropping message b leaves two rows, and the corrected first message moves up to position
        // 1.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("first, corrected", text(rv, 1));
    }

    @Test
    public void userMessagesRight_othersLeft_imagesShowTheirPicture_timesRelative() {
        post("FreeGroup", "a", "from admin", "TEXT", "ADMIN", 180);
        post("FreeGroup", "b", "", "IMAGE", "ADMIN", 2);
        post("FreeGroup", "c", "from user", "TEXT", "USER", 1);
        RecyclerView rv = list(openFreeGroup());
        RecyclerView.Adapter adapter = rv.getAdapter();
        // View type 1 is the right-hand row for USER messages and 0 the left-hand row for ADMIN
        // ones; position 0 is the newest, the user's message.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(2));
        View image = row(rv, 1);
        assertEquals(View.VISIBLE, image.findViewById(R.id.ivMedia).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.tvMessageText).getVisibility());
        View text = row(rv, 2);
        assertEquals(View.GONE, text.findViewById(R.id.ivMedia).getVisibility());
        // Position 2 is the oldest message, posted 180 minutes ago, so its time reads in hours.
        assertEquals("3 hours ago", ((TextView) text.findViewById(R.id.tvMessageTime)).getText().toString());
    }

    @Test
    public void closedChat_hearsNoMoreMessages() {
        userWithProfile("Ann", "Female", false);
        MainActivity main = openMain();
        main.findViewById(R.id.rlGroupFree).performClick();
        // Built by hand instead of through follow, so the controller can take the chat through
        // pause, stop and destroy.
        ActivityController<MessagingActivity> chat =
                Robolectric.buildActivity(MessagingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rv = list(chat.get());
        chat.pause().stop().destroy();
        post("FreeGroup", "a", "after close", "TEXT", "ADMIN", 0);
        // After destroy a new message must not reach the adapter, even though post runs the main
        // looper.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void pagingAdapter_putsUserMessagesRight() {
        post("FreeGroup", "a", "from admin", "TEXT", "ADMIN", 2);
        post("FreeGroup", "c", "from user", "TEXT", "USER", 1);
        CollectionReference group = FirebaseFirestore.getInstance().collection("FreeGroup");
        // Snapshots fetched directly feed the adapter, so its row types are checked without any
        // screen.
        ChatPagingAdapter adapter = new ChatPagingAdapter(new FirestorePagingOptions<>(Arrays.asList(
                group.document("a").get().getResult(), group.document("c").get().getResult()), MessageModel.class));
        assertEquals(ChatPagingAdapter.MSG_TYPE_LEFT, adapter.getItemViewType(0));
        assertEquals(ChatPagingAdapter.MSG_TYPE_RIGHT, adapter.getItemViewType(1));
    }
}
