// Stand-in for AndroidX lifecycle-process's obfuscated process-owner state that b_2 mode 4 reads
// for its delayed pause/stop step (a dead path: nothing posts b_2 mode 4): o started count,
// p resumed count, q pause sent, r stop sent, t the registry.
package androidx.lifecycle

class f0_2(@JvmField val t: LifecycleRegistry) {
    @JvmField var o = 0
    @JvmField var p = 0
    @JvmField var q = false
    @JvmField var r = false
}
