// Stand-in for UMP's OnConsentFormLoadFailureListener.
package b4;

public interface c_2 {
    void b(z1.f_2 error);
}
