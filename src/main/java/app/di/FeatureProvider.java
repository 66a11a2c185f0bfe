package app.di;

import inject.ValueProvider;
import viewmodel.CloseableSet;

public final class FeatureProvider implements ValueProvider {
    @Override
    public final Object get() {
        return new CloseableSet();
    }
}
