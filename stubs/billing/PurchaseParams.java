// Stand-in for Play Billing's BillingFlowParams: what a purchase flow is launched with.
package billing;

public final class PurchaseParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public Object updateParams;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productParamsList;

    public PurchaseParams(int unused) {
    }
}
