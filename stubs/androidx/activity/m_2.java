// Stand-in for an obfuscated AndroidX activity class that DispatchRunnable mode 1 hands to its static a(..)
// (a dead path: nothing in the app posts DispatchRunnable mode 1).
package androidx.activity;

public class m_2 {
    public static void a(m_2 owner) {
    }
}
