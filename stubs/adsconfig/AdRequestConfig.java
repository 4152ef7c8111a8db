// Stand-in for Google Mobile Ads' RequestConfiguration: child-directed and under-age tags (-1 =
// unspecified), content rating, test device ids, personalization state.
package adsconfig;

import java.util.List;

public final class AdRequestConfig {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final PersonalizationState personalizationState;

    public AdRequestConfig(int childDirectedTag, int underAgeTag, String maxAdContentRating,
                           List<String> testDeviceIds, PersonalizationState personalizationState) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.personalizationState = personalizationState;
    }
}
