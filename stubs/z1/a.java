// Stand-in for Play Billing's BillingClient implementation, which the app's own code drives: state a
// (0 disconnected, 1 connecting, 2 connected, 3 closed), the service connection h and the bound
// service g (the in-process store, billing.FakeStore), the purchases-updated broadcast manager d,
// the logger, the main-thread handler, the executor t for calls to the service (runAsync: the store
// is in-process, so a call runs at once and posts its answer to the main thread) and the features
// the service supports (set when it connects).
package z1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads2.BillingManager;
import billing.BillingResponse;
import billing.BillingResponses;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class a {
    public int a;
    public final Context appContext;
    public final BillingManager listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final l.b0_2 logger = new l.b0_2();
    public final l.b0_2 d = new l.b0_2();
    public final String libraryVersion = "6.0.1";
    public final boolean enablePendingPurchases = true;
    public final boolean enableAlternativeBilling = false;
    public o_2 h;
    public Object g;
    public ExecutorService t;
    public boolean l;
    public boolean productDetailsSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;

    public a(Context context, BillingManager listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        d.p = appContext;
        d.q = new q_2(d, listener);
    }

    public boolean isReady() {
        return a == 2 && g != null && h != null;
    }

    /** The result when a call cannot be handed to the executor. */
    public BillingResponse c() {
        return BillingResponses.DISCONNECTED;
    }

    /** Runs a call to the service; in-process it ends at once, so its time-out (onTimeout) never comes. */
    public <T> Future<T> runAsync(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler timeoutHandler) {
        if (t == null) {
            t = new InProcessExecutor();
        }
        try {
            return t.submit(call);
        } catch (Exception e) {
            p_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** Runs each call on the calling thread; after shutdownNow it takes no more. */
    private static final class InProcessExecutor extends AbstractExecutorService {
        private boolean shut;

        @Override
        public void execute(Runnable command) {
            if (shut) {
                throw new RejectedExecutionException("Executor is shut down.");
            }
            command.run();
        }

        @Override
        public void shutdown() {
            shut = true;
        }

        @Override
        public List<Runnable> shutdownNow() {
            shut = true;
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return shut;
        }

        @Override
        public boolean isTerminated() {
            return shut;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}
