// Stand-in for Google Mobile Ads' settings manager (the client side of MobileAds start-up). No
// real SDK: loadManager makes an in-process manager and initialize reports start-up finished.
package adsclient;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.internal.ads.ml;

import java.util.Collections;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public Manager manager;
    public RequestConfiguration requestConfiguration =
            new RequestConfiguration(-1, -1, null, Collections.emptyList(), RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT);

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void loadManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    public void initialize(Context context) {
        if (manager.initializationCallback != null) {
            manager.initializationCallback.onInitializationFinished();
        }
    }

    /** The SDK-side manager the settings are handed to. */
    public static final class Manager {
        InitializationCallback initializationCallback;

        public void setInitializationCallback(InitializationCallback callback) {
            this.initializationCallback = callback;
        }

        public void setAdapterCreator(ml adapterCreator) {
        }

        public void setRequestConfiguration(RequestConfigurationParcel parcel) {
        }
    }
}
