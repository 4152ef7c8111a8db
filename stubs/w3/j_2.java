// Stand-in for UMP's form loader: b the available form source, a the provider of form builders.
package w3;

import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final AtomicReference<k_2> b = new AtomicReference<>(new k_2());
    public final k0_2 a;

    j_2(c_2 component) {
        this.a = () -> new j3.k_2(component);
    }
}
