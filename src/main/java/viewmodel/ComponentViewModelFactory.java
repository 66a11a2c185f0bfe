/*
 * Creates Hilt view models by hand. Each create builds a fresh view-model component from the
 * extras' saved state and a new lifecycle, then looks the requested class up in that component's
 * view-model map. It also ties clearing the lifecycle to the view model's own clearing.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

import javax.inject.Provider;

/**
 * Builds a view model from a new view-model component: the component's map gives the view model's provider by
 * class; the view model's clear clears the component's retained lifecycle.
 */
public final class ComponentViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelComponentBuilder builder;

    public ComponentViewModelFactory(ViewModelComponentBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // One lifecycle per view model, so clearing it affects only this component.
        CloseableSet lifecycle = new CloseableSet();
        ViewModelComponent component = builder.savedStateHandle(SavedStateHandleSupport.createSavedStateHandle(extras))
                .viewModelLifecycle(lifecycle)
                .build();
        Provider provider = (Provider) EntryPoints.get(component, ViewModelFactoriesEntryPoint.class).getHiltViewModelMap().get(modelClass);
        // An unknown class fails at once with its name, rather than returning a null view model.
        if (provider == null) {
            throw new IllegalStateException("No view model of class " + modelClass.getName() + " in the component");
        }
        ViewModel viewModel = (ViewModel) provider.get();
        // The closeable runs when the view model is cleared, which then clears the component's
        // lifecycle.
        viewModel.addCloseable(lifecycle::clear);
        return viewModel;
    }
}
