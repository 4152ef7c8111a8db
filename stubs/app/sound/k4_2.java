// Stand-in for UMP's form component (obfuscated name): s provides a new plain consent form.
package app.sound;

public final class k4_2 {
    public final w3.k0_2 s;

    public k4_2(w3.c_2 component, w3.k_2 source) {
        this.s = () -> new w3.i_2(component);
    }
}
