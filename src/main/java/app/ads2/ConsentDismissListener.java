package app.ads2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The consent form's dismissed listener. After the user's answer the form is loaded again, as a
 * form that could not be shown is; ConsentListener.j keeps it unless consent is still required.
 */
public final class ConsentDismissListener implements b4.a_2 {
    public final ConsentManager manager;

    public ConsentDismissListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(z1.f_2 error) {
        ConsentManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.showConsentForm();
    }
}
