// Stand-in for the Google Play billing connector: there is no store on this machine, so it answers unpaid.
// connect() makes it ready and reports the known subscription ids as products and no purchases;
// purchase(...) reports a BILLING_UNAVAILABLE error. All reports are delivered on the main looper to
// the listener set by then. Only a test's own call to reportPurchaseForTest(...) reports a purchase.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.PurchasedResult;
import games.moisoni.google_iab.enums.SupportState;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingConnector {
    private static final String TAG = "BillingConnector";
    // The price string of every product: nothing is for sale without a store.
    private static final String NO_STORE_PRICE = "n/a (no store)";
    // Google Play's response code for "billing unavailable".
    private static final int BILLING_UNAVAILABLE_CODE = 3;

    private static BillingConnector lastCreated;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> subscriptionIds = new ArrayList<>();
    private final Set<String> purchasedSkus = new HashSet<>();
    private BillingEventListener listener;
    private boolean autoAcknowledge;
    private boolean logging;
    private boolean ready;

    /**
     * The context and key are ignored; the real connector verifies purchase signatures with the
     * key.
     */
    public BillingConnector(Context context, String base64Key) {
        lastCreated = this;
    }

    /**
     * Only subscription ids; the real connector also takes consumable and non-consumable ids.
     */
    public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
        this.subscriptionIds.clear();
        this.subscriptionIds.addAll(subscriptionIds);
        return this;
    }

    public BillingConnector autoAcknowledge() {
        autoAcknowledge = true;
        return this;
    }

    // Kept for the call chain: subscriptions are never consumed, so no consume is ever reported.
    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        logging = true;
        return this;
    }

    public BillingConnector connect() {
        ready = true;
        log("connected (no store): products " + subscriptionIds);
        List<SkuInfo> products = new ArrayList<>();
        for (String id : subscriptionIds) {
            products.add(new SkuInfo(id, NO_STORE_PRICE));
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onProductsFetched(products);
                listener.onPurchasedProductsFetched(new ArrayList<>());
            }
        });
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public SupportState isSubscriptionSupported() {
        // SUPPORTED whenever connected, though no store exists; the real connector asks Google
        // Play's billing client.
        return ready ? SupportState.SUPPORTED : SupportState.DISCONNECTED;
    }

    public void purchase(Activity activity, String skuId) {
        BillingResponse response;
        if (!ready) {
            response = new BillingResponse(ErrorType.CLIENT_NOT_READY, -1, "Billing client is not ready");
        } else if (!subscriptionIds.contains(skuId)) {
            response = new BillingResponse(ErrorType.PRODUCT_NOT_EXIST, -1, "Unknown product: " + skuId);
        } else {
            response = new BillingResponse(ErrorType.BILLING_UNAVAILABLE, BILLING_UNAVAILABLE_CODE,
                    "No store on this machine: cannot buy " + skuId);
        }
        log("purchase " + skuId + ": " + response.getDebugMessage());
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onBillingError(this, response);
            }
        });
    }

    public PurchasedResult isPurchased(SkuInfo skuInfo) {
        if (!ready) {
            return PurchasedResult.CLIENT_NOT_READY;
        }
        // Never PURCHASED_PRODUCTS_NOT_FETCHED_YET, since purchases count as fetched once ready,
        // unlike the real connector, which returns it until its fetch completes.
        return purchasedSkus.contains(skuInfo.getSku()) ? PurchasedResult.YES : PurchasedResult.NO;
    }

    /**
     * Test-only: stands for a completed store purchase of skuId. Delivers onProductsPurchased and then
     * (with autoAcknowledge) onPurchaseAcknowledged on the main looper; isPurchased is YES for it from now on.
     * Nothing in the app calls this.
     */
    public void reportPurchaseForTest(String skuId) {
        purchasedSkus.add(skuId);
        PurchaseInfo purchase = new PurchaseInfo(skuId, UUID.randomUUID().toString());
        List<PurchaseInfo> purchases = new ArrayList<>();
        purchases.add(purchase);
        log("test purchase " + skuId);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onProductsPurchased(purchases);
                if (autoAcknowledge) {
                    listener.onPurchaseAcknowledged(purchase);
                }
            }
        });
    }

    /** Test-only: the most recently created connector (the app keeps its own in a private field). */
    public static BillingConnector lastCreatedForTest() {
        return lastCreated;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
