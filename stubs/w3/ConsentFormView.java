// Stand-in for UMP's form web view: a plain clickable text; a click is the user's answer: consent is
// stored as obtained (3), the form's dialog closes and its dismissed listener is called.
package w3;

import android.widget.TextView;

import com.google.android.ump.ConsentForm;

public final class ConsentFormView extends TextView {
    public ConsentFormView(c_2 component, i_2 form) {
        super(component.app);
        setText("Consent");
        setOnClickListener(v -> {
            component.b.edit().putInt("consent_status", 3).apply();
            form.f.dismiss();
            ConsentForm.OnConsentFormDismissedListener listener = form.j.getAndSet(null);
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    public void a(String message, String data) {
    }
}
