/*
 * Holds no state: each get() returns whatever ExecutionModule_ExecutorFactory.executor() yields,
 * so the single INSTANCE can be shared wherever the runtime's executor is needed.
 */
package app.transport;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/** datatransport-runtime's executor factory (ExecutionModule_ExecutorFactory): the runtime's background executor. */
public final class DefaultExecutorProvider implements Provider<Executor> {
    public static final DefaultExecutorProvider INSTANCE = new DefaultExecutorProvider();

    @Override
    public Executor get() {
        return ExecutionModule_ExecutorFactory.executor();
    }
}
