// Stand-in for the billing library's SupportState (see BillingConnector).
package games.moisoni.google_iab.enums;

public enum SupportState {
    SUPPORTED,
    NOT_SUPPORTED,
    DISCONNECTED
}
