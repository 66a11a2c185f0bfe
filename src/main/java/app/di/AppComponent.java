/*
 * Root of the app-wide singleton graph. The constructor wraps a ServiceProvider for each binding
 * id in Dagger's DoubleCheck and stores it in a field, and nothing is built until some field's
 * get() is called. On that first call the provider runs its case, which reads other fields of this
 * same component for its dependencies. A whole chain is therefore built on demand, and each object
 * is made once and then reused. No get() runs during construction, so the order of the assignments
 * below does not matter.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.startup.AppStartupComponent;

import java.util.Collections;
import java.util.Set;

/**
 * The numbers passed in the constructor follow the case ids of ServiceProvider.get. That method
 * reads these fields back and casts each result to its type.
 */
public final class AppComponent implements SingletonComponent, FragmentGetContextFixEntryPoint, GeneratedComponent {
    public final AppComponent self = this;
    /**
     * Startup component whose context field the ServiceProvider cases read for every binding that
     * needs a Context.
     */
    public final AppStartupComponent container;
    public final Provider themeResId;
    public final Provider remoteConfigManager;
    public final Provider appResources;
    public final Provider flavorBuildConfig;
    public final Provider externalAppUtils;
    public final Provider uriUtils;
    public final Provider appIdentifiers;
    public final Provider deviceInfo;
    public final Provider analyticsLogger;
    public final Provider authUrlProvider;
    public final Provider mainNavigator;
    public final Provider notificationUtil;
    public final Provider topicsRepository;
    public final Provider emergencyModeHandler;
    public final Provider apiClient;
    public final Provider articleRepository;
    public final Provider subscriptionStore;
    public final Provider fcmTopicsManager;
    public final Provider emergencyModeChecker;
    public final Provider storageUtils;
    public final Provider valkyrienClient;

    public AppComponent(AppStartupComponent appStartupComponent) {
        this.container = appStartupComponent;
        // Each id must match the case that builds this field's type. Two fields given the same id
        // would build two separate instances of that type, one per cache.
        this.themeResId = cachedProvider(this, 1);
        this.remoteConfigManager = cachedProvider(this, 0);
        this.appResources = cachedProvider(this, 4);
        this.flavorBuildConfig = cachedProvider(this, 6);
        this.externalAppUtils = cachedProvider(this, 5);
        this.uriUtils = cachedProvider(this, 7);
        this.appIdentifiers = cachedProvider(this, 10);
        this.deviceInfo = cachedProvider(this, 9);
        this.analyticsLogger = cachedProvider(this, 8);
        this.authUrlProvider = cachedProvider(this, 11);
        this.mainNavigator = cachedProvider(this, 3);
        this.notificationUtil = cachedProvider(this, 2);
        this.topicsRepository = cachedProvider(this, 13);
        this.emergencyModeHandler = cachedProvider(this, 16);
        this.apiClient = cachedProvider(this, 15);
        this.articleRepository = cachedProvider(this, 14);
        this.subscriptionStore = cachedProvider(this, 17);
        this.fcmTopicsManager = cachedProvider(this, 12);
        this.emergencyModeChecker = cachedProvider(this, 18);
        this.storageUtils = cachedProvider(this, 19);
        this.valkyrienClient = cachedProvider(this, 20);
    }

    /** The binding {@code id}: a cached provider over ServiceProvider's case. */
    private static Provider cachedProvider(AppComponent component, int id) {
        // A new DoubleCheck is made on each call, so each field has its own cache and its own
        // single instance.
        return DoubleCheck.provider(new ServiceProvider(component, id));
    }

    /** Hilt's fragment getContext() fix stays on: no binding turns it off. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
