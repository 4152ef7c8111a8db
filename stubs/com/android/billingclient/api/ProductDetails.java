// Stand-in for Play Billing's ProductDetails: the product's JSON as the store gives it, its id, type,
// details token and doc id, and its one-time offer (getOneTimePurchaseOfferDetails: the offer token a purchase needs).
package com.android.billingclient.api;

import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject productJson;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;

    public ProductDetails(JSONObject json) {
        productJson = json;
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("skuDetailsToken");
        serializedDocId = json.optString("serializedDocid");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = productJson.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer.optString("offerIdToken"));
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String offerToken;

        OneTimePurchaseOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
