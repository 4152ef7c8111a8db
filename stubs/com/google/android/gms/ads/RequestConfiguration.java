// Stand-in for Google Mobile Ads' RequestConfiguration: child-directed and under-age tags (-1 =
// unspecified) and test device ids (the content rating and personalization state are not kept).
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final List<String> testDeviceIds;

    public RequestConfiguration(int childDirectedTag, int underAgeTag, String maxAdContentRating,
                                List<String> testDeviceIds, PublisherPrivacyPersonalizationState personalizationState) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.testDeviceIds = testDeviceIds;
    }

    public enum PublisherPrivacyPersonalizationState {
        DEFAULT
    }
}
