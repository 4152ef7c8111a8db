/*
 * Runs the more-apps fetch on a given dispatcher, then parses the result on the main thread. The
 * Deferred is stored in task.state before the parse step, which reads it.
 */
package app.ads2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreAppsLoadRoutine(
    private val task: ApplicationsDialogueState,
    private val context: CoroutineDispatcher,
    private val params: Array<Void>
) {

    suspend fun run() {
        coroutineScope {
            // Start loading on the given dispatcher and wait until it is done
            launch(Dispatchers.Main) {
                // The async call is a child of the launch, so the join also waits for the loader
                // to finish.
                task.state = async(context) { MoreAppsLoader(task, params).load() }
            }.join()
        }
        withContext(Dispatchers.Main) {
            MoreAppsParser(task).parse()
        }
    }

}
