// Stand-in for Google Mobile Ads' start-up completion listener: marks the settings manager started.
package adsclient;

public final class InitializationCallback {
    private final MobileAdsSettingManager owner;

    public InitializationCallback(MobileAdsSettingManager owner) {
        this.owner = owner;
    }

    public void onInitializationFinished() {
        synchronized (owner.lock) {
            owner.isInitializing = false;
            owner.isInitialized = true;
        }
    }
}
