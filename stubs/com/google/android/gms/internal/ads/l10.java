// Stand-in for an obfuscated Google Mobile Ads internal builder interface (l10) that SoundEffects
// implements: f() builds the component (unused in the app).
package com.google.android.gms.internal.ads;

public interface l10 {
    lw f();
}
