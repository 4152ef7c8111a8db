package app.ads2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The async block MoreAppsSuspendLambda starts (the compiled form of MoreAppsLoadRoutine's): it loads the list text. */
class LoadApplicationsLambda(
    private val task: ApplicationsDialogueState,
    private val arguments: Array<Any?>,
    continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<String>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<String>): Any? =
        MoreAppsLoader(task, arguments as Array<Void>).load()
}
