package app.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import config.AppResources
import logging.AnalyticsLogger
import navigation.Navigation
import utils.UriUtils

/**
 * The app's notification channels (one per push topic: id and name of the topic) and the system
 * settings pages for the app's and a channel's notifications.
 */
class NotificationUtil(
    private val context: Context,
    val navigation: Navigation,
    val logger: AnalyticsLogger,
    val resources: AppResources,
    val uriUtils: UriUtils,
) {
    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Creates the topic's channel; an existing channel keeps the user's settings. */
    fun createChannel(id: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
    }

    /** The system page of the app's notifications. */
    fun openNotificationSettings() {
        open(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS))
    }

    /** The system page of one channel. */
    fun openChannelSettings(channelId: String) {
        open(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_CHANNEL_ID, channelId))
    }

    private fun open(intent: Intent) {
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            logger.logError("ERROR_FAILED_TO_OPEN_NOTIFICATION_SETTINGS", e, null)
        }
    }

    companion object {
        @JvmStatic
        fun ensureNotificationChannel(util: NotificationUtil, id: String, name: String) = util.createChannel(id, name)
    }
}
