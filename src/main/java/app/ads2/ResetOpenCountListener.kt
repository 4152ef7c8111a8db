/*
 * Dismisses a dialog on click and resets the stored OPENCOUNT preference to zero. apply writes
 * asynchronously.
 */
package app.ads2

import android.app.Dialog
import android.content.Context
import android.view.View
import com.belveren.babypuzzle.MainTTSApplication

class ResetOpenCountListener(private val dlgComplete: Dialog, private val ctx: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        dlgComplete.dismiss()
        val app = ctx.applicationContext as MainTTSApplication
        app.preferencesEditor.putInt("OPENCOUNT", 0).apply()
    }
}
