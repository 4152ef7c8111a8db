// Stand-in for UMP's ConsentForm and its dismissed listener (error is null after a plain dismissal).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
