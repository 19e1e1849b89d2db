/*
 * Drives the home screen. It greets the user, lists chat groups whose tiles each open
 * MessagingActivity with a fixed key, and shows either a premium or a non-premium page in a
 * ViewFlipper. User data comes from CurrentUserHandler, both through onResume and through
 * onDataChange once the fragment has registered, and both paths end in setupViews. For a
 * non-premium user, setupViews also creates a BillingConnector for the yearly subscription, which
 * the purchase tiles then use. When a yearly purchase is acknowledged, the user's membership flag
 * is set through ZenlaRexFirestore, so handlePurchaseClick depends on setupViews having seen a
 * non-premium user first.
 */
package com.zenlarex.zenlarex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.databinding.FragmentHomeBinding;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.PurchasedResult;
import games.moisoni.google_iab.enums.SupportState;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements CurrentUserHandler.UserModelCallBack {
    /**
     * Filled by onProductsPurchased; entries are only ever appended.
     */
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    /**
     * Filled by onProductsFetched and read by hasSubscription; it is appended to on each fetch and
     * never cleared.
     */
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();
    private FragmentHomeBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    /**
     * Created only in initializeBillingClient, so it stays null until setupViews sees a
     * non-premium user; each such call replaces it with a new connector.
     */
    private BillingConnector billingConnector;
    private TextView tvGreetings, tvUsername;
    private ViewFlipper viewFlipper;
    /**
     * Group tiles, all looked up by id in bindUiIds rather than taken from binding fields.
     */
    private RelativeLayout rlGroupBuy, rlGroupBuy2, rlGroupFree, rlGroupAnalysed,
            rlGroupHighOddVip, rlGroupTeamEngland, rlGroupTeamHolland, rlGroupTeamZenlarex;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bindUiIds(root);
        // Registration makes this fragment the receiver of onDataChange; onDestroyView clears it
        // only if no other receiver has been set since.
        CurrentUserHandler.setUserModelCallBack(this);
        // Must come after bindUiIds, because handleClicks dereferences the tile fields that it
        // sets.
        handleClicks();
        return root;
    }

    private void bindUiIds(View root) {
        tvGreetings = binding.tvGreetings;
        tvUsername = binding.tvUsername;
        viewFlipper = binding.viewFlipper;
        // These lookups search the whole view tree, and findViewById returns the first match.
        // rlGroupHighOddVIP, rlGroupTeamEngland, rlGroupTeamHolland and rlTeamZenlarex are the
        // same ids that LayoutPaidGroupBinding requires.
        rlGroupBuy = root.findViewById(R.id.rlGroupBuy);
        rlGroupBuy2 = root.findViewById(R.id.rlGroupBuy2);
        rlGroupFree = root.findViewById(R.id.rlGroupFree);
        rlGroupAnalysed = root.findViewById(R.id.rlGroupAnalysed);
        rlGroupHighOddVip = root.findViewById(R.id.rlGroupHighOddVIP);
        rlGroupTeamEngland = root.findViewById(R.id.rlGroupTeamEngland);
        rlGroupTeamHolland = root.findViewById(R.id.rlGroupTeamHolland);
        rlGroupTeamZenlarex = root.findViewById(R.id.rlTeamZenlarex);
    }

    private void handleClicks() {
        binding.btnPrivateChat.setOnClickListener(v -> MessagingActivity.start(context, "PrivateChat"));

        // Both purchase tiles go through the same handler, so both buy the same yearly
        // subscription.
        rlGroupBuy.setOnClickListener(v -> handlePurchaseClick());
        rlGroupBuy2.setOnClickListener(v -> handlePurchaseClick());
        // Each remaining tile passes its own fixed key, unchanged, to MessagingActivity.start.
        rlGroupFree.setOnClickListener(v -> MessagingActivity.start(context, "FreeGroup"));
        rlGroupAnalysed.setOnClickListener(v -> MessagingActivity.start(context, "FreeAnalysed"));
        rlGroupHighOddVip.setOnClickListener(v -> MessagingActivity.start(context, "HighOddVIP"));
        rlGroupTeamEngland.setOnClickListener(v -> MessagingActivity.start(context, "TeamEngland"));
        rlGroupTeamHolland.setOnClickListener(v -> MessagingActivity.start(context, "TeamHolland"));
        rlGroupTeamZenlarex.setOnClickListener(v -> MessagingActivity.start(context, "TeamZenlarex"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop user changes from reaching this fragment once its views are gone.
        if (CurrentUserHandler.getUserModelCallBack() == this) CurrentUserHandler.setUserModelCallBack(null);
        binding = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        tvGreetings.setText(Utils.greetings() + ",");
        setupViews(CurrentUserHandler.getUserModel());
    }

    @Override
    public void onDataChange(UserModel userModel) {
        setupViews(userModel);
    }

    /**
     * Called from onResume with the handler's current user and from onDataChange with the user it
     * pushes.
     */
    private void setupViews(UserModel userModel) {
        tvGreetings.setText(Utils.greetings() + ",");
        if (userModel != null) {
            if ("Male".equalsIgnoreCase(userModel.getUserGender()))
                tvUsername.setText(getString(R.string.mr) + " " +
                        userModel.getUserFullName());
            else tvUsername.setText(getString(R.string.mrs) + " " +
                    userModel.getUserFullName());

            // isPremium picks the flipper page: true shows child 1, while false shows child 2 and
            // starts billing setup. With a null user, both the page and the name stay as they
            // were.
            if (userModel.isPremium())
                viewFlipper.setDisplayedChild(1);
            else {
                viewFlipper.setDisplayedChild(2);
                initializeBillingClient();
            }
        }
    }

    /**
     * A purchase is attempted only when the connector is ready and subscriptions are SUPPORTED.
     * NOT_SUPPORTED, DISCONNECTED and a client that is not ready each show a short toast, and any
     * other support state does nothing. The purchase call casts the attach context to Activity, so
     * the host must be an Activity.
     */
    private void handlePurchaseClick() {
        if (billingConnector.isReady()) {
            if (billingConnector.isSubscriptionSupported() == SupportState.SUPPORTED) {
                /*
                 * PASS ACTIVITY OBJECT AND THE SKU ID OF THE PRODUCT THAT WILL BE PURCHASED
                 */
                billingConnector.purchase((Activity) context, getString(R.string.subscriptionYearly));
            } else if (billingConnector.isSubscriptionSupported() == SupportState.NOT_SUPPORTED) {
                Utils.Msg.showToastLengthShort(context, "Device subscription not supported");
            } else if (billingConnector.isSubscriptionSupported() == SupportState.DISCONNECTED) {
                Utils.Msg.showToastLengthShort(context, "Device subscription client disconnected");
            }
        } else {
            Utils.Msg.showToastLengthShort(context, "Device subscription client is not ready");
        }
    }

    /**
     * Returns true if any fetched SKU reports PurchasedResult.YES, and false for an empty list or
     * when no SKU is confirmed; the other results are only logged. For example, with one SKU whose
     * result is CLIENT_NOT_READY, the method logs that and returns false.
     */
    private boolean hasSubscription() {
        boolean isCheckSubscription = false;
        for (SkuInfo info : fetchedSkuInfoList) {
            if (billingConnector.isPurchased(info) == PurchasedResult.YES) {
                isCheckSubscription = true;
                Log.d("BillingConnector", "The SKU: " + info.getSku() + " is purchased");
            } else if (billingConnector.isPurchased(info) == PurchasedResult.NO) {
                Log.d("BillingConnector", "The SKU: " + info.getSku() + " is not purchased");
            } else if (billingConnector.isPurchased(info) == PurchasedResult.CLIENT_NOT_READY) {
                Log.d("BillingConnector", "Cannot check: " + info.getSku() + " because client is not ready");
            } else if (billingConnector.isPurchased(info) == PurchasedResult.PURCHASED_PRODUCTS_NOT_FETCHED_YET) {
                Log.d("BillingConnector", "Cannot check: " + info.getSku() + " because purchased products are not fetched yet");
            }
        }
        // isPurchased is called again for each comparison in the chain above, so one SKU may be
        // queried up to four times.
        return isCheckSubscription;
    }

    /**
     * Sets up the connector with the single yearly subscription id, automatic acknowledge and
     * consume, and logging, then connects it. After connecting, it attaches the listener that
     * reacts to the connector's billing events.
     */
    private void initializeBillingClient() {
        /*
         * LIST OF ALL KNOWN SUBSCRIPTION IDS THAT CAN BE USED IN THE ANDROID APP
         */
        List<String> allKnownSubscriptionIds = new ArrayList<>();
        // The id comes from R.string.subscriptionYearly, the same string each callback below
        // compares SKUs against, ignoring case.
        allKnownSubscriptionIds.add(getString(R.string.subscriptionYearly));

        /*
         * CREATE BILLING CLIENT AND ESTABLISH CONNECTION
         */
        billingConnector =
                new BillingConnector(context, getString(R.string.base64DevKey))
                        .setSubscriptionIds(allKnownSubscriptionIds)
                        .autoAcknowledge()
                        .autoConsume()
                        .enableLogging()
                        .connect();

        /*
         * HANDLE SKU DETAILS|PRICING, PURCHASED PRODUCTS AND ERROR MESSAGES
         */
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> skuDetails) {
                for (SkuInfo info : skuDetails) {
                    String sku = info.getSku();
                    String price = info.getPrice();

                    if (sku.equalsIgnoreCase(getString(R.string.subscriptionYearly))) {
                    }

                    // Every fetched SkuInfo is kept, whatever its SKU, for hasSubscription to
                    // check later.
                    fetchedSkuInfoList.add(info);
                }
            }

            @Override
            public void onPurchasedProductsFetched(@NonNull List<PurchaseInfo> purchases) {
                for (PurchaseInfo info : purchases) {
                    String sku = info.getSku();

                    if (sku.equalsIgnoreCase(getString(R.string.subscriptionYearly))) {
                    }
                }
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
                for (PurchaseInfo info : purchases) {
                    String sku = info.getSku();
                    String token = info.getPurchaseToken();

                    if (sku.equalsIgnoreCase(getString(R.string.subscriptionYearly))) {
                    }

                    // Every purchased item is recorded, not only the yearly one.
                    purchasedInfoList.add(info);
                }
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
                // Only the yearly SKU triggers the membership update, which passes the current
                // user's id and true to toggleUserMembershipPlan. It reads CurrentUserHandler when
                // the callback runs, not the user that setupViews saw.
                if (purchase.getSku().equalsIgnoreCase(getString(R.string.subscriptionYearly))) {
                    // set user is premium
                    ZenlaRexFirestore.getInstance()
                            .toggleUserMembershipPlan(
                                    CurrentUserHandler
                                            .getUserModel()
                                            .getUserId(), true);
                }
            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {
                if (purchase.getSku().equalsIgnoreCase(getString(R.string.subscriptionYearly))) {
                }
            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
                // The same text is logged and shown as a toast. The toast context is qualified
                // with HomeFragment.this to reach the fragment's field from inside the anonymous
                // listener.
                Log.d("BillingConnector", "Error type: " + response.getErrorType() +
                        " Response code: " + response.getResponseCode() +
                        " Message: " + response.getDebugMessage());
                Toast.makeText(HomeFragment.this.context, "Error type: " + response.getErrorType() +
                        " Response code: " + response.getResponseCode() +
                        " Message: " + response.getDebugMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
