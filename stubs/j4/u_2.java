// Stand-in for Picasso (the image loader GridItemAdapter drives, obfuscated j4.u_2): the shared
// instance m, the main-thread handler l, the memory cache e, and one pending request per ImageView;
// a request's bitmap is set only if it is still the view's latest request.
package j4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.util.WeakHashMap;
import l.m_2;

public class u_2 {
    public static volatile u_2 m;
    public static final Handler l = new Handler(Looper.getMainLooper());

    public final Context c;
    public final m_2 e;
    public final c0_2 f;
    public final boolean j = false;
    public final boolean k = false;
    private final h_2 dispatcher;
    private final WeakHashMap<ImageView, j_2> targets = new WeakHashMap<>();

    public u_2(Context context, h_2 dispatcher, m_2 cache, t_2 transformer, c0_2 stats) {
        this.c = context;
        this.dispatcher = dispatcher;
        this.e = cache;
        this.f = stats;
    }

    /** Drops the view's pending request. */
    public void a(ImageView target) {
        targets.remove(target);
    }

    /** Makes the action the view's request and starts its download. */
    public void c(j_2 action) {
        targets.put(action.getTarget(), action);
        dispatcher.a(action);
    }

    /** True (and the request done) when the action is still its view's request. */
    boolean b(j_2 action) {
        if (targets.get(action.getTarget()) != action) return false;
        targets.remove(action.getTarget());
        return true;
    }
}
