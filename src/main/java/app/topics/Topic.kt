package app.topics

/**
 * The one topic model of the topic settings, the push topics and the feed's topic strip. Java
 * callers read its fields directly.
 */
data class Topic @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String? = null,
    @JvmField val source: String = "",
    @JvmField var subscribed: Boolean = false,
    @JvmField var silent: Boolean = false,
    @JvmField val imageUrl: String? = null,
    /** Whether the topic's card is open (its switches show); kept by copy(). */
    @JvmField var expanded: Boolean = false,
) {
    /** A topic's notification channel carries its id and name. */
    @JvmField val notificationChannelId: String = id
    @JvmField val channelName: String = name

    val title: String get() = name
    val isSubscribed: Boolean get() = subscribed
    val isDisabled: Boolean get() = silent
}
