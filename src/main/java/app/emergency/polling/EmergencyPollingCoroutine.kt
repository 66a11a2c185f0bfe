/*
 * Polls an emergency-status endpoint once per run and clears the checking flag whatever happens. A
 * successful response body goes to the emergency-mode handler with the poll trigger. HTTP and I/O
 * failures are logged as events and any other exception as an error, and each failure ends the run
 * without a response.
 */
package app.emergency.polling

import android.os.Build
import no.pririno.newsapp.logger.events.LogExtras
import retrofit2.HttpException
import java.io.IOException

class EmergencyPollingCoroutine(private val deps: EmergencyModeChecker) {

    suspend fun run() {
        val response = try {
            val os = "Android ${Build.VERSION.RELEASE}, mittje, version 2002051700"

            deps.apiService.fetchEmergencyStatus(os)
        } catch (e: Exception) {
            if (e is HttpException || e is IOException) {
                deps.logger.logEvent(
                    "SYSTEM_HTTP_EX_POLLING_EMERGENCY_MODE",
                    extras = LogExtras.Companion.ofActor(LogExtras.Companion, null,
                        mapOf(
                            "errorMessage" to e.message.toString(),
                            "error" to e.toString()
                        ), 127
                    )
                )
            } else {
                deps.logger.logError(
                    "ERROR_FAILED_POLLING_EMERGENCY_MODE",
                    err = e,
                    extras = null
                )
            }
            return
        } finally {
            // Because this runs in finally, checking turns false on failure too, and before a
            // successful response is handled.
            deps.checking.postValue(false)
        }

        response.run {
            if (isSuccessful) {
                // A null body is skipped without logging; a non-2xx response logs a failure event
                // instead.
                body()?.string()?.also { html -> deps.emergencyModeHandler.handleOverride(html, EmergencyTrigger.POLL) }
            } else {
                deps.logger.logEvent("SYSTEM_FAILED_POLLING_EMERGENCY_MODE", extras = null)
            }
        }
    }
}
