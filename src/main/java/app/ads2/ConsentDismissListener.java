package app.ads2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

/**
 * The consent form's dismissed listener. After the user's answer the form is loaded again, as a
 * form that could not be shown is; ConsentListener.onConsentFormLoadSuccess keeps it unless consent is still required.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;

    public ConsentDismissListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.showConsentForm();
    }
}
