/*
 * Makes a new CloseableSet on every get(); ActivityComponent caches the first one.
 */
package app.di;

import dagger.internal.Provider;
import viewmodel.CloseableSet;

public final class FeatureProvider implements Provider {
    @Override
    public final Object get() {
        return new CloseableSet();
    }
}
