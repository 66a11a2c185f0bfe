package app.webpage

import android.net.Uri
import android.webkit.WebView
import app.emergency.polling.EmergencyModeChecker
import app.emergency.polling.EmergencyModeHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AnalyticsLogger
import utils.UriUtils

/** The regular load of a login-host page that the web client held back: it is loaded in the web view. */
@Suppress("UNUSED_PARAMETER")
class WebPageLoadJob(
    loginPath: String,
    emergencyModeHandler: EmergencyModeHandler,
    taskDispatcher: CoroutineDispatcher,
    private val webView: WebView,
    private val uri: Uri,
    uriUtils: UriUtils,
    logger: AnalyticsLogger,
    emergencyModeChecker: EmergencyModeChecker,
    private val scopeDispatcher: CoroutineDispatcher
) {
    suspend fun run() {
        withContext(scopeDispatcher) { webView.loadUrl(uri.toString()) }
    }
}
