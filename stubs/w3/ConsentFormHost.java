// Stand-in for UMP's form host: a is the activity the form is shown on.
package w3;

import android.app.Activity;

public final class ConsentFormHost {
    public Activity a;
}
