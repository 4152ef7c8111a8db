// Stand-in for Google Mobile Ads' AdListener (obfuscated n2.c_2): d = loaded; a, e and y are the
// closed, opened and clicked events, never reported here.
package n2;

public abstract class c_2 {
    public void a() {
    }

    public void d() {
    }

    public void e() {
    }

    public void y() {
    }
}
