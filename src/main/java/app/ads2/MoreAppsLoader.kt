/*
 * Produces the raw JSON text for the more-apps list. It reads either a bundled asset or an HTTP
 * response, and returns the dialogue's fallback value on any failure.
 */
package app.ads2

import com.belveren.babypuzzle.MoreApplicationsDialogue
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

class MoreAppsLoader(
    private val task: ApplicationsDialogueState,
    private val params: Array<Void>
) {


    /**
     * Returns JSON text from the bundled asset when offline, or from the URL in dialogState.address
     * otherwise. Any failure yields dialogue.emptyString.
     */
    fun load(): String {
        val dialogState = task
        val dialogue: MoreApplicationsDialogue = dialogState.dialogue

        if (dialogue.offline) {
            try {
                val `is` = dialogue.assets.open("offline_moreapps.json")
                // The buffer is sized from available(), and a single read fills it.
                val buffer = ByteArray(`is`.available())
                `is`.read(buffer)
                `is`.close()
                return String(buffer, StandardCharsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        else {
            // Both handles are declared outside the try, so the finally block can release
            // whichever of them was opened.
            var urlConnection: HttpURLConnection? = null
            var reader: BufferedReader? = null
            try {
                val url = URL(dialogState.address)
                urlConnection = url.openConnection() as HttpURLConnection
                reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
                val strAll = StringBuilder()
                var line: String?

                while ((reader.readLine().also { line = it }) != null) {
                    strAll.append(line)
                }

                return strAll.toString().trim()
            } catch (e: java.lang.Exception) {
                // Ignore network failure
            } finally {
                // This runs after the return value has been computed, and also after a caught
                // exception.
                urlConnection?.disconnect()
                reader?.close()
            }

        }

        return dialogue.emptyString

    }

}
