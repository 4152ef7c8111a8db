// Stand-in for an obfuscated AndroidX activity class whose b() b_2 mode 2 runs (a dead path:
// nothing in the app posts b_2 mode 2).
package androidx.activity;

public class s_2 {
    public void b() {
    }
}
