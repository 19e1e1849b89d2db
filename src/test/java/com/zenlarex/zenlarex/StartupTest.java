/*
 * With nobody signed in, a start goes from the splash to FirebaseUIActivity and on to the sign-in
 * screen it launches, still with no current user.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertNull;

import com.firebase.ui.auth.SignInActivity;
import com.zenlarex.zenlarex.activities.FirebaseUIActivity;

import org.junit.Test;

public class StartupTest extends AppTestSupport {

    @Test
    public void nobodySignedIn_startReachesTheSignInScreen() {
        FirebaseUIActivity signIn = follow(startApp(), FirebaseUIActivity.class);
        follow(signIn, SignInActivity.class);
        assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
    }
}
