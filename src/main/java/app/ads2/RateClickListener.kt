package app.ads2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.belveren.babypuzzle.MainTTSApplication
import kotlin.jvm.internal.Ref

internal class RateClickListener(
    /**
     * Holds the selected star rating
     */
    private val rating: Ref.IntRef,
    /**
     * Rate dialog
     */
    private val completeDialog: Dialog,
    /**
     * Activity context
     */
    private val context: Context
) : View.OnClickListener {
    /**
     * Zero stars shows a toast and leaves the dialog open.
     */
    override fun onClick(v: View?) {
        /**
         *
         * Check whether user give rate for the app or not
         */
        if (rating.element > 0) {

            // Any rating of one or more closes the dialog and writes OPENCOUNT. Only three stars
            // or more go on to the store page.
            completeDialog.dismiss() /* Dismiss dialog */

            (context.applicationContext as MainTTSApplication)
                .preferencesEditor.putInt("OPENCOUNT", 99999).apply()

            /* Check if rate is at least 3 then app will redirect user to google play store to rate app */
            if (rating.element >= 3) {
                /* For send user to google play store */
                val i = Intent(Intent.ACTION_VIEW)
                // The store page is addressed by this app's own package name.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                context.startActivity(i)
            }
        } else {
            /* If user did not select any star, toast message will display */
            Toast.makeText(context, "Please select stars to rate!", Toast.LENGTH_SHORT).show()
        }
    }
}
