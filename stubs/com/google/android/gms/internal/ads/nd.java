// Stand-in for an obfuscated Google Mobile Ads offline signal (nd), read only by SoundEffects'
// unused updateLastSuccessfulRequestTime: T() is its type, B() its request time.
package com.google.android.gms.internal.ads;

public class nd {
    public int T() {
        return 0;
    }

    public long B() {
        return 0L;
    }
}
