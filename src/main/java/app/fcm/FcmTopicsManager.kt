/*
 * Keeps Firebase Cloud Messaging topic subscriptions and Android notification channels in line
 * with a user's remote subscription list. syncSubscriptions drives the flow. First, consume
 * fetches the subscriptions and all topics. Next, assumeSubscribedToAll unsubscribes Firebase from
 * topics that are not active subscriptions. Last, each non-silent subscription goes through
 * subscribeTopic. State shared across calls lives in sharedPreferences: the first-sync flag and
 * the firebase_subscriptions string set.
 */
package app.fcm

import android.os.Build
import logging.AnalyticsLogger
import config.FlavorBuildConfig
import app.subscriptions.SubscriptionStore
import app.topics.Topic
import app.topics.TopicApiModel
import app.topics.TopicsRepository
import app.topics.ArticleRepository
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.pririno.newsapp.logger.events.LogExtras

/**
 * topicsClient serves a user's subscription list and its updates, while topicsService serves the
 * full topic list.
 */
class FcmTopicsManager(val logger: AnalyticsLogger, val notificationUtil: NotificationUtil, val flavorBuildConfig: FlavorBuildConfig, val topicsClient: TopicsRepository, val topicsService: ArticleRepository, val sharedPreferences: SubscriptionStore, val ioDispatcher: CoroutineDispatcher) {

