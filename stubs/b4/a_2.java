// Stand-in for UMP's ConsentForm.OnConsentFormDismissedListener (error is null after a plain dismissal).
package b4;

public interface a_2 {
    void a(z1.f_2 error);
}
