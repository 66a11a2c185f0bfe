package app.upload;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/** Stands in for datatransport-runtime's WorkInitializer factory (the library is not served here): each call gives its inputs' values. */
public final class WorkScheduler implements Provider<List<Object>> {
    public final List<Object> inputs;

    public WorkScheduler(Object input1, Object input2, Object input3, Object input4) {
        this.inputs = Arrays.asList(input1, input2, input3, input4);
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
