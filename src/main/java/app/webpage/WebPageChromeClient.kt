/*
 * Lets the fragment's WebView open a system file picker and show full-screen custom views. A file
 * chooser request stores the WebView's callback and starts an ACTION_GET_CONTENT intent from the
 * fragment, limited to the page's accepted MIME types. Custom views are laid over the activity's
 * decor view until hidden, and customView holds the one on screen.
 */
package app.webpage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import no.pririno.newsapp.webpage.WebPageFragment

class WebPageChromeClient(val fragment: WebPageFragment) : WebChromeClient() {

    val activity: Activity? = fragment.activity
    var customView: View? = null

    var filePathCallback: ValueCallback<*>? = null

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {

        this.filePathCallback = filePathCallback

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.acceptTypes)
        }
        fragment.startActivityForResult(intent, 106)

        // True tells the WebView that this client takes the request and answers through the
        // callback.
        return true
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)

        // A show request while a view is already up hides that view instead of adding a second
        // one.
        if (customView != null) {
            onHideCustomView()
            return
        }

        customView = view

        // The decor view is expected to be a FrameLayout; a missing one is a hard failure
        (activity?.window?.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        (activity?.window?.decorView as FrameLayout).removeView(customView)
        customView = null
    }

    companion object {
        private const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
