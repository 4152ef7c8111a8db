// Stand-in for Play Billing's BillingResult (response code and debug message) and its builder.
package billing;

public final class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    private BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public int responseCode;
        public String debugMessage = "";

        public BillingResponse build() {
            return new BillingResponse(responseCode, debugMessage);
        }
    }
}
