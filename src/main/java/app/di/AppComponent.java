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
 * reads these fields back and casts each result by type, not by field name.
 */
public final class AppComponent implements SingletonComponent, FragmentGetContextFixEntryPoint, GeneratedComponent {
    public final AppComponent self = this;
    public final AppStartupComponent container;
    public final Provider themeResId;
    public final Provider themeColor;
    public final Provider localStorage;
    public final Provider flavorBuildConfig;
    public final Provider sessionStore;
    public final Provider prefsStore;
    public final Provider appIdentifiers;
    public final Provider deviceInfo;
    public final Provider userAgentInterceptors;
    public final Provider deviceCapabilities;
    public final Provider networkClient;
    public final Provider authInterceptor;
    public final Provider apiClient;
    public final Provider contentRepository;
    public final Provider articleDataSource;
    public final Provider queryRepository;
    public final Provider locationProvider;
    public final Provider syncManager;
    public final Provider newsRepository;
    public final Provider notificationHelper;
    public final Provider valkyrienClient;

    public AppComponent(AppStartupComponent appStartupComponent) {
        // Set before any provider, since ServiceProvider cases read container.context.
        this.container = appStartupComponent;
        // Callers read these fields by type, not by name: userAgentInterceptors is cast to
        // AnalyticsLogger, networkClient to Navigation, authInterceptor to NotificationUtil,
        // themeColor to RemoteConfigManager, and contentRepository to EmergencyModeHandler.
        this.themeResId = cachedProvider(this, 1);
        this.themeColor = cachedProvider(this, 0);
        this.localStorage = cachedProvider(this, 4);
        this.flavorBuildConfig = cachedProvider(this, 6);
        this.sessionStore = cachedProvider(this, 5);
        this.prefsStore = cachedProvider(this, 7);
        this.appIdentifiers = cachedProvider(this, 10);
        this.deviceInfo = cachedProvider(this, 9);
        this.userAgentInterceptors = cachedProvider(this, 8);
        this.deviceCapabilities = cachedProvider(this, 11);
        this.networkClient = cachedProvider(this, 3);
        this.authInterceptor = cachedProvider(this, 2);
        this.apiClient = cachedProvider(this, 13);
        this.contentRepository = cachedProvider(this, 16);
        this.articleDataSource = cachedProvider(this, 15);
        this.queryRepository = cachedProvider(this, 14);
        this.locationProvider = cachedProvider(this, 17);
        this.syncManager = cachedProvider(this, 12);
        this.newsRepository = cachedProvider(this, 18);
        this.notificationHelper = cachedProvider(this, 19);
        this.valkyrienClient = cachedProvider(this, 20);
    }

    /** The binding {@code id}: a cached provider over ServiceProvider's case. */
    private static Provider cachedProvider(AppComponent component, int id) {
        return DoubleCheck.provider(new ServiceProvider(component, id));
    }

    /** Hilt's fragment getContext() fix stays on: no binding turns it off. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
