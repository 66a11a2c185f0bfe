package app.transport;

import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import javax.inject.Provider;

/**
 * datatransport-runtime's constant factory of the given kind; kind 1, the one that buildGraph uses, is the work
 * scheduler's configuration over the event clock (SchedulingConfigModule_ConfigFactory).
 */
public final class ConstantProvider implements Provider<SchedulerConfig> {
    public final int value;
    private final Provider<SchedulerConfig> factory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

    public ConstantProvider(int value) {
        this.value = value;
    }

    @Override
    public SchedulerConfig get() {
        return factory.get();
    }
}
