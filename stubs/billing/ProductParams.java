// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product and its offer token.
package billing;

public final class ProductParams {
    public final ProductInfo productInfo;
    public final String offerToken;

    public ProductParams(common.ParamsBuilder builder) {
        productInfo = builder.productInfo;
        offerToken = builder.offerToken;
    }
}
