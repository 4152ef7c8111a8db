// Stand-in for Google Mobile Ads' MobileAds: setRequestConfiguration.
package com.google.android.gms.ads;

import adsclient.MobileAdsSettingManager;

/**
 * Stores any configuration, null included, without the check by which Google Mobile Ads rejects
 * null.
 */
public final class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.managerLock) {
            manager.requestConfiguration = configuration;
        }
    }
}
