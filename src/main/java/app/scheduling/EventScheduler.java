package app.scheduling;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/** Stands in for datatransport-runtime's DefaultScheduler factory (the library is not served here): each call gives its inputs' values. */
public final class EventScheduler implements Provider<List<Object>> {
    public final List<Object> inputs;

    public EventScheduler(Object input1, Object input2, Object input3, Object input4, Object input5) {
        this.inputs = Arrays.asList(input1, input2, input3, input4, input5);
    }

    @Override
    public List<Object> get() {
        Object[] values = new Object[inputs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = SimpleFactory.valueOf(inputs.get(i));
        }
        return Arrays.asList(values);
    }
}
