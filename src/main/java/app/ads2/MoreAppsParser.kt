package app.ads2

import org.json.JSONArray
import org.json.JSONException

class MoreAppsParser(var task: ApplicationsDialogueState) {

    /**
     * Waits for the loader, adds one entry per array element, and refreshes the grid. step becomes
     * 3 even for empty or invalid text.
     */
    suspend fun parse() {
        val jsonString = task.state!!.await()

        val dialogue = task.dialogue

        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                val jsonArray = JSONArray(jsonString)
                for (i in 0..<jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val app = MoreAppEntry().apply {
                        this.image = obj.getString("img").replace("\\", "")
                        this.title = obj.getString("title")
                        this.playStore = obj.getString("playstore")
                        this.offline = dialogue.offline
                    }
                    dialogue.moreApplications.add(app)
                }
            }
            catch (e: JSONException) {
                e.printStackTrace()
            }

            dialogue.adapterMoreAppsGVAdapter.notifyDataSetChanged()
            dialogue.gvMoreAppsGV.invalidateViews()
        }

        task.step = 3
        return
    }

}
