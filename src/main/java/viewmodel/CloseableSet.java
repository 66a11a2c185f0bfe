package viewmodel;

import O7.l_2;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableSet {

    public final HashSet closeables = new HashSet();

    /**
     * Must run on the main thread; that thread is looked up once and then kept in a static field.
     */
    public final void clear() {
        // Caches the main thread on first use.
        if (l_2.a == null) {
            l_2.a = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != l_2.a) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator i = this.closeables.iterator();
        // Any element at all makes this throw, so it returns normally only when the set is empty.
        if (i.hasNext()) {
            throw y5.d_2.a(i);
        }
    }
}
