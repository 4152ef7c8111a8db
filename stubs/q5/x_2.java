// Stand-in for Okio's Timeout (dead path).
package q5;

public final class x_2 {
}
