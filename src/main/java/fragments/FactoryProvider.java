package fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The view-model factory of a fragment's viewModels() (kinds 0: web page, 15: my feed, 16: topic settings): the
 * owner's default factory when the owner has one, else the fragment's.
 */
public final class FactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final int kind;
    public final Lazy owner;

    public FactoryProvider(Fragment fragment, int kind, Lazy owner) {
        this.fragment = fragment;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        Object owner = this.owner.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
