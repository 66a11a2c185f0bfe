/*
 * ViewModel holding a lazily created Handler and MutableLiveData; clearing it drops every pending
 * callback and message on that handler.
 */
package app.webpage;

import android.os.Handler;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DelayedHandlerViewModel extends ViewModel {
    public static final DelayedHandlerCompanion Companion = new DelayedHandlerCompanion();
    public final Lazy handlerLazy = LazyKt.lazy(SingletonProvider.handlerProvider);
    public final long timeoutMs = 120000L; // 2 min
    public final Lazy staleLazy = LazyKt.lazy(SingletonProvider.liveDataProvider);

    /**
     * Reading handlerLazy here creates the Handler if it was never created.
     */
    @Override
    protected final void onCleared() {
        ((Handler) this.handlerLazy.getValue()).removeCallbacksAndMessages(null);
    }
}
