// Stand-in for Google Mobile Ads' parcel of a RequestConfiguration sent to the settings manager.
package adsclient;

import adsconfig.AdRequestConfig;

public final class RequestConfigurationParcel {
    public final AdRequestConfig configuration;

    public RequestConfigurationParcel(AdRequestConfig configuration) {
        this.configuration = configuration;
    }
}
