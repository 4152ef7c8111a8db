// Stand-in for Google Mobile Ads' MobileAds: setRequestConfiguration.
package com.google.android.gms.ads;

import adsclient.MobileAdsSettingManager;
import adsconfig.AdRequestConfig;

public final class MobileAds {
    public static void setRequestConfiguration(AdRequestConfig configuration) {
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.managerLock) {
            manager.requestConfiguration = configuration;
        }
    }
}
