package app.transport;

import javax.inject.Provider;

/** Stands in for datatransport-runtime's constant-valued factories: always the same value. */
public final class ConstantProvider implements Provider<Integer> {
    public final int value;

    public ConstantProvider(int value) {
        this.value = value;
    }

    @Override
    public Integer get() {
        return value;
    }
}
