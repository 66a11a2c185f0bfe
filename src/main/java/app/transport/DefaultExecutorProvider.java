package app.transport;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/** Stands in for datatransport-runtime's executor factory: one background thread per call. */
public final class DefaultExecutorProvider implements Provider<Executor> {
    public static final DefaultExecutorProvider INSTANCE = new DefaultExecutorProvider();

    @Override
    public Executor get() {
        return Executors.newSingleThreadExecutor();
    }
}
