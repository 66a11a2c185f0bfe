/*
 * Activity-level component that holds the app component and the activity-retained component. It
 * builds Hilt's view-model factory set from four view-model class names plus a creator tied to
 * both components. It also starts fragment components with itself as their parent. The name map
 * and the factory set are rebuilt on every call, and nothing here caches them.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.internal.LazyClassKeyMap;
import java.util.HashMap;
import java.util.Map;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;

public final class ViewModelComponent implements ActivityEntryPoint, dagger.hilt.android.components.ActivityComponent, GeneratedComponent, ViewModelEntryPoint {
    public final ViewModelComponent self = this;
    public final AppComponent appComponent;
    public final ActivityComponent subComponent;

    public ViewModelComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.subComponent = activityComponent;
    }

    /**
     * Used both by this component's own entry point and by each FeatureComponent that reaches it.
     */
    public final InternalFactoryFactory viewModelFactories() {
        // class-name keys, each mapped to TRUE
        Object[] entries = new Object[8];
        entries[0] = "app.di.LoginViewModel";
        Boolean bool = Boolean.TRUE;
        entries[1] = bool;
        entries[2] = "app.topics2.TopicsViewModel2";
        entries[3] = bool;
        entries[4] = "app.webpage.DelayedHandlerViewModel";
        entries[5] = bool;
        entries[6] = "app.topics2.TopicsViewModel";
        entries[7] = bool;
        Map keyMap = new HashMap();
        // Reads the array as key/value pairs: i takes 0, 2, 4 and 6, putting entries[0]→entries[1]
        // through entries[6]→entries[7]. An array of odd length would read past the end.
        for (int i = 0; i < entries.length; i += 2) {
            keyMap.put(entries[i], entries[i + 1]);
        }
        // Dagger's LazyClassKeyMap wraps the map, whose view models are keyed by class name.
        Map mapHolder = LazyClassKeyMap.of(keyMap);
        ActivityComponent activityComponent = this.subComponent;
        AppComponent appComponent = this.appComponent;
        // The creator is handed the same pair of components that this component holds.
        ViewModelCBuilder creator = new ViewModelCBuilder(appComponent, activityComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapHolder, creator);
    }

    /** The activity's and its fragments' view-model factories (Hilt's DefaultViewModelFactories) come from here. */
    @Override
    public final InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactories();
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(appComponent, this);
    }
}
