// Stand-in for an obfuscated AndroidX activity class whose b() DispatchRunnable mode 2 runs (a dead path:
// nothing in the app posts DispatchRunnable mode 2).
package androidx.activity;

public class s_2 {
    public void b() {
    }
}
