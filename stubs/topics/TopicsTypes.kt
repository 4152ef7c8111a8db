// Stand-ins for AndroidX privacy-sandbox's GetTopicsRequest, GetTopicsResponse and Topic, as
// TopicsRequester (a dead path) names them.
package topics

class TopicsQuery(val adsSdkName: String)

class TopicsResult(val topics: List<TopicEntry>)

class TopicEntry(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
