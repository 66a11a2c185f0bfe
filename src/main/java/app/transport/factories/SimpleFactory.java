package app.transport.factories;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * datatransport-runtime's one-input factories. Kind 3 holds the Context itself (InstanceFactory); the others are
 * built from the context provider: 0 the backends' creation context (CreationContextFactory_Factory, with the
 * runtime's clocks), 1 the package name (EventStoreModule_PackageNameFactory), 2 the event store's schema
 * (SchemaManager_Factory, with the store's database name and schema version).
 */
public final class SimpleFactory implements Provider<Object> {
    public final int kind;
    private final Provider<?> factory;

    @SuppressWarnings("unchecked")
    public SimpleFactory(int kind, Object input) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.factory = CreationContextFactory_Factory.create((Provider) input, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
                break;
            case 1:
                this.factory = EventStoreModule_PackageNameFactory.create((Provider) input);
                break;
            case 2:
                this.factory = SchemaManager_Factory.create((Provider) input, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
                break;
            default:
                this.factory = InstanceFactory.create(input);
        }
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
