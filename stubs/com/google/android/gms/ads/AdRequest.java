// Stand-in for Google Mobile Ads' AdRequest and its Builder; data is the request's payload.
package com.google.android.gms.ads;

public class AdRequest {
    public final Builder data;

    public AdRequest(Builder builder) {
        this.data = builder;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
