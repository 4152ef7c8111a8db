// Stand-in for AndroidX activity's ActivityResult (not served): a result code.
package androidx.activity.result

class ActivityResult(val resultCode: Int)
