/*
 * Turns the loaded JSON array into MoreAppEntry items on the dialogue and refreshes its grid. It
 * must run after task.state is assigned, and on the main thread, because it touches views.
 */
package app.ads2

import ads.TaskStatus
import org.json.JSONArray
import org.json.JSONException

class MoreAppsParser(var task: ApplicationsDialogueState) {

    /**
     * Waits for the loader, adds one entry per array element, and refreshes the grid. status
     * becomes FINISHED even for empty or invalid text.
     */
    suspend fun parse() {
        // The !! throws if the loader's Deferred has not been stored yet.
        val jsonString = task.state!!.await()

        val dialogue = task.dialogue

        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                val jsonArray = JSONArray(jsonString)
                // Each element must be an object with img, title and playstore. A missing key
                // throws, and entries added before that element stay in the list.
                for (i in 0..<jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val app = MoreAppEntry().apply {
                        this.img = obj.getString("img").replace("\\", "")
                        this.title = obj.getString("title")
                        this.playstore = obj.getString("playstore")
                        this.offline = dialogue.offline
                    }
                    dialogue.moreApplications.add(app)
                }
            }
            catch (e: JSONException) {
                e.printStackTrace()
            }

            // This refresh runs even after a JSONException, so any partially added entries are
            // shown.
            dialogue.adapter!!.notifyDataSetChanged()
            dialogue.gvMoreAppsGV.invalidateViews()
        }

        task.status = TaskStatus.FINISHED
        return
    }

}
