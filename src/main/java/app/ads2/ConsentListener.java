/*
 * Receives every callback of the consent flow that ConsentManager starts, because one class
 * implements both the info-update and the form-load success and failure listeners. A successful
 * info update calls showConsentForm, which passes new instances for the form load. A loaded form
 * is stored in the manager and, when the stored consent_status is 2, shown at once in a
 * full-screen dialog on the main thread. If that show is refused, the form is loaded again. Both
 * failure callbacks only log, and only while the manager's closed field is true.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

import w3.o0_2;

public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentManager manager;

    public ConsentListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // requestConsent sets closed to false, so after it runs this message is skipped unless
        // closed changes again.
        if (manager.closed) {
            Log.e("GDPR Failed", "OnConsentInfoUpdateFailureListener" + error.getMessage());
        }
    }

    // The consent information is up to date: the form is loaded, and onConsentFormLoadSuccess shows
    // it when consent is required.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.showConsentForm();
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        if (manager.closed) {
            Log.e("GDPR Failed", "OnConsentFormLoadFailureListener");
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The cast requires the form to be a w3.i_2; any other ConsentForm throws
        // ClassCastException here.
        w3.i_2 form = (w3.i_2) consentForm;
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        if (manager.closed) {
            Log.e("GDPR Success", "OnConsentFormLoadSuccessListener");
        }
        // In the consent role, the manager's written field holds the last loaded form rather than
        // a flag array.
        manager.written = form;
        o0_2 consentInformation = (o0_2) manager.entry;
        // entry is set by requestConsent; on a manager where that never ran, this check throws.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // requested is read under the lock consentInformation.d, the same lock requestConsent
        // holds while setting e. The stored status is used only once a request has started;
        // otherwise status stays 0.
        boolean requested = false;
        synchronized (consentInformation.d) {
            if (consentInformation.e) {
                requested = true;
            }
        }
        int status = !requested ? 0 : consentInformation.a.b.getInt("consent_status", 0);
        // Any other value, including the 0 used when no request started, ends here with nothing
        // shown.
        if (status == 2) {
            Activity activity = (Activity) manager.owner;
            ConsentDismissListener dismissListener = new ConsentDismissListener(manager);
            Handler handler = w3.v_2.a;
            // The show path runs only on the main thread; from any other thread it throws
            // IllegalStateException below.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                w3.n0_2 failure;
                // form.h lets only the first attempt through; a repeat gets a failure whose
                // message depends on form.l.
                if (!form.h.compareAndSet(false, true)) {
                    failure = new w3.n0_2(form.l ? "Privacy options form is being loading. Please try again later."
                            : "ConsentForm#show can only be invoked once.", 3);
                } else {
                    w3.g_2 callbacks = new w3.g_2(form, activity);
                    form.a.registerActivityLifecycleCallbacks(callbacks);
                    form.k.set(callbacks);
                    form.b.a = activity;
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(form.g);
                    // Not cancelable, so the back key and outside taps do not close the dialog.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The dialog fills the screen on a transparent background.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                        // The dismiss listener is stored before show, so it is in place whenever
                        // the dialog closes.
                        form.j.set(dismissListener);
                        dialog.show();
                        form.f = dialog;
                        form.g.a("UMP_messagePresented", "");
                        return;
                    }
                    // When the dialog has no window, nothing is shown, and this takes the same
                    // reload path as a refused show.
                    failure = new w3.n0_2("Activity with null windows is passed in.", 3);
                }
                // a form that could not be shown is loaded again
                failure.a();
                manager.showConsentForm();
                return;
            }
            throw new IllegalStateException("Method must be call on main thread.");
        }
    }
}
