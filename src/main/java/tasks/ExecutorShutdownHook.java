package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** The shutdown hook's work: stop the executor, wait up to 2 units for its tasks, then force it. */
final class ExecutorShutdownHook implements Runnable {
    private final ExecutorService executor;
    private final TimeUnit timeUnit;

    ExecutorShutdownHook(ExecutorService executor, TimeUnit timeUnit) {
        this.executor = executor;
        this.timeUnit = timeUnit;
    }

    @Override
    public void run() {
        try {
            executor.shutdown();
            if (!executor.awaitTermination(2, timeUnit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
