package viewmodel;

import N0.s_2;

import Q1.c_2;

import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;

import com.google.android.gms.internal.measurement.D_2;

/**
 * Classes that are keys of providers are built by extrasFactory; every other class goes to
 * fallbackFactory unchanged.
 */
public final class MultiViewModelFactory implements W_2 {
    public static final Q5.e_2 EMPTY_DEFAULT_FACTORY = new Q5.e_2();

    public final l6.b_2 providers;
    public final W_2 fallbackFactory;
    public final c_2 extrasFactory;

    public MultiViewModelFactory(l6.b_2 providers,
                                 W_2 fallbackFactory,
                                 D_2 fallbackExtras) {
        this.providers = providers;
        this.fallbackFactory = fallbackFactory;
        this.extrasFactory = new c_2(1, fallbackExtras);
    }

    @Override
    public final U_2 a(Class p0) {
        // The one-argument path always throws for a class in providers, because that class can
        // only be built with creation extras.
        if (this.providers.containsKey(p0)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.a(p0);
    }

    @Override
    public final U_2 b(Class p0, Q1.d_2 p1) {
        // The lookup uses the exact Class as key, so a subclass of a listed class goes to the
        // fallback.
        if (this.providers.containsKey(p0)) {
            return this.extrasFactory.b(p0, p1);
        }
        return this.fallbackFactory.b(p0, p1);
    }

    @Override
    public final U_2 c(B6.e_2 p0, Q1.d_2 p1) {
        return s_2.a(this, p0, p1);
    }
}
