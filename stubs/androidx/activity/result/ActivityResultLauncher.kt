// Stand-in for AndroidX activity's result API (not served): a launcher starts its intent for a
// result, and the callback gets the parsed result.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
