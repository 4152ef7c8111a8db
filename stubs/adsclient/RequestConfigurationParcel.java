// Stand-in for Google Mobile Ads' parcel of a RequestConfiguration sent to the settings manager.
package adsclient;

import adsconfig.AdRequestConfig;

public final class RequestConfigurationParcel {
    public RequestConfigurationParcel(AdRequestConfig configuration) {
    }
}
