// Stand-in for Okio's Sink (dead path of ConsentManager's cache editor).
package q5;

public interface u_2 {
}
