package app.topics2

import app.topics.ArticleApiModel
import app.topics.Topic
import app.topics.TopicApiModel
import models.FeedArticle

/**
 * A subscribed topic for the feed's topics strip. Its picture is the image of its newest article
 * that has one; without [articles] (before they are fetched) it keeps [label], the picture it had.
 */
internal fun TopicApiModel.toTopicItem(
    label: String? = null,
    articles: List<ArticleApiModel> = emptyList(),
): Topic =
    Topic(
        id = id,
        name = name,
        description = description,
        source = source,
        subscribed = true,
        silent = silent,
        imageUrl = articles.sortedByDescending { it.timestamp }.firstNotNullOfOrNull { it.image_url } ?: label,
    )

/** The picture a topic carries in the strip (see [toTopicItem]). */
internal val Topic.label: String?
    get() = imageUrl

internal fun ArticleApiModel.toArticleItem(): FeedArticle =
    FeedArticle(
        id = article_id,
        title = title,
        url = article_url,
        imageUrl = image_url,
        topicName = selected_topic.name,
    )
