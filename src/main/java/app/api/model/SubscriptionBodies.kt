package app.api.model

/** One topic of an UpdateSubscriptions input. */
data class SubscriptionTopicBody(val name: String, val id: String, val silent: Boolean)

/** The UpdateSubscriptions input: the device's subscribed topics for an edition. */
@Suppress("PropertyName")
data class SubscriptionUpdateBody(val edition: String, val device_id: String, val topics: List<SubscriptionTopicBody>)
