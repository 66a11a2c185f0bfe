package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * The completion listener Tasks adds to the awaited task: it releases the waiting caller once the
 * task is complete.
 */
final class CountDownListener implements OnCompleteListener {
    private final CountDownLatch latch;

    CountDownListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(Task task) {
        latch.countDown();
    }
}
