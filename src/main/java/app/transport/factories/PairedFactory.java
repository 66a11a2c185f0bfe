package app.transport.factories;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * datatransport-runtime's two-input factories: the backend registry (kind 0: MetadataBackendRegistry_Factory over the
 * context and the backends' creation context) and the event store (kind 1: SQLiteEventStore_Factory over the schema
 * and the package name, with the runtime's clocks and the store's configuration).
 */
public final class PairedFactory implements Provider<Object> {
    public final int kind;
    private final Provider<?> factory;

    @SuppressWarnings("unchecked")
    public PairedFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.factory = kind == 0
                ? MetadataBackendRegistry_Factory.create(first, second)
                : SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
                        EventStoreModule_StoreConfigFactory.create(), first, second);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
