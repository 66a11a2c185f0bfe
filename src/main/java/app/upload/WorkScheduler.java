package app.upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;

import javax.inject.Provider;

/**
 * datatransport-runtime's work initializer factory (WorkInitializer_Factory): the executor, the event store, the work
 * scheduler and the synchronization guard.
 */
public final class WorkScheduler implements Provider<WorkInitializer> {
    private final Provider<WorkInitializer> factory;

    @SuppressWarnings("unchecked")
    public WorkScheduler(Provider executor, Provider store, Provider workScheduler, Provider guard) {
        this.factory = WorkInitializer_Factory.create(executor, store, workScheduler, guard);
    }

    @Override
    public WorkInitializer get() {
        return factory.get();
    }
}
