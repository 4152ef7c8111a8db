// Stand-in for UMP's per-application component: b the consent store, h the consent information,
// e the form loader.
package w3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    private static c_2 instance;

    public final Application app;
    public final SharedPreferences b;
    public final k0_2 h;
    public final k0_2 e;

    private c_2(Application app) {
        this.app = app;
        this.b = app.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        o0_2 information = new o0_2(this);
        j_2 loader = new j_2(this);
        this.h = () -> information;
        this.e = () -> loader;
    }

    public static synchronized c_2 a(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new c_2(app);
        }
        return instance;
    }
}
