// Stand-in for Picasso (the image loader GridItemAdapter drives): the shared instance, the
// main-thread handler, the memory cache, and one pending request per ImageView; a request's bitmap
// is set only if it is still the view's latest request.
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.util.WeakHashMap;

public class Picasso {
    public static volatile Picasso singleton;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Context context;
    public final LruCache cache;
    public final Stats stats;
    public final boolean indicatorsEnabled = false;
    public final boolean loggingEnabled = false;
    private final Dispatcher dispatcher;
    private final WeakHashMap<ImageView, ImageViewAction> targets = new WeakHashMap<>();

    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, RequestTransformer transformer, Stats stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    /** Drops the view's pending request. */
    public void cancelExistingRequest(ImageView target) {
        targets.remove(target);
    }

    /** Makes the action the view's request and starts its download. */
    public void enqueueAndSubmit(ImageViewAction action) {
        targets.put(action.getTarget(), action);
        dispatcher.dispatchSubmit(action);
    }

    /** True (and the request done) when the action is still its view's request. */
    boolean takeIfCurrent(ImageViewAction action) {
        if (targets.get(action.getTarget()) != action) return false;
        targets.remove(action.getTarget());
        return true;
    }

    public enum LoadedFrom { MEMORY, NETWORK }

    public interface RequestTransformer {
        RequestTransformer IDENTITY = new RequestTransformer() {
        };
    }
}
