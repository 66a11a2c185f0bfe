package app.webpage

import android.net.Uri
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

/** Loads a URI in the web view; launched on the main dispatcher (web view calls need the UI thread). */
class LoadUriTask(private val webView: WebView, private val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        webView.loadUrl(uri.toString())
    }
}
