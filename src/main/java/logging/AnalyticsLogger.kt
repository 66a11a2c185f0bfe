/*
 * Builds one flat map of strings per event and hands it to each tracker in list order. log and
 * track only call logEvent, and logException only calls logError; all of them end in send, which
 * adds the error fields only when a Throwable is given.
 */
package logging

import analytics.AnalyticsTracker
import identity.AppIdentifiers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.pririno.newsapp.device.DeviceInfo
import no.pririno.newsapp.logger.events.LogExtras
import no.pririno.newsapp.logger.events.UpperCaseLogExtrasSerializer

/**
 * The app's one analytics logger: each event gets the device and app facts, its LogExtras written upper-case by
 * UpperCaseLogExtrasSerializer plus the extras map, and goes to every tracker.
 */
class AnalyticsLogger(
    val trackers: List<AnalyticsTracker>,
    val deviceInfo: DeviceInfo,
    val appIdentifiers: AppIdentifiers,
) {
    fun logEvent(name: String, extras: LogExtras?) = send(name, extras, null)

    fun log(name: String, extras: LogExtras?) = logEvent(name, extras)

    fun track(name: String, extras: LogExtras?) = logEvent(name, extras)

    fun logError(name: String, err: Throwable?, extras: LogExtras?) = send(name, extras, err)

    fun logException(name: String, err: Throwable?, extras: LogExtras?) = logError(name, err, extras)

    private fun send(name: String, extras: LogExtras?, err: Throwable?) {
        // A LinkedHashMap keeps insertion order, so the device facts come first; a later put under
        // the same key replaces the value, so an extras or error key such as "platform" overwrites
        // the device fact.
        val params = linkedMapOf(
            "deviceId" to appIdentifiers.id,
            "appName" to deviceInfo.appName,
            "appVersion" to deviceInfo.appVersion,
            "versionCode" to deviceInfo.versionCode,
            "deviceType" to deviceInfo.deviceType,
            "osVersion" to deviceInfo.osVersion,
            "platform" to deviceInfo.platform,
            "deviceModel" to deviceInfo.deviceModel,
            "appPackage" to deviceInfo.appPackage,
        )
        if (extras != null) {
            @Suppress("UNCHECKED_CAST")
            val serializer = UpperCaseLogExtrasSerializer.INSTANCE as KSerializer<LogExtras>
            Json.encodeToJsonElement(serializer, extras).jsonObject.forEach { (key, value) ->
                params[key] = value.jsonPrimitive.content
            }
            // The extras map goes in after the serialized fields, so on a clash its value wins;
            // its keys and values become text through toString.
            extras.extras?.forEach { (key, value) -> params[key.toString()] = value.toString() }
        }
        if (err != null) {
            // A Throwable without a message gives the text "null" here.
            params["errorMessage"] = err.message.toString()
            params["error"] = err.toString()
        }
        trackers.forEach { it.track(name, params) }
    }
}
