// Stand-in for Play Billing's ready-made BillingResults (codes as BillingClient.BillingResponseCode:
// 0 OK, -1 service disconnected, -2 feature not supported, -3 timeout, 3 unavailable, 5 developer error).
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResponses {
    public static final BillingResult OK = of(0, "");
    public static final BillingResult DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingResult TIMED_OUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final BillingResult ALREADY_CONNECTING =
            of(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingResult INVALID_PRODUCT_TYPE = of(5, "Invalid product type.");
    public static final BillingResult ACKNOWLEDGE_UNSUPPORTED = of(-2, "Acknowledging purchases is not supported.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = of(-2, "Product details are not supported.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = of(-2, "Subscriptions are not supported.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = of(-2, "Extra params are not supported.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = of(-2, "Multi-item purchases are not supported.");
    public static final BillingResult OFFER_TOKEN_UNSUPPORTED = of(-2, "Offer tokens are not supported.");

    private static BillingResult of(int code, String message) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
