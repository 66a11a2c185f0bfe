package app.transport;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/**
 * Stands in for datatransport-runtime's three-input factories (the scheduler configuration, kind 1, and the runtime
 * itself, kind 0): each call gives the current values of its three inputs.
 */
public final class CompositeFactory implements Provider<List<Object>> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeFactory(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public List<Object> get() {
        return Arrays.asList(SimpleFactory.valueOf(first), SimpleFactory.valueOf(second), SimpleFactory.valueOf(third));
    }
}
