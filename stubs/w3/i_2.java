// Stand-in for UMP's ConsentForm, a plain one: a(..) loads it at once (success with itself); the
// fields are what showing it uses (a app, b host, f dialog, g view, h shown, j dismissed listener,
// k lifecycle callbacks, l privacy options loading).
package w3;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class i_2 {
    public final Application a;
    public final ConsentFormHost b = new ConsentFormHost();
    public Dialog f;
    public final ConsentFormView g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<b4.a_2> j = new AtomicReference<>();
    public final AtomicReference<g_2> k = new AtomicReference<>();
    public boolean l;

    public i_2(c_2 component) {
        this.a = component.app;
        this.g = new ConsentFormView(component, this);
    }

    public void a(b4.d_2 success, b4.c_2 failure) {
        success.j(this);
    }
}
