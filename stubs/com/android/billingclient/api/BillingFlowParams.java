// Stand-in for Play Billing's BillingFlowParams (what a purchase flow is launched with), its
// ProductDetailsParams (the product and its offer token) with their Builder, and its
// SubscriptionUpdateParams (the old purchase token, the original external transaction id and the two
// replacement modes).
package com.android.billingclient.api;

public final class BillingFlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams updateParams;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productParamsList;

    public static final class SubscriptionUpdateParams {
        public String oldSkuPurchaseToken;
        public int replaceSkusProrationMode;
        public int subscriptionReplacementMode;
        public String originalExternalTransactionId;

        public int getReplaceSkusProrationMode() {
            return replaceSkusProrationMode;
        }

        public int getSubscriptionReplacementMode() {
            return subscriptionReplacementMode;
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
