package ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import no.pririno.newsapp.webpage.WebPageFragment;

/** Pull to refresh on the web page: reloads it (WebPageFragment.reload2 does nothing while offline). */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebPageFragment fragment;

    /** kind 4 is the web page's refresh, the only kind used. */
    public RefreshListener(int kind, WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload2();
    }
}
