package app.fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Receives the FirebaseMessaging token: a token other than the stored one is stored and logged. */
class TokenCheckListener(private val manager: FcmTopicsManager) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            manager.logger.logError("ERROR_CHECK_FOR_NEW_FCM_TOKEN", task.exception, null)
            return
        }
        val prefs = manager.sharedPreferences.prefs
        if (task.result != prefs.getString("fcm_token", null)) {
            prefs.edit().putString("fcm_token", task.result).apply()
            manager.logger.logEvent("SYSTEM_NEW_FCM_TOKEN", null)
        }
    }
}
