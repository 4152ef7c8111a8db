// Stand-in for an obfuscated Google Mobile Ads internal component (lw), built only by SoundEffects'
// unused f().
package com.google.android.gms.internal.ads;

public class lw {
    public lw(pw context, yy wrong, a70 correct, lf0 lf, bl value, d50 start, n10 finish, sj0 sj,
            op0 app, xo0 flip) {
    }
}
