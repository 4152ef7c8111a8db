// Stand-in for Google Mobile Ads' FullScreenContentCallback: the full-screen ad reports that it
// was dismissed, failed to show, or was shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
