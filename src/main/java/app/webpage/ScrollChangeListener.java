/*
 * Refreshes the fragment's back-press handler state on every scroll change of the view it listens
 * to.
 */
package app.webpage;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import navigation.BackPressedHandler;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final WebPageFragment fragment;

    public ScrollChangeListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebPageFragment webPageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(webPageFragment, "this$0");
        // onBackPressedHandler must be assigned before the first scroll event; otherwise
        // throwUninitializedPropertyAccessException throws and names the property.
        BackPressedHandler handler = webPageFragment.onBackPressedHandler;
        if (handler != null) {
            handler.refreshState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedHandler");
            throw null;
        }
    }
}
