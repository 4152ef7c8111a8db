// Stand-in for UMP's consent-info update task: stores the consent status (2 required when a test set
// w3.o0_2.consentRequired, else 1 not required) and reports success on the main thread. It never fails.
package v1;

import android.app.Activity;

public final class n_2 implements Runnable {
    private final Activity activity;
    private final b4.d_2 success;

    public n_2(m1.k_2 requester, Activity activity, b4.b_2 parameters, b4.d_2 success, b4.c_2 failure) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        w3.c_2.a(activity).b.edit().putInt("consent_status", w3.o0_2.consentRequired ? 2 : 1).apply();
        w3.v_2.a.post(success::onConsentInfoUpdateSuccess);
    }
}
