// Stand-in for Picasso's downloader (obfuscated k3.j0_2): fetches the URL with HttpURLConnection
// and decodes the bitmap; a failure gives null.
package k3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class j0_2(context: Context, mode: Int) {
    fun a(uri: Uri?): Bitmap? = try {
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }
}
