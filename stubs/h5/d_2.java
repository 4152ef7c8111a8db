// Stand-in for the disk cache's faulting sink around an editor's file (dead path).
package h5;

public final class d_2 implements q5.u_2 {
    public d_2(app.ads2.ConsentManager editor, q5.a sink) {
    }
}
