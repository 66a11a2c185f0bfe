/*
 * Removes a topic's stored subscription and, from Android O on, deletes its notification channel
 * keyed by topic ID.
 */
package app.fcm

import android.os.Build
import app.topics.Topic

internal suspend fun FcmTopicsManager.deleteTopicChannel(topic: Topic) {
    with(sharedPreferences) { unsubscribe(topic.id) }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
    } else notificationUtil.notificationManager.deleteNotificationChannel(topic.id)
}
