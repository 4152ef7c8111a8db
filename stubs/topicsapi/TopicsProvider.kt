// Stand-in for AndroidX privacy-sandbox's TopicsManager (the base TopicsRequester extends; dead path).
package topicsapi

import topics.TopicsQuery
import topics.TopicsResult

abstract class TopicsProvider {
    abstract suspend fun getTopics(request: TopicsQuery): TopicsResult
}
