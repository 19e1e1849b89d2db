/*
 * Checks the subscription path from the home tab. A reported yearly purchase must set premium and
 * an expiry one year ahead. It must also move the device token from the free groups' DeviceIds
 * documents to the paid ones and flip the home tab to the paid groups. Tapping a buy tile where
 * billing is unavailable must show the error as a toast and leave the user free.
 */
package com.zenlarex.zenlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ViewFlipper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlarex.zenlarex.activities.MainActivity;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.enums.SupportState;

public class BillingTest extends AppTestSupport {
    /**
     * The groups whose DeviceIds documents must hold the token after a purchase.
     */
    private static final String[] PAID = {"HighOddVIP", "TeamHolland", "TeamEngland", "TeamZenlarex"};

    private String uid;

    /** A free user whose device id sits in the free groups (as sign-in stores it), on the Home tab. */
    private MainActivity freeUserAtHome() {
        uid = userWithProfile("Ann", "Female", false);
        // With false the token goes under the free groups; the first test checks FreeGroup before
        // buying.
        ZenlaRexFirestore.getInstance().updateDeviceId(uid, false);
        idle();
        return openMain();
    }

    private static Map<String, Object> deviceIds(String group) {
        // Each group keeps one DeviceIds document that maps user ids to messaging tokens.
        return data(FirebaseFirestore.getInstance().collection(group).document("DeviceIds"));
    }

    @Test
    public void acknowledgedYearlySubscription_makesFreeUserPremiumInThePaidGroups() throws Exception {
        MainActivity main = freeUserAtHome();
        ViewFlipper flipper = main.findViewById(R.id.viewFlipper);
        // Child 2 of the flipper holds the free groups and child 1 holds the paid ones.
        assertEquals(2, flipper.getDisplayedChild());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, deviceIds("FreeGroup").get(uid));

        BillingConnector.lastCreatedForTest().reportPurchaseForTest(main.getString(R.string.subscriptionYearly));
        idle();

        Map<String, Object> user = data(userDoc(uid));
        assertEquals(true, user.get("premium"));
        Calendar yearOn = Calendar.getInstance();
        yearOn.add(Calendar.YEAR, 1);
        // The expiry must parse in this local-time pattern and lie within one minute of now plus a
        // year, which allows for the test's own run time.
        long expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse((String) user.get("premiumExpiry")).getTime();
        assertTrue(user.get("premiumExpiry") + "", Math.abs(expiry - yearOn.getTimeInMillis()) < 60_000);
        assertFalse(deviceIds("FreeGroup").containsKey(uid));
        assertFalse(deviceIds("FreeAnalysed").containsKey(uid));
        for (String group : PAID) {
            assertEquals(group, token, deviceIds(group).get(uid));
        }
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void buyTiles_askForTheYearlySubscription_storeErrorToastAndUserStaysFree() {
        MainActivity main = freeUserAtHome();
        BillingConnector connector = BillingConnector.lastCreatedForTest();
        assertTrue(connector.isReady());
        assertEquals(SupportState.SUPPORTED, connector.isSubscriptionSupported());
        for (int tile : new int[]{R.id.rlGroupBuy, R.id.rlGroupBuy2}) {
            ShadowToast.reset();
            main.findViewById(tile).performClick();
            idle();
            // The connector reports BILLING_UNAVAILABLE, so both tiles must show the same error
            // naming the yearly product.
            assertEquals("Error type: BILLING_UNAVAILABLE Response code: 3 Message: "
                            + "No store on this machine: cannot buy " + main.getString(R.string.subscriptionYearly),
                    ShadowToast.getTextOfLatestToast());
        }
        assertEquals(false, data(userDoc(uid)).get("premium"));
    }
}
