/*
 * Holds one article from the topics API; ArticleRepository keeps only those whose is_active is
 * true.
 */
package app.topics

@Suppress("PropertyName")
data class ArticleApiModel(
    val article_id: String,
    val title: String,
    val timestamp: Long,
    val selected_topic: TopicApiModel,
    val subscription_topics: List<TopicApiModel>,
    val image_url: String?,
    val article_url: String,
    val premium: Boolean,
    val numberOfTopics: Int,
    val is_active:Boolean
)
