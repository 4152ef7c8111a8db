// Stand-in for Google Mobile Ads' LoadAdError (obfuscated n2.l_2), an AdError.
package n2;

public class l_2 extends a {
}
