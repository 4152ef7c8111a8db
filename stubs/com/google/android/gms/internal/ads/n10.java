// Stand-in for an obfuscated Google Mobile Ads internal class (n10), named only as a type on
// SoundEffects' unused constructors and f().
package com.google.android.gms.internal.ads;

public class n10 {
}
