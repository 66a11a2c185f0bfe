package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;

import javax.inject.Provider;

/**
 * datatransport-runtime's scheduler factory (DefaultScheduler_Factory): the executor, the backend registry, the work
 * scheduler, the event store and the store as the synchronization guard.
 */
public final class EventScheduler implements Provider<DefaultScheduler> {
    private final Provider<DefaultScheduler> factory;

    @SuppressWarnings("unchecked")
    public EventScheduler(Provider executor, Provider registry, Provider workScheduler, Provider store, Provider guard) {
        this.factory = DefaultScheduler_Factory.create(executor, registry, workScheduler, store, guard);
    }

    @Override
    public DefaultScheduler get() {
        return factory.get();
    }
}
