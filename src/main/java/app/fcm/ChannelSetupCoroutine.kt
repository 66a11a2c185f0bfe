/*
 * Records a topic's subscription in the store and, from Android O on, creates its notification
 * channel.
 */
package app.fcm

import android.os.Build
import app.topics.Topic

internal suspend fun FcmTopicsManager.setupChannel(topic: Topic) {
    with(sharedPreferences) { subscribe(topic.id) }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
    } else notificationUtil.createChannel(topic.id, topic.name)
}
