package app.topics2

import app.topics.Topic

/**
 * A topic choice waiting for the user's return from the system notification settings: enabled is
 * true when the app's notifications were off, false when the topic's channel was muted.
 */
class TopicsState(@JvmField val enabled: Boolean, @JvmField val topic: Topic)
