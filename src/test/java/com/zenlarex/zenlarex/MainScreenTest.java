/*
 * Walks the main screen's tabs as a signed-in user. The bottom navigation must show each fragment,
 * and the header tabs must greet the user and show the name with Mr or Mrs from the stored gender.
 * The home tab must offer free or paid groups whose tiles open MessagingActivity with the group in
 * GROUP_IDENTIFIER. Profile edits written to Users/{uid} must reach whichever tab is shown, and a
 * destroyed main screen must leave no callback in CurrentUserHandler.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FieldValue;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.fragments.HelpFragment;
import com.zenlarex.zenlarex.fragments.HomeFragment;
import com.zenlarex.zenlarex.fragments.MatchesFragment;
import com.zenlarex.zenlarex.fragments.SettingsFragment;
import com.zenlarex.zenlarex.fragments.StatsFragment;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class MainScreenTest extends AppTestSupport {

    static View tab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        // Running the looper lets the fragment transaction finish before the shown fragment is
        // read.
        idle();
        return shown(main).requireView();
    }

    static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        // The navigation host marks its current destination as the primary navigation fragment of
        // its child manager, so that fragment is the visible tab.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and checks that it opened the chat of that group. */
    static void opensChat(MainActivity main, View root, int id, String group) {
        root.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive clicks.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group, next.getStringExtra("GROUP_IDENTIFIER"));
    }

    /** Greeting, titled name and the Private chat button of a header tab. */
    static void header(MainActivity main, View root, String name) {
        // The greeting follows the device clock, so the test asks Utils for it rather than fixing
        // a time of day.
        assertEquals(Utils.greetings() + ",", text(root, R.id.tvGreetings));
        assertEquals(name, text(root, R.id.tvUsername));
        // Private chat uses the same chat screen, opened with PrivateChat as its group.
        opensChat(main, root, R.id.btnPrivateChat, "PrivateChat");
    }

    /** Every tab through the bottom navigation; a change to Users/{uid} reaches the shown tab. */
    @Test
    public void mainScreen_bottomNavigationSwitchesTabsAndTheShownTabFollowsTheUser() {
        String uid = userWithProfile("Alice", "Female", false);
        MainActivity main = openMain();
        assertEquals(HomeFragment.class, shown(main).getClass());
        // Female gives the title Mrs.
        assertEquals("Mrs Alice", text(shown(main).requireView(), R.id.tvUsername));

        int[] ids = {R.id.navigation_matches, R.id.navigation_stats, R.id.navigation_help,
                R.id.navigation_settings, R.id.navigation_home};
        Class<?>[] tabs = {MatchesFragment.class, StatsFragment.class, HelpFragment.class,
                SettingsFragment.class, HomeFragment.class};
        // Home comes last, so the loop ends where it began after every other tab has been shown
        // once.
        for (int i = 0; i < ids.length; i++) {
            tab(main, ids[i]);
            assertEquals(tabs[i], shown(main).getClass());
        }

        View help = tab(main, R.id.navigation_help);
        // The name changes after the Help view was taken, so the text must update in that live
        // view.
        userDoc(uid).update(Collections.singletonMap("userFullName", "Alicia"));
        idle();
        assertEquals("Mrs Alicia", text(help, R.id.tvUsername));
    }

    @Test
    public void home_freeUserSeesTheFreeGroupsAndEachOpensItsChat() {
        userWithProfile("Bob", "Male", false);
        MainActivity main = openMain();
        View home = shown(main).requireView();
        header(main, home, "Mr Bob");
        ViewFlipper groups = home.findViewById(R.id.viewFlipper);
        // Child 2 of the flipper holds the free groups.
        assertEquals(2, groups.getDisplayedChild());
        opensChat(main, home, R.id.rlGroupFree, "FreeGroup");
        opensChat(main, home, R.id.rlGroupAnalysed, "FreeAnalysed");
    }

    @Test
    public void home_premiumUserSeesThePaidGroupsAndEachOpensItsChat() {
        userWithProfile("Carol", "Female", true);
        MainActivity main = openMain();
        View home = shown(main).requireView();
        assertEquals("Mrs Carol", text(home, R.id.tvUsername));
        // Premium set in the document switches the flipper to child 1, the paid groups.
        assertEquals(1, ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getDisplayedChild());
        opensChat(main, home, R.id.rlGroupHighOddVIP, "HighOddVIP");
        opensChat(main, home, R.id.rlGroupTeamEngland, "TeamEngland");
        opensChat(main, home, R.id.rlGroupTeamHolland, "TeamHolland");
        opensChat(main, home, R.id.rlTeamZenlarex, "TeamZenlarex");
    }

    @Test
    public void matchesAndStats_showTheGreetingAndNameFollowProfileChangesAndOpenPrivateChat() {
        String uid = userWithProfile("Dan", "Male", false);
        MainActivity main = openMain();
        for (int id : new int[] {R.id.navigation_matches, R.id.navigation_stats}) {
            // Resetting to Male before each tab makes every pass start from Mr, since the previous
            // pass left Female.
            userDoc(uid).update(Collections.singletonMap("userGender", "Male"));
            View root = tab(main, id);
            header(main, root, "Mr Dan");
            userDoc(uid).update(Collections.singletonMap("userGender", "Female"));
            idle();
            // The gender change alone must flip the title on the view already shown.
            assertEquals("Mrs Dan", text(root, R.id.tvUsername));
        }
    }

    @Test
    public void help_showsTheNameOpensPrivateChatAndBothLinks() {
        userWithProfile("Eve", "Female", false);
        MainActivity main = openMain();
        View help = tab(main, R.id.navigation_help);
        header(main, help, "Mrs Eve");
        // Both links start a view intent for the system to handle, not a screen of the app.
        help.findViewById(R.id.llOurStrategy).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.youtube.com/watch?v=HKfQrHJ7QW0", link.getDataString());
        help.findViewById(R.id.llHowItWorks).performClick();
        link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.youtube.com/watch?v=hGGULdZvGdo", link.getDataString());
    }

    /** A closed main screen's tabs hear no more profile changes. */
    @Test
    public void closedMainScreen_leavesNoTabListening() {
        String uid = userWithProfile("Dan", "Male", false);
        for (int id : new int[] {R.id.navigation_home, R.id.navigation_matches}) {
            // Each pass builds and destroys its own screen, leaving Home shown the first time and
            // Matches the second.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            tab(main.get(), id);
            main.pause().stop().destroy();
            // Whichever tab was shown, destroying the screen must clear the callback the tabs set
            // in CurrentUserHandler.
            assertNull(CurrentUserHandler.getUserModelCallBack());
            // A later profile write then runs with no screen alive, so a tab still listening would
            // reach a destroyed view here.
            userDoc(uid).update(Collections.singletonMap("userFullName", "Daniel " + id));
            idle();
        }
    }

    @Test
    public void userWithoutGender_isShownWithMrs() {
        String uid = userWithProfile("Fay", "Female", false);
        // With no gender field at all, both home and stats must still show Mrs.
        userDoc(uid).update(Collections.singletonMap("userGender", FieldValue.delete()));
        MainActivity main = openMain();
        assertEquals("Mrs Fay", text(shown(main).requireView(), R.id.tvUsername));
        assertEquals("Mrs Fay", text(tab(main, R.id.navigation_stats), R.id.tvUsername));
    }
}
