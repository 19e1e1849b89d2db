// Stand-in for the billing library's BillingResponse: the error reported through onBillingError.
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

public class BillingResponse {
    private final ErrorType errorType;
    private final int responseCode;
    private final String debugMessage;

    public BillingResponse(ErrorType errorType, int responseCode, String debugMessage) {
        this.errorType = errorType;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
