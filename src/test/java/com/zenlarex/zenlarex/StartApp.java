/*
 * Runs as a JUnit test so that the Robolectric runner supplies the Android environment. start
 * makes no assertions; its result is the printed list of screens.
 */
package com.zenlarex.zenlarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenlarex.zenlarex.activities.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as the launcher would: SplashActivity first, then each
 * activity that the shown one starts, printing every screen reached. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers at process start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (intent != null) {
            // The class named by the intent's component; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives the activity through create, start and resume, as a launch would.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idles the main looper so that work posted during start-up, such as starting the next
            // screen, runs before the check.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getSimpleName());
            // Null when the activity started nothing, which ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
