// Stand-in for Google Mobile Ads' AdListener: the banner reports it loaded; closed, opened and
// clicked are never reported here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
