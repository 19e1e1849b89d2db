// Stand-in for the billing library's event listener (see BillingConnector).
package games.moisoni.google_iab;

import androidx.annotation.NonNull;

import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.List;

public interface BillingEventListener {
    void onProductsFetched(@NonNull List<SkuInfo> skuDetails);

    void onPurchasedProductsFetched(@NonNull List<PurchaseInfo> purchases);

    void onProductsPurchased(@NonNull List<PurchaseInfo> purchases);

    void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase);

    /**
     * Never called by the stub connector; the real one calls it after consuming a product.
     */
    void onPurchaseConsumed(@NonNull PurchaseInfo purchase);

    void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response);
}
