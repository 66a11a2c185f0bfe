package app.webpage;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 creates a new Handler and any other kind a new MutableLiveData. Each create call makes a fresh
 * object. new Handler() needs a Looper on the calling thread.
 */
public final class SingletonProvider extends Lambda implements Function0 {
    public final int kind;

    public SingletonProvider(int arity, int count) {
        super(arity);
        this.kind = count;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return new Handler();
        } else {
            return new MutableLiveData();
        }
    }

    public static final SingletonProvider handlerProvider = new SingletonProvider(0, 0);
    public static final SingletonProvider liveDataProvider = new SingletonProvider(0, 1);
}
