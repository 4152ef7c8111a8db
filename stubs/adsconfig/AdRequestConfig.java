// Stand-in for Google Mobile Ads' RequestConfiguration: child-directed and under-age tags (-1 =
// unspecified) and test device ids (the content rating and personalization state are not kept).
package adsconfig;

import java.util.List;

public final class AdRequestConfig {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final List<String> testDeviceIds;

    public AdRequestConfig(int childDirectedTag, int underAgeTag, String maxAdContentRating,
                           List<String> testDeviceIds, PersonalizationState personalizationState) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.testDeviceIds = testDeviceIds;
    }
}
