// Stand-in for Google Mobile Ads' parcel of a RequestConfiguration sent to the settings manager.
package adsclient;

import com.google.android.gms.ads.RequestConfiguration;

public final class RequestConfigurationParcel {
    public RequestConfigurationParcel(RequestConfiguration configuration) {
    }
}
