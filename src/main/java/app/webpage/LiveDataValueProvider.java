package app.webpage;

import androidx.lifecycle.Z_2;

import app.extras.EmptyExtras;
import app.functions.Producer;
import app.kotlinsupport.ArityLambda;
import app.lazy.LazyValue;

/**
 * Kinds 0, 3 and 5 return h() of the lazy value. Kinds 1 and 4, and any other number, return its
 * extras, or EmptyExtras when the value is not a j_2. Kind 2 returns source uncast. Every other
 * kind requires source to be a LazyValue and forces it.
 */
public final class LiveDataValueProvider extends ArityLambda implements Producer {
    public final int kind;
    public final Object source;

    public LiveDataValueProvider(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return ((Z_2) ((LazyValue) source).getValue()).h();
            case 1:
                {
                    Z_2 liveData = (Z_2) ((LazyValue) source).getValue();
                    androidx.lifecycle.j_2 extrasOwner = (liveData instanceof androidx.lifecycle.j_2) ? (androidx.lifecycle.j_2) liveData : null;
                    return extrasOwner != null ? extrasOwner.f() : EmptyExtras.INSTANCE;
                }
            case 2:
                return source;
            case 3:
                return ((Z_2) ((LazyValue) source).getValue()).h();
            case 4:
                {
                    Z_2 liveData = (Z_2) ((LazyValue) source).getValue();
                    androidx.lifecycle.j_2 extrasOwner = (liveData instanceof androidx.lifecycle.j_2) ? (androidx.lifecycle.j_2) liveData : null;
                    return extrasOwner != null ? extrasOwner.f() : EmptyExtras.INSTANCE;
                }
            case 5:
                return ((Z_2) ((LazyValue) source).getValue()).h();
            default:
                {
                    Z_2 liveData = (Z_2) ((LazyValue) source).getValue();
                    androidx.lifecycle.j_2 extrasOwner = (liveData instanceof androidx.lifecycle.j_2) ? (androidx.lifecycle.j_2) liveData : null;
                    return extrasOwner != null ? extrasOwner.f() : EmptyExtras.INSTANCE;
                }
        }
    }
}
