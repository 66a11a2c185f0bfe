/*
 * Tracks OnClearedListener objects for a view model and notifies them all when clear runs on the
 * main thread.
 */
package viewmodel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableSet implements ViewModelLifecycle {
    private static Thread mainThread;


    /**
     * Being a HashSet, it keeps a single entry when the same listener is added twice, and the
     * notification order is not fixed.
     */
    public final HashSet closeables = new HashSet();

    public final void clear() {
        // Caches the main thread on first use.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // clear does not empty the set, so a second call notifies the same listeners again; a
        // listener that adds or removes entries during the loop makes the iterator throw
        // ConcurrentModificationException.
        Iterator i = this.closeables.iterator();
        // Each listener is told once that the view model is cleared.
        while (i.hasNext()) {
            ((OnClearedListener) i.next()).onCleared();
        }
    }

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        closeables.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        closeables.remove(listener);
    }
}
