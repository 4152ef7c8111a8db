// Stand-in for UMP's form source (the form the info update made available).
package w3;

public final class k_2 {
}
