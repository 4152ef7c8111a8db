// Stand-in for Play Billing's BillingResult (response code and debug message) and its builder.
package com.android.billingclient.api;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public int responseCode;
        public String debugMessage = "";

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
