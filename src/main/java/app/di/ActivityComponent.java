package app.di;

import components.ComponentMarker;
import inject.CachingProvider;
import inject.ValueProvider;
import markers.ActivityComponentEntry;
import markers.ActivityComponentMarker;

public final class ActivityComponent implements ActivityComponentMarker, ActivityComponentEntry, ComponentMarker {
    public final ActivityComponent self = this;
    public final AppComponent appComponent;
    public final ValueProvider provider;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The wrapping happens per component instance, so two ActivityComponents never share the
        // wrapped provider, while FeatureProvider itself builds a fresh set on each call.
        this.provider = CachingProvider.wrap(new FeatureProvider());
    }
}
