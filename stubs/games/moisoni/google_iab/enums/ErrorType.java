// Stand-in for the billing library's ErrorType (see BillingConnector).
package games.moisoni.google_iab.enums;

/**
 * Three of the real enum's many values.
 */
public enum ErrorType {
    CLIENT_NOT_READY,
    PRODUCT_NOT_EXIST,
    BILLING_UNAVAILABLE
}
