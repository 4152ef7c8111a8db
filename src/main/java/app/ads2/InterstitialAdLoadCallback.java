/*
 * Receives the outcome of an interstitial load for one InterstitialAdManager. A failure logs the
 * message and clears the held ad. A success stores the ad and attaches a FullScreenCallback to it.
 */
package app.ads2;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.fk;

import adsutil.AdsLog;

public final class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
    public final InterstitialAdManager owner;

    public InterstitialAdLoadCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        Log.d("FullScreenAdsTAG", loadError.getMessage());
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager interstitialAdManager = this.owner;
        interstitialAdManager.interstitialAd = ad;
        FullScreenCallback fullScreenCallback = new FullScreenCallback(interstitialAdManager);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The cast requires the ad to be an fk. When its c is null, the ad is still kept but
            // no FullScreenCallback is attached.
            u2.j0_2 remoteAd = ((fk) ad).c;
            if (remoteAd != null) {
                remoteAd.S2(new u2.s_2(fullScreenCallback));
            }
        } catch (RemoteException e) {
            // A RemoteException from S2 is only logged, and the stored ad stays in place.
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }
}
