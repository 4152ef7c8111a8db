// Stand-in for UMP's ConsentRequestParameters and its Builder (the tag for under age of consent;
// the stand-in's info update reads no parameter).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
