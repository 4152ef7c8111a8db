// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder: the product and offer token.
package common;

import billing.ProductInfo;

public final class ParamsBuilder {
    public ProductInfo productInfo;
    public String offerToken;

    public ParamsBuilder(Object unused) {
    }
}
