// Stand-in for AppCompat's resource-manager singleton (obfuscated s.e_2.a): read, not used, by
// GridItemAdapter's offline rows.
package s

object e_2 {
    val a = Any()
}
