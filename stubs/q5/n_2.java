// Stand-in for Okio's blackhole sink (dead path).
package q5;

public final class n_2 implements u_2 {
}
