// Stand-in for an obfuscated Google Mobile Ads internal class (lf0), built only by SoundEffects'
// unused f().
package com.google.android.gms.internal.ads;

public class lf0 {
    public lf0(int value) {
    }
}
