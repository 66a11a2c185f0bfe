package databinding;

import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of the web page's layout fragment_web_page (written by hand: no binding generator in
 * this build). Not MainActivity's binding of the same simple name.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout root;
    /** The root, the snackbars' anchor; also read as coordinatorLayout. */
    public final CoordinatorLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;
    /** Also read as swipeRefreshLayout. */
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    /** layout is the caller's binding selector (3: fragment_web_page, the only one). */
    public ActivityMainBinding(CoordinatorLayout root, CoordinatorLayout rootLayout, SwipeRefreshLayout swipeRefresh, WebView webView, int layout) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
        this.webView = webView;
    }
}
