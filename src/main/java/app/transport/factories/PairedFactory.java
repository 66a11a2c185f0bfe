package app.transport.factories;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

/** Stands in for datatransport-runtime's two-input factories (backend registry, kind 0; event store, kind 1). */
public final class PairedFactory implements Provider<List<Object>> {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairedFactory(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public List<Object> get() {
        return Arrays.asList(SimpleFactory.valueOf(first), SimpleFactory.valueOf(second));
    }
}
