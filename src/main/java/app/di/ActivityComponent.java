/*
 * Activity-retained scope of the Hilt graph: it keeps the app component and one cached provider,
 * whose first get() builds a CloseableSet that every later get() returns again.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponent implements ActivityRetainedComponent, GeneratedComponent {
    public final ActivityComponent self = this;
    public final AppComponent appComponent;
    public final Provider provider;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.provider = DoubleCheck.provider(new FeatureProvider());
    }
}
