// Stand-in for UMP's internal provider: f() gives the object it provides.
package w3;

public interface k0_2 {
    Object f();
}
