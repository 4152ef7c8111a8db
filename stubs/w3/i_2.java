// Stand-in for UMP's ConsentForm, a plain one: a(..) loads it at once (success with itself); the
// fields are what showing it uses (a app, b host, f dialog, g view, h shown, j dismissed listener,
// k lifecycle callbacks, l privacy options loading).
package w3;

import android.app.Application;
import android.app.Dialog;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class i_2 implements ConsentForm {
    public final Application a;
    public final ConsentFormHost b = new ConsentFormHost();
    public Dialog f;
    public final ConsentFormView g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<ConsentForm.OnConsentFormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<g_2> k = new AtomicReference<>();
    public boolean l;

    public i_2(c_2 component) {
        this.a = component.app;
        this.g = new ConsentFormView(component, this);
    }

    public void a(UserMessagingPlatform.OnConsentFormLoadSuccessListener success,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        success.onConsentFormLoadSuccess(this);
    }
}
