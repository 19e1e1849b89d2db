// Stand-in for the billing library's PurchasedResult (see BillingConnector).
package games.moisoni.google_iab.enums;

public enum PurchasedResult {
    YES,
    NO,
    CLIENT_NOT_READY,
    PURCHASED_PRODUCTS_NOT_FETCHED_YET
}
