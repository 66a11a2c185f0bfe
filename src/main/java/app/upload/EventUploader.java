package app.upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * datatransport-runtime's uploader factory (Uploader_Factory), with the runtime's clocks: the context, the backend
 * registry, the event store, the work scheduler, the executor, the synchronization guard and the health metrics store.
 */
public final class EventUploader implements Provider<Uploader> {
    private final Provider<Uploader> factory;

    @SuppressWarnings("unchecked")
    public EventUploader(Provider context, Provider registry, Provider store, Provider workScheduler, Provider executor, Provider guard, Provider metricsStore) {
        this.factory = Uploader_Factory.create(context, registry, store, workScheduler, executor, guard,
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), metricsStore);
    }

    @Override
    public Uploader get() {
        return factory.get();
    }
}
