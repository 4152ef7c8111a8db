// Stand-in for Google Mobile Ads' RequestConfiguration.PublisherPrivacyPersonalizationState.
package adsconfig;

public enum PersonalizationState {
    DEFAULT
}
