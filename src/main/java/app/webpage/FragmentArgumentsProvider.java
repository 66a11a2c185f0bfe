/*
 * Zero-argument function whose result depends on index, used for lazy lookups tied to a
 * WebPageFragment.
 */
package app.webpage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.pririno.newsapp.webpage.WebPageFragment;
import no.pririno.newsapp.webpage.WebPageFragmentArgs;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final int index;
    public final WebPageFragment fragment;

    public FragmentArgumentsProvider(WebPageFragment webPageFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = webPageFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 returns the url from the args held in featureFlagsViewModel, 1 returns the
        // arguments Bundle, and any other index returns the fragment itself.
        switch (this.index) {
            case 0:
                return ((WebPageFragmentArgs) this.fragment.featureFlagsViewModel.getValue()).url;
            case 1:
                Fragment fragment = this.fragment;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                // Arguments must be set before index 1 is invoked, or this throws.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
