/*
 * Holds one topic, its subscription state and silent flag from the API.
 */
package app.topics

@Suppress("PropertyName")
data class TopicApiModel(
    val id: String,
    val name: String,
    val description: String?,
    val source: String,
    val silent: Boolean,
    val subscribed: Boolean,
)
