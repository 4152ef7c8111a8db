// Stand-in for Google Mobile Ads' LoadAdError, an AdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
