package databinding;

import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of the web page's layout fragment_web_page (written by hand: no binding generator in
 * this build).
 */
public final class FragmentWebPageBinding {
    public final CoordinatorLayout root;
    /** The root, the snackbars' anchor. */
    public final CoordinatorLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    /** layout is the caller's binding selector (3: fragment_web_page, the only one). */
    public FragmentWebPageBinding(CoordinatorLayout root, CoordinatorLayout rootLayout, SwipeRefreshLayout swipeRefresh, WebView webView, int layout) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }
}
