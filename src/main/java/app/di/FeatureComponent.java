package app.di;

import D7.FeatureAccess;
import components.ComponentMarker;
import viewmodel.ViewModelInjector;
import app.topics2.FeatureEntry;
import app.topics2.FeatureInjector;

/**
 * Only keeps references to the app and view-model components, and creates no objects of its own.
 */
public final class FeatureComponent implements ViewModelInjector, ComponentMarker, FeatureInjector, FeatureEntry, FeatureAccess {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public FeatureComponent(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
