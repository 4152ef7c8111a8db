// Stand-in for Kotlin's Ref.IntRef under its obfuscated name: the rate dialog's shared star count (o).
package u4;

public final class h_2 {
    public int o;
}
