// Stand-in for an obfuscated Google Mobile Ads internal class (sj0), built only by SoundEffects'
// unused f().
package com.google.android.gms.internal.ads;

public class sj0 {
    public sj0(int value) {
    }
}
