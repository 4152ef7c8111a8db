// Stand-in for a Google Play services client (obfuscated bv0) on AdManager's unused connection
// path: never connected; p() gives its service.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

import client.ConnectionCallbacks;
import client.ConnectionFailedListener;

public final class bv0 {
    public bv0(Context context, Looper looper, ConnectionCallbacks callbacks,
               ConnectionFailedListener failedListener, int minVersion) {
    }

    public boolean t() {
        return false;
    }

    public boolean u() {
        return false;
    }

    public void c() {
    }

    public Object p() {
        return new fv0();
    }
}
