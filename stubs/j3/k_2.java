// Stand-in for UMP's form builder: p the component, q the form source.
package j3;

public final class k_2 {
    public final Object p;
    public w3.k_2 q;

    public k_2(w3.c_2 component) {
        this.p = component;
    }
}
