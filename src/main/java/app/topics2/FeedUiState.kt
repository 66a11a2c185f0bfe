package app.topics2

import app.topics.Topic
import models.FeedArticle

/**
 * The my feed screen's state: the subscribed topics (the topics strip) and their articles.
 * [valid] is the stored login's verification result, null before it is known.
 */
data class FeedUiState(
    @JvmField val valid: Boolean? = null,
    @JvmField val loading: Boolean = true,
    @JvmField val error: String? = null,
    @JvmField val topics: List<Topic> = emptyList(),
    @JvmField val articles: List<FeedArticle> = emptyList(),
    @JvmField val relatedArticles: List<FeedArticle> = emptyList(),
    @JvmField val articlesByTopic: Map<String, List<FeedArticle>> = emptyMap(),
)
