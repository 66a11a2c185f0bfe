package app.webpage;

import android.os.Handler;

import androidx.lifecycle.U_2;

import app.lazy.LazyFactory;
import app.lazy.LockedLazy;

public final class DelayedHandlerViewModel extends U_2 {
    public static final DelayedHandlerCompanion Companion = new DelayedHandlerCompanion();
    public final LockedLazy handlerLazy = LazyFactory.create(SingletonProvider.handlerProvider);
    public final long timeoutMs = 120000L; // 2 min
    public final LockedLazy viewModelLazy = LazyFactory.create(SingletonProvider.viewModelProvider);

    /**
     * A null token removes every pending callback and message. The handler is created here if it
     * was never used.
     */
    @Override
    public final void d() {
        ((Handler) this.handlerLazy.getValue()).removeCallbacksAndMessages(null);
    }
}
