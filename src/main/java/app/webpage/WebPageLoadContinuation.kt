/*
 * Decides how a WebView link to the login host is handled, running as a suspend block. It first
 * fetches and verifies the stored token, then checks emergency mode. When emergency mode is
 * active, the load goes to NavigationHelper's emergency bypass and nothing else runs. With an
 * invalid token, any token it carries is cleared, and a visit to the login page without
 * access_token opens the app's OAuth login instead of the page. Every other case launches a
 * WebPageLoadJob to load the page.
 */
package app.webpage

import android.net.Uri
import android.webkit.WebView
import app.auth.token.InvalidToken
import app.auth.token.LoginRepository
import app.di.MainNavigator
import app.emergency.polling.EmergencyModeChecker
import app.emergency.polling.EmergencyModeHandler
import logging.AnalyticsLogger
import utils.UriUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.pririno.newsapp.api.login.VerifyTokenModel

class WebPageLoadContinuation(
    private val authRepository: LoginRepository,
    private val emergencyModeHandler: EmergencyModeHandler,
    private val webView: WebView,
    private val uri: Uri,
    private val uriUtils: UriUtils,
    private val logger: AnalyticsLogger,
    private val emergencyModeChecker: EmergencyModeChecker,
    private val scopeDispatcher: CoroutineDispatcher,
    private val loginRouter: MainNavigator,
    private val loginPath: String,
    private val taskDispatcher: CoroutineDispatcher
) : suspend (CoroutineScope) -> Unit {
    /** Launched by NavigationHelper for a link to the login host. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val tokenData = authRepository.getToken()
        // Verification happens before the emergency check, so the token is verified even when the
        // bypass path is taken.
        val verificationResult: VerifyTokenModel = authRepository.verifyToken(tokenData)

        // Comparing with true treats a null value as inactive.
        if (emergencyModeHandler.isEmergencyModeActive.value == true) {
            NavigationHelper.handleEmergencyBypass(
                WebClientBase.Companion,
                webView,
                uri,
                uriUtils,
                logger,
                emergencyModeChecker,
                scopeDispatcher
            )
            return
        }

        if (verificationResult is InvalidToken) {
            if (verificationResult.token != null) {
                authRepository.clearToken()
            }

            // A direct visit to the login page without an access token starts the app's own login flow
            if (uri.path?.endsWith("/aid/logg_inn") == true &&
                !uri.queryParameterNames.contains("access_token")
            ) {
                val context = webView.context
                loginRouter.startOAuthLogin(context)
                return
            }
        }

        // The job runs in a new scope over scopeDispatcher, not in the caller's scope. So run()
        // returns without waiting for the page load, and cancelling the caller's scope does not
        // cancel the job.
        CoroutineScope(scopeDispatcher).launch {
            WebPageLoadJob(
                loginPath,
                emergencyModeHandler,
                taskDispatcher,
                webView,
                uri,
                uriUtils,
                logger,
                emergencyModeChecker,
                scopeDispatcher
            ).run()
        }
    }
}
