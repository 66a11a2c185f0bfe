/*
 * Routes view model creation. Classes that appear as keys in providers are built by a
 * ComponentViewModelFactory made from the component builder, and all other classes go to the
 * fallback factory. Only key membership is checked, so the map's values are never read here.
 */
package viewmodel;

import java.util.Map;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import kotlin.reflect.KClass;

public final class MultiViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The anonymous key defines no equals, so a lookup matches only this exact instance.
     */
    public static final CreationExtras.Key EMPTY_DEFAULT_FACTORY = new CreationExtras.Key() { };

    public final Map providers;
    public final ViewModelProvider.Factory fallbackFactory;
    public final ViewModelProvider.Factory extrasFactory;

    public MultiViewModelFactory(Map providers,
                                 ViewModelProvider.Factory fallbackFactory,
                                 ViewModelComponentBuilder fallbackExtras) {
        this.providers = providers;
        this.fallbackFactory = fallbackFactory;
        this.extrasFactory = new ComponentViewModelFactory(fallbackExtras);
    }

    @Override
    public final ViewModel create(Class p0) {
        // Without CreationExtras a provider-backed class cannot be built, so such a class throws
        // here; other classes still go to the fallback.
        if (this.providers.containsKey(p0)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.create(p0);
    }

    @Override
    public final ViewModel create(Class p0, CreationExtras p1) {
        if (this.providers.containsKey(p0)) {
            return this.extrasFactory.create(p0, p1);
        }
        return this.fallbackFactory.create(p0, p1);
    }

    @Override
    public final ViewModel create(KClass p0, CreationExtras p1) {
        // Uses the interface's default, which in androidx lifecycle passes the Java class to
        // create(Class, CreationExtras), so the same routing applies.
        return ViewModelProvider.Factory.super.create(p0, p1);
    }
}
