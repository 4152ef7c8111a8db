// Stand-in for Google Mobile Ads' wrapper of a full-screen content callback (obfuscated u2.s_2),
// as handed to the remote ad: o is the app's callback.
package u2;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class s_2 {
    public FullScreenContentCallback o;

    public s_2(FullScreenContentCallback callback) {
        this.o = callback;
    }
}
