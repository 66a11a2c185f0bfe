package app.transport.factories;

import javax.inject.Provider;

/**
 * Stands in for datatransport-runtime's one-input factories (kind 3 holds the Context itself; the others are built
 * from the context provider): each call gives its input's current value.
 */
public final class SimpleFactory implements Provider<Object> {
    public final int kind;
    public final Object input;

    public SimpleFactory(int kind, Object input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public Object get() {
        return valueOf(input);
    }

    /** A provider's value, or the object itself. */
    public static Object valueOf(Object input) {
        return input instanceof Provider ? ((Provider) input).get() : input;
    }
}
