/*
 * Fragment-level component that keeps the app component and its parent view-model component. It
 * adds no bindings of its own. When Hilt asks a fragment for view-model factories, the request
 * goes to the parent, which builds them afresh each time.
 */
package app.di;

import topics.TopicsComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import app.topics2.MyFeedEntryPoint;
import app.webpage.WebPageEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;

public final class FeatureComponent implements FragmentComponent, GeneratedComponent, WebPageEntryPoint, MyFeedEntryPoint, TopicsComponent, FragmentEntryPoint {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    /**
     * Both components arrive already built; this class only holds them.
     */
    public FeatureComponent(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** A fragment's view models come from its activity's view-model factories. */
    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelComponent.viewModelFactories();
    }
}
