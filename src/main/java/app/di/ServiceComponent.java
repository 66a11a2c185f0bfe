/*
 * Service-scoped component that only holds the app component and declares no bindings of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
