/*
 * Reacts to online-state updates for a WebPageFragment, acting only when a value differs from the
 * last one seen.
 */
package app.webpage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import databinding.FragmentWebPageBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class OnlineStateObserver implements Observer {
    public final WebPageFragment fragment;
    public boolean isOnline;

    public OnlineStateObserver(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
        // Seeds the last state from the fragment, so the first update acts only if it differs.
        this.isOnline = webPageFragment.isOnline();
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Example: with true stored, an update of false shows the offline snackbar, disables pull
        // to refresh and stores false; a second false then does nothing.
        if (this.isOnline != booleanValue) {
            WebPageFragment webPageFragment = this.fragment;
            if (booleanValue) {
                // On reconnect, the page reloads only when the view model's stale flag is exactly
                // TRUE; null or false skip the reload.
                if (Intrinsics.areEqual(((MutableLiveData) ((DelayedHandlerViewModel) webPageFragment.viewModel.getValue()).staleLazy.getValue()).getValue(), Boolean.TRUE)) {
                    webPageFragment.reload();
                }
                FragmentWebPageBinding binding = webPageFragment.binding;
                // The binding must exist, so updates must arrive while the fragment's view is
                // alive.
                Intrinsics.checkNotNull(binding);
                Snackbar.make(binding.rootLayout, 2131951748, -1).show();
            } else {
                FragmentWebPageBinding binding = webPageFragment.binding;
                Intrinsics.checkNotNull(binding);
                Snackbar.make(binding.rootLayout, 2131951749, -2).show();
            }
            FragmentWebPageBinding binding = webPageFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.swipeRefresh.setEnabled(booleanValue);
            this.isOnline = booleanValue;
        }
    }
}
