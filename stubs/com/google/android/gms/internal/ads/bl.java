// Stand-in for an obfuscated Google Mobile Ads internal class (bl), built only by SoundEffects'
// unused f().
package com.google.android.gms.internal.ads;

public class bl {
    public bl(Object value) {
    }
}
