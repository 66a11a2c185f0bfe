package app.mapping

import app.api.GetTopicsRequestBody
import app.topics.TopicApiModel

/** GetTopics' items as the app's topic models. */
fun toTopicList(items: List<GetTopicsRequestBody.Item>): List<TopicApiModel> =
    items.map { TopicApiModel(it.id, it.name, it.description, it.source, it.silent, it.subscribed) }
