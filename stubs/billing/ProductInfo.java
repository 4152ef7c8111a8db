// Stand-in for Play Billing's ProductDetails: the product's JSON as the store gives it, its id, type,
// details token and doc id, and its one-time offer (getOfferDetails: the offer token a purchase needs).
package billing;

import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject productJson;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;

    public ProductInfo(JSONObject json) {
        productJson = json;
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("skuDetailsToken");
        serializedDocId = json.optString("serializedDocid");
    }

    public OfferDetails getOfferDetails() {
        JSONObject offer = productJson.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer.optString("offerIdToken"));
    }

    public static final class OfferDetails {
        public final String offerToken;

        OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
