// Stand-ins for AndroidX privacy-sandbox's GetTopicsRequest, GetTopicsResponse and Topic, as
// TopicsRequester (a dead path) names them.
package topics

class TopicsQuery(val adsSdkName: String)

class TopicsResult(topics: List<TopicEntry>)

class TopicEntry(topicId: Int, taxonomyVersion: Long, modelVersion: Long)
