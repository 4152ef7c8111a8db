// Stand-in for UMP's consent-info update task: stores the consent status (2 required when a test set
// w3.o0_2.consentRequired, else 1 not required) and reports success on the main thread. It never fails.
package v1;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class n_2 implements Runnable {
    private final Activity activity;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public n_2(m1.k_2 requester, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        w3.c_2.a(activity).b.edit().putInt("consent_status", w3.o0_2.consentRequired ? 2 : 1).apply();
        w3.v_2.a.post(success::onConsentInfoUpdateSuccess);
    }
}
