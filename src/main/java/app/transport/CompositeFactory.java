package app.transport;

import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * datatransport-runtime's three-input factories, with the runtime's clocks: the work scheduler (kind 1:
 * SchedulingModule_WorkSchedulerFactory over the context, the event store and the scheduler configuration) and the
 * runtime itself (kind 0: TransportRuntime_Factory over the scheduler, the uploader and the work initializer).
 */
public final class CompositeFactory implements Provider<Object> {
    public final int kind;
    private final Provider<?> factory;

    @SuppressWarnings("unchecked")
    public CompositeFactory(Provider first, Provider second, Provider third, int kind) {
        this.kind = kind;
        this.factory = kind == 1
                ? SchedulingModule_WorkSchedulerFactory.create(first, second, third, TimeModule_UptimeClockFactory.create())
                : TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), first, second, third);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
