package C5;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * The completion listener tasks.Tasks adds to the awaited task (R8 gave the lambda a kind number;
 * 15 counts the latch down): it releases the waiting caller once the task is complete.
 */
public final class CountDownListener implements OnCompleteListener {
    public final int kind;
    public final CountDownLatch latch;

    public CountDownListener(int kind, CountDownLatch latch) {
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public void onComplete(Task task) {
        latch.countDown();
    }
}
