/*
 * Blocks the calling thread until a Play services Task finishes or a time limit passes, even on
 * the Android main thread. Completion is signalled through a latch from a listener run on a
 * private single-thread executor. The waiting thread therefore never has to deliver that
 * completion itself. After waiting, the task's state picks the result or the exception.
 */
package tasks;

import com.google.android.gms.tasks.Task;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Tasks {
    public static final ExecutorService continuationExecutor;

    static {
        AtomicLong atomicLong = new AtomicLong(1L);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One thread with an unbounded queue; tasks rejected by the discard policy, such as after
        // shutdown, are dropped silently.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), namedThreadFactory, discardPolicy));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A shutdown hook is given the executor and a unit of seconds so the executor can be
        // stopped as the process exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownHook(unconfigurableExecutorService, timeUnit), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        continuationExecutor = unconfigurableExecutorService;
    }

    public static Object awaitEvenIfOnMainThread(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The listener runs on the private executor, so the latch can be released while the main
        // thread is blocked in await below.
        task.addOnCompleteListener(continuationExecutor, new CountDownListener(countDownLatch));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // The main thread waits at most 3000 ms and other threads at most 4000 ms; the await
            // result is not used, as the task's state is checked next.
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // Checked in this order: success returns the result, cancellation throws
        // CancellationException, completion with a failure throws IllegalStateException wrapping
        // the cause.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        // Reached only when the task is still running after the wait.
        throw new TimeoutException();
    }
}
