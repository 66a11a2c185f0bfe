package app.webpage;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.D_2;
import androidx.lifecycle.E_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ActivityMainBinding;
import app.kotlinsupport.NullChecks;
import app.snackbar.Notice;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class OnlineStateObserver implements E_2 {
    public final WebPageFragment fragment;
    public boolean isOnline;

    /**
     * Starts from the fragment's current state, so a first value equal to it shows nothing.
     */
    public OnlineStateObserver(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
        this.isOnline = webPageFragment.isOnline();
    }

    @Override
    public final void b(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (this.isOnline != booleanValue) {
            WebPageFragment webPageFragment = this.fragment;
            if (booleanValue) {
                if (NullChecks.areEqual(((D_2) ((DelayedHandlerViewModel) webPageFragment.viewModel.getValue()).viewModelLazy.getValue()).d(), Boolean.TRUE)) {
                    webPageFragment.reload();
                }
                ActivityMainBinding binding = webPageFragment.binding;
                NullChecks.checkNotNull(binding);
                Notice.make((CoordinatorLayout) binding.coordinatorLayout, 2131951748, -1).show();
            } else {
                ActivityMainBinding binding = webPageFragment.binding;
                NullChecks.checkNotNull(binding);
                Notice.make((CoordinatorLayout) binding.coordinatorLayout, 2131951749, -2).show();
            }
            ActivityMainBinding binding = webPageFragment.binding;
            NullChecks.checkNotNull(binding);
            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setEnabled(booleanValue);
            this.isOnline = booleanValue;
        }
    }
}
