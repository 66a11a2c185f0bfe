package app.fcm

import app.topics.Topic
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Completes a FirebaseMessaging topic task: after a subscribe (mode 0) the topic is stored and its
 * channel made, after an unsubscribe (mode 1) the topic is dropped from the store and its channel
 * deleted. A failed task changes nothing and is logged.
 */
class TopicTaskListener(
    private val topic: Topic,
    private val manager: FcmTopicsManager,
    private val mode: Int,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) {
            val name = if (mode == 0) "ERROR_FCM_SUBSCRIBE_TOPIC" else "ERROR_FCM_UNSUBSCRIBE_TOPIC"
            manager.logger.logError(name, task.exception, null)
            return
        }
        CoroutineScope(manager.ioDispatcher).launch {
            if (mode == 0) manager.setupChannel(topic) else manager.deleteTopicChannel(topic)
        }
    }
}
