/*
 * Fetches ad topics in three steps: it turns a TopicsQuery into a platform GetTopicsRequest,
 * suspends on the TopicsManager call until its OutcomeReceiver answers, and maps the response's
 * topics into TopicEntry values inside a TopicsResult. getTopics runs buildRequest, callGetTopics
 * and parseResponse in that order, and subclasses may override buildRequest to set more request
 * fields.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import topicsapi.TopicsProvider
import java.util.concurrent.Executor

abstract class TopicsRequester(val topicsManager: TopicsManager): TopicsProvider() {

    override suspend fun getTopics(request: TopicsQuery): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        val response = callGetTopics(getTopicsRequest)
        return parseResponse(response)
    }

    open fun buildRequest(request: TopicsQuery): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    suspend fun callGetTopics(request: GetTopicsRequest): GetTopicsResponse {
        // The executor runs the callback on whatever thread the manager delivers it on; an error
        // given to the receiver resumes the coroutine by throwing that exception.
        return suspendCancellableCoroutine { continuation ->
            topicsManager.getTopics(
                request,
                Executor { it.run() },
                continuation.asOutcomeReceiver()
            )
        }
    }

    companion object {
        @JvmStatic
        fun parseResponse(response: GetTopicsResponse): TopicsResult {
            // Each topic keeps its id, taxonomy version and model version in that order; a
            // response with no topics gives an empty result.
            val topics = response.topics.map { topic ->
                TopicEntry(
                    topic.topicId,
                    topic.taxonomyVersion,
                    topic.modelVersion
                )
            }
            return TopicsResult(topics)
        }
    }
}
