package app.upload;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/** Stands in for datatransport-runtime's Uploader factory (the library is not served here): each call gives its inputs' values. */
public final class EventUploader implements Provider<List<Object>> {
    public final List<Object> inputs;

    public EventUploader(Object input1, Object input2, Object input3, Object input4, Object input5, Object input6, Object input7) {
        this.inputs = Arrays.asList(input1, input2, input3, input4, input5, input6, input7);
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
