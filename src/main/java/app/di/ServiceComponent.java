package app.di;

import components.ComponentMarker;
import fcm.ServiceEntry;

/**
 * Only holds the AppComponent reference, and creates nothing itself.
 */
public final class ServiceComponent implements ComponentMarker, ServiceEntry {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
