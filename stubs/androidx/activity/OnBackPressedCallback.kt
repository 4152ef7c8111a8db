// Stand-in for AndroidX activity's OnBackPressedCallback (not served): a back handler that is on
// or off.
package androidx.activity

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}
