package models

/** One article card of the my feed list. A blank [imageUrl] gives the card without an image. */
data class FeedArticle(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val imageUrl: String?,
    @JvmField val topicName: String,
)
