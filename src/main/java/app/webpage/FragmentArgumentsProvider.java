package app.webpage;

import android.os.Bundle;

import app.fragment.BaseFragment;
import app.functions.Producer;
import app.kotlinsupport.ArityLambda;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class FragmentArgumentsProvider extends ArityLambda implements Producer {
    public final int index;
    public final WebPageFragment fragment;

    public FragmentArgumentsProvider(WebPageFragment webPageFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = webPageFragment;
    }

    /**
     * Index 0 gives the feature-flag state, which forces the lazy view model. Index 1 gives the
     * arguments and throws IllegalStateException when they are null. Any other index gives the
     * fragment.
     */
    @Override
    public final Object create() {
        switch (this.index) {
            case 0:
                return ((FeatureFlagsViewModel) this.fragment.featureFlagsViewModel.getValue()).state;
            case 1:
                BaseFragment fragment = this.fragment;
                Bundle bundle = fragment.arguments;
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
