// Stand-in for AndroidX activity's OnBackPressedCallback (not served): a back handler (the app's
// are all created enabled and never turned off).
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {
    abstract fun handleOnBackPressed()
}
