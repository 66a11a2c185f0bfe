package app.webpage;

import android.os.Handler;

import androidx.lifecycle.D_2;

import app.functions.Producer;
import app.kotlinsupport.ArityLambda;

/**
 * Kind 0 creates a new Handler and any other kind a new D_2. Each create call makes a fresh
 * object. new Handler() needs a Looper on the calling thread.
 */
public final class SingletonProvider extends ArityLambda implements Producer {
    public final int kind;

    public SingletonProvider(int arity, int count) {
        super(arity);
        this.kind = count;
    }

    @Override
    public final Object create() {
        if (kind == 0) {
            return new Handler();
        } else {
            return new D_2();
        }
    }

    public static final SingletonProvider handlerProvider = new SingletonProvider(0, 0);
    public static final SingletonProvider viewModelProvider = new SingletonProvider(0, 1);
}
