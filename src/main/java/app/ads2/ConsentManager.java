/*
 * Plays one of two roles, fixed by the constructor used. Built from an owner and an entry, it
 * edits that entry's files: openOutputStream opens the file at an index, discardFiles passes every
 * file to the owner's o and detaches the entry, and commit or abort ends the edit once. Each of
 * these touches the entry only while entry.f still points at this manager. Built from an Activity,
 * it runs the consent flow with ConsentListener, where requestConsent starts the request and
 * showConsentForm loads the form. The entry and written fields hold different objects in each
 * role.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentRequestParameters;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import app.sound.k4_2;

import w3.o0_2;

// Depending on the constructor, this either edits a cache entry or drives the consent flow.
public final class ConsentManager {
    /**
     * In the file role, set by the first commit or abort; after that, commit, abort and
     * openOutputStream throw IllegalStateException.
     */
    public boolean closed;

    public Object entry;

    public Object written;

    public final Object owner;

    public ConsentManager(h5.g_2 cache, h5.e_2 cacheEntry) {
        this.owner = cache;
        this.entry = cacheEntry;
        // One slot per index below owner.v when entry.e is false, otherwise null; openOutputStream
        // marks the slot of each index it opens.
        this.written = cacheEntry.e ? null : new boolean[cache.v];
    }

    public final void abort() throws IOException {
        synchronized ((h5.g_2) this.owner) {
            if (!this.closed) {
                // If entry.f is no longer this manager, owner.g is skipped and only closed is set.
                if (((h5.e_2) this.entry).f == this) {
                    ((h5.g_2) this.owner).g(this, false);
                }
                this.closed = true;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Same as abort, but passes true to owner.g.
     */
    public final void commit() throws IOException {
        synchronized ((h5.g_2) this.owner) {
            if (!this.closed) {
                if (((h5.e_2) this.entry).f == this) {
                    ((h5.g_2) this.owner).g(this, true);
                }
                this.closed = true;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public final void discardFiles() {
        // Runs only while this manager is entry.f; an IOException on one file is ignored and the
        // loop moves to the next.
        if (((h5.e_2) this.entry).f == this) {
            for (int i = 0; i < ((h5.g_2) this.owner).v; i++) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    m5.a fileSystem = ((h5.g_2) this.owner).o;
                    File file = ((h5.e_2) this.entry).d[i];
                    ((r3.j_2) fileSystem).d(file);
                } catch (IOException unused) {
                }
            }
            ((h5.e_2) this.entry).f = null;
        }
    }

    public final q5.u_2 openOutputStream(int i) throws IOException {
        q5.a sink;
        synchronized ((h5.g_2) this.owner) {
            if (!this.closed) {
                // With another object in entry.f, the caller still gets a stream, a q5.n_2, and no
                // slot is marked.
                if (((h5.e_2) this.entry).f != this) {
                    return new q5.n_2();
                } else {
                    // i must be a valid index of entry.d and, when written is set, of written; no
                    // bounds check is made here.
                    if (!((h5.e_2) this.entry).e) {
                        ((boolean[]) this.written)[i] = true;
                    }
                    File file2 = ((h5.e_2) this.entry).d[i];
                    try {
                        try {
                            if (file2 == null) {
                                throw new IllegalArgumentException("file == null");
                            }
                            sink = new q5.a(new FileOutputStream(file2), new q5.x_2());
                        } catch (FileNotFoundException unused) {
                            // the parent folder may be missing; create it and try again
                            file2.getParentFile().mkdirs();
                            sink = new q5.a(new FileOutputStream(file2), new q5.x_2());
                        }
                        // If the retry also fails, the outer catch returns a q5.n_2, so
                        // FileNotFoundException never reaches the caller.
                        return new h5.d_2(this, sink);
                    } catch (FileNotFoundException unused2) {
                        return new q5.n_2();
                    }
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Only for a manager built from an Activity; otherwise the cast of owner throws.
     */
    public final void requestConsent() {
        this.closed = false;
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // Requests are tagged as coming from users under the age of consent.
        builder.tagForUnderAgeOfConsent = true;
        ConsentRequestParameters parameters = new ConsentRequestParameters(builder);
        o0_2 consentInformation = (o0_2) w3.c_2.a((Activity) this.owner).h.f();
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(activity)");
        // Kept so that ConsentListener.onConsentFormLoadSuccess can read the stored status later.
        this.entry = consentInformation;
        Activity activity = (Activity) this.owner;
        ConsentListener consentListener = new ConsentListener(this);
        ConsentListener consentListener2 = new ConsentListener(this);
        // The request is marked as started under the lock, which lets ConsentListener.onConsentFormLoadSuccess read the
        // stored status later.
        synchronized (consentInformation.d) {
            consentInformation.e = true;
        }
        // The request runs on the executor requester.r, and its outcome arrives through the two
        // listeners.
        m1.k_2 requester = consentInformation.b;
        ((Executor) requester.r).execute(new v1.n_2(requester, activity, parameters, consentListener, consentListener2));
    }

    public final void showConsentForm() {
        Activity activity = (Activity) this.owner;

        ConsentListener successListener = new ConsentListener(this);
        ConsentListener failureListener = new ConsentListener(this);

        w3.j_2 formLoader = (w3.j_2) w3.c_2.a(activity).e.f();
        Handler handler = w3.v_2.a;
        // Called from ConsentListener after a successful info update and after a refused show; off
        // the main thread it throws IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            w3.k_2 formSource = (w3.k_2) formLoader.b.get();
            // With no form source, the failure listener is called directly and no load starts.
            if (formSource == null) {
                failureListener.onConsentFormLoadFailure(new w3.n0_2("No available form can be built.", 3).a());
            } else {
                j3.k_2 builder = (j3.k_2) formLoader.a.f();
                builder.q = formSource;
                ((w3.i_2) ((w3.k0_2) new k4_2((w3.c_2) builder.p, formSource).s).f()).a(successListener, failureListener);
            }
        } else {
            throw new IllegalStateException("Method must be call on main thread.");
        }
    }

    /**
     * Consent-role constructor: entry and written start as null and closed as false.
     */
    public ConsentManager(Context myCtx) {
        Intrinsics.checkNotNullParameter(myCtx, "myCtx");
        Activity activity = (Activity) myCtx;
        this.owner = activity;
    }
}
