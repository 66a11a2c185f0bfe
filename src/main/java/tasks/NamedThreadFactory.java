/*
 * Makes each continuation-executor thread from the platform default factory, then gives it a name
 * with a counter suffix and marks it daemon.
 */
package tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Makes the continuation executor's daemon threads, numbered by the shared counter. */
final class NamedThreadFactory implements ThreadFactory {
    private final AtomicLong count;

    NamedThreadFactory(AtomicLong count) {
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        // getAndIncrement hands each new thread the next number of the shared counter.
        thread.setName("awaitEvenIfOnMainThread task continuation executor" + count.getAndIncrement());
        // Daemon threads never keep the process from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
