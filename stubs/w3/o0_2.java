// Stand-in for UMP's ConsentInformation: a the component (its store holds consent_status), b the
// requester, d the lock, e whether a request was made. consentRequired is the test hook: false by
// default (consent not required); only a test sets it.
package w3;

public final class o0_2 {
    public static boolean consentRequired;

    public final c_2 a;
    public final m1.k_2 b = new m1.k_2();
    public final Object d = new Object();
    public boolean e;

    o0_2(c_2 component) {
        this.a = component;
    }
}