    /**
     * The local subscription and the channel are set up before Firebase is asked to subscribe;
     * that request is asynchronous, and its result goes to TopicTaskListener with 0, where
     * unsubscribes pass 1.
     */
    suspend fun subscribeAndCreateChannel(topic: Topic) {
        sharedPreferences.subscribe(topic.id)
        // Notification channels exist only from API 26, so older devices just get the stored
        // subscription.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationUtil.createChannel(topic.id, topic.name)
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic.id)
            .addOnCompleteListener(TopicTaskListener(topic, this, 0))
    }

    fun checkForNewFcmToken() {
        logger.logEvent("SYSTEM_CHECK_FOR_NEW_FCM_TOKEN_STARTED", null)

        // Only exceptions thrown while starting the token request land in the catch; the token
        // result itself arrives later in TokenCheckListener.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCheckListener(this))
        } catch (e: Exception) {
            logger.logEvent(
                "SYSTEM_CHECK_FOR_NEW_FCM_TOKEN_THREW_EXCEPTION",
                LogExtras.Companion.ofActor(
                    LogExtras.Companion, null, mapOf(
                        "error" to "Exception",
                        "exception" to e.toString(),
                        "exceptionString" to e.toString()
                    ), 127
                )
            )
            // The failure is both logged as an event with extras and reported as an exception.
            logger.logException("SYSTEM_CHECK_FOR_NEW_FCM_TOKEN_THREW_EXCEPTION", e, null)
        }
    }

    /**
     * Fetches the user's subscriptions and all topics. On the first sync a user
     * without subscriptions gets the "e1" topic as a silent default subscription.
     */
    suspend fun consume(userId: String, token: String): Triple<List<TopicApiModel>, List<TopicApiModel>, Boolean>? {
        // A null fetch aborts with null, but an empty list is a valid result and continues.
        var subscriptions = fetchSubscriptionList(userId, token) ?: return null
        val topics = topicsService.fetchTopics()
        // The flag defaults to true, so a fresh install counts as a first sync until the flag is
        // written false.
        val isFirstSync = sharedPreferences.prefs.getBoolean("is_first_yggdrasil_sync", true)
        if (isFirstSync) {
            if (subscriptions.isEmpty()) {
                val defaultTopic = topics.firstOrNull { it.id == "e1" }?.copy(subscribed = false, silent = true)
                if (defaultTopic == null) {
                    logger.logEvent("ERROR_FETCH-TOPICS-FROM-WEB", null)
                }
                // The flag is cleared only if the remote update succeeds, so a failed update is
                // retried on the next sync; either way the returned list holds the silent default.
                if (defaultTopic != null) {
                    subscriptions = listOf(defaultTopic)
                    if (topicsClient.updateSubscriptions("mittje", userId, subscriptions, token)) {
                        sharedPreferences.prefs.edit().putBoolean("is_first_yggdrasil_sync", false).apply()
                    }
                }
            } else {
                // A user who already has subscriptions needs no default, so the first sync simply
                // ends.
                sharedPreferences.prefs.edit().putBoolean("is_first_yggdrasil_sync", false).apply()
            }
        }
        // isFirstSync is the value read before any clearing, so the first sync still reports true.
        return Triple(subscriptions, topics, isFirstSync)
    }

    suspend fun fetchSubscriptionList(userId: String, token: String): List<TopicApiModel>? {
        val subscriptions = topicsClient.fetchTopics("mittje", userId, token)
        if (subscriptions == null) {
            logger.logEvent("ERROR_FETCH-SUBSCRIPTIONS", null)
        }
        return subscriptions
    }

    /**
     * Silences every topic Firebase is subscribed to that is not an active subscription.
     * Without a stored subscription set, Firebase is assumed to be subscribed to all topics.
     */
    suspend fun assumeSubscribedToAll(subscriptions: List<TopicApiModel>, topics: List<TopicApiModel>) {
        var subscribed: Set<String>? = sharedPreferences.prefs.getStringSet("firebase_subscriptions", null)
        if (subscribed == null) {
            // With no recorded set, the store is wiped before every topic is treated as
            // subscribed.
            sharedPreferences.clearAll()
            logger.logEvent("SYSTEM_ASSUMING_FCM_SUBSCRIBED_TO_ALL", null)
            subscribed = topics.asSequence().map { it.id }.toSet()
        }

        // Example: subscribed {a, b, c} and subscriptions [a, b silent] give stale ids b and c.
        val staleIds = subscribed.filter { id -> subscriptions.none { it.id == id && !it.silent } }
        // Stale ids missing from the topic list are dropped without action.
        val staleTopics = staleIds.mapNotNull { id -> topics.firstOrNull { it.id == id } }

        for (topic in staleTopics) {
            subscribeTopic(Topic(topic.id, topic.name, topic.description, topic.source, topic.subscribed, topic.silent), true)
        }
    }

    suspend fun syncSubscriptions(token: String, userId: String?) {
        // A missing user ID or a failed consume ends the sync silently.
        if (userId == null) return
        val (subscriptions, topics, isFirstSync) = consume(userId, token) ?: return
        assumeSubscribedToAll(subscriptions, topics)

        // Silent entries are filtered out, so topic.silent is false below and every call takes the
        // subscribe path.
        for (topic in subscriptions.filter { !it.silent }) {
            subscribeTopic(Topic(topic.id, topic.name, topic.description, topic.source, topic.subscribed, topic.silent), topic.silent)
        }

        // number_of_subscribed_topics counts all subscriptions, silent ones included.
        logger.logEvent(
            "SYSTEM_SYNC_YGGDRASIL_TO_FIREBASE",
            LogExtras.Companion.ofActor(
                LogExtras.Companion, null, mapOf(
                    "is_first_yggdrasil_sync" to isFirstSync.toString(),
                    "number_of_silenced_topics" to subscriptions.filter { it.silent }.size.toString(),
                    "number_of_subscribed_topics" to subscriptions.size.toString()
                ), 127
            )
        )
    }

    /** Silent topics are unsubscribed from Firebase, all others subscribed. */
    fun subscribeTopic(topic: Topic, silent: Boolean) {
        // Each call launches on a new scope without waiting, so callers such as syncSubscriptions
        // return before the Firebase requests are made.
        CoroutineScope(ioDispatcher).launch {
            if (silent) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.id)
                    .addOnCompleteListener(TopicTaskListener(topic, this@FcmTopicsManager, 1))
            } else {
                subscribeAndCreateChannel(topic)
            }
        }
    }
}
