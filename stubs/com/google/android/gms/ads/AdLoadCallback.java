// Stand-in for Google Mobile Ads' AdLoadCallback (obfuscated p2.a): b = failed to load, c = loaded.
package p2;

public abstract class a {
    public void b(n2.l_2 loadAdError) {
    }

    public void c(Object ad) {
    }
}
