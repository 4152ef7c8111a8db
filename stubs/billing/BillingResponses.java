// Stand-in for Play Billing's ready-made BillingResults (codes as BillingClient.BillingResponseCode:
// 0 OK, -1 service disconnected, -2 feature not supported, -3 timeout, 3 unavailable, 5 developer error).
package billing;

public final class BillingResponses {
    public static final BillingResponse OK = of(0, "");
    public static final BillingResponse DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingResponse TIMED_OUT = of(-3, "Timeout communicating with service.");
    public static final BillingResponse BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final BillingResponse ALREADY_CONNECTING =
            of(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = of(5, "Invalid product type.");
    public static final BillingResponse ACKNOWLEDGE_UNSUPPORTED = of(-2, "Acknowledging purchases is not supported.");
    public static final BillingResponse PRODUCT_DETAILS_UNSUPPORTED = of(-2, "Product details are not supported.");
    public static final BillingResponse SUBSCRIPTIONS_UNSUPPORTED = of(-2, "Subscriptions are not supported.");
    public static final BillingResponse EXTRA_PARAMS_UNSUPPORTED = of(-2, "Extra params are not supported.");
    public static final BillingResponse MULTI_ITEM_UNSUPPORTED = of(-2, "Multi-item purchases are not supported.");
    public static final BillingResponse OFFER_TOKEN_UNSUPPORTED = of(-2, "Offer tokens are not supported.");

    private static BillingResponse of(int code, String message) {
        BillingResponse.Builder builder = BillingResponse.newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
