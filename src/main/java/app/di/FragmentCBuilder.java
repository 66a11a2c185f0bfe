/*
 * Hilt's builder for fragment components: fragment() drops its argument and returns the same
 * builder, and build() makes a FeatureComponent over the two parent components passed in at
 * construction. Every fragment's component therefore shares one app component and one view-model
 * component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds a fragment's component (FeatureComponent) over the activity's component. */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public FragmentCBuilder(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** The component holds no fragment-bound object. */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Nothing is stored, so build() gives the same result whether or not this was called.
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each call makes a new component; nothing is cached here.
        return new FeatureComponent(appComponent, viewModelComponent);
    }
}
