// Stand-in for Play Billing's BillingClient implementation, which the app's own code drives: the
// connection state (0 disconnected, 1 connecting, 2 connected, 3 closed), the service connection and
// the bound service (the in-process store, billing.FakeStore), the purchases-updated broadcast
// manager, the logger, the main-thread handler, the executor for calls to the service (runAsync: the
// store is in-process, so a call runs at once and posts its answer to the main thread) and the
// features the service supports (set when it connects).
package com.android.billingclient.api;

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

public final class BillingClientImpl {
    public int connectionState;
    public final Context appContext;
    public final BillingManager listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final l.b0_2 logger = new l.b0_2();
    public final l.b0_2 broadcastManager = new l.b0_2();
    public final String libraryVersion = "6.0.1";
    public final boolean enablePendingPurchases = true;
    public final boolean enableAlternativeBilling = false;
    public z1.o_2 serviceConnection;
    public Object service;
    public ExecutorService executorService;
    public boolean acknowledgeSupported;
    public boolean productDetailsSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;

    public BillingClientImpl(Context context, BillingManager listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        broadcastManager.context = appContext;
        broadcastManager.receiver = new z1.q_2(broadcastManager, listener);
    }

    public boolean isReady() {
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    /** The result when a call cannot be handed to the executor. */
    public BillingResponse failedCallResult() {
        return BillingResponses.DISCONNECTED;
    }

    /** Runs a call to the service; in-process it ends at once, so its time-out (onTimeout) never comes. */
    public <T> Future<T> runAsync(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler timeoutHandler) {
        if (executorService == null) {
            executorService = new InProcessExecutor();
        }
        try {
            return executorService.submit(call);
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
