package navigation;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * System Back on a screen: first back through its history, then to its top; the callback is enabled
 * only while one of them can be done, so otherwise Back goes on to the activity (the home tab).
 */
public final class BackPressedHandler implements DefaultLifecycleObserver {
    public final ReselectableScreen screen;
    public final OnBackPressedCallback callback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (screen.canGoBack2()) {
                screen.goBack();
            } else if (screen.canScrollUp()) {
                screen.scrollToTop();
            }
            refreshState();
        }
    };

    public BackPressedHandler(Lifecycle lifecycle, ReselectableScreen screen) {
        this.screen = screen;
        lifecycle.addObserver(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        refreshState();
    }

    public void refreshState() {
        callback.setEnabled(screen.canGoBack2() || screen.canScrollUp());
    }

    public void onPageChanged() {
        refreshState();
    }
}
