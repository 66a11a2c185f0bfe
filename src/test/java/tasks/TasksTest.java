/*
 * Checks Tasks.awaitEvenIfOnMainThread with three Play services tasks. A finished task gives its
 * result, and a failed one is rethrown as IllegalStateException whose cause is the very same
 * IOException. A task that never completes ends in TimeoutException. Robolectric runs the test on
 * its main thread, which is the case the timing check covers.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library piece: the app's own start is not needed
public class TasksTest {
    @Test
    public void awaitsCompletedFailedAndNeverCompletingTasks() throws Exception {
        assertEquals("done", Tasks.awaitEvenIfOnMainThread(com.google.android.gms.tasks.Tasks.forResult("done")));

        IOException failure = new IOException("offline");
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> Tasks.awaitEvenIfOnMainThread(com.google.android.gms.tasks.Tasks.forException(failure)));
        assertSame(failure, thrown.getCause());

        // On the main thread the wait ends after 3 s.
        long start = System.nanoTime();
        assertThrows(TimeoutException.class, () -> Tasks.awaitEvenIfOnMainThread(new TaskCompletionSource<String>().getTask()));
        long waitedMs = (System.nanoTime() - start) / 1_000_000;
        // The lower bound of 3000 ms shows the full wait was held, and the upper bound leaves up
        // to 900 ms for run overhead.
        assertTrue(waitedMs >= 3000 && waitedMs < 3900);
    }
}
