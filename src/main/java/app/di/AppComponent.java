package app.di;

import com.google.crypto.tink.shaded.protobuf.S_2;

import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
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
        this.themeResId = S_2.L(this, 1);
        this.themeColor = S_2.L(this, 0);
        this.localStorage = S_2.L(this, 4);
        this.flavorBuildConfig = S_2.L(this, 6);
        this.sessionStore = S_2.L(this, 5);
        this.prefsStore = S_2.L(this, 7);
        this.appIdentifiers = S_2.L(this, 10);
        this.deviceInfo = S_2.L(this, 9);
        this.userAgentInterceptors = S_2.L(this, 8);
        this.deviceCapabilities = S_2.L(this, 11);
        this.networkClient = S_2.L(this, 3);
        this.authInterceptor = S_2.L(this, 2);
        this.apiClient = S_2.L(this, 13);
        this.contentRepository = S_2.L(this, 16);
        this.articleDataSource = S_2.L(this, 15);
        this.queryRepository = S_2.L(this, 14);
        this.locationProvider = S_2.L(this, 17);
        this.syncManager = S_2.L(this, 12);
        this.newsRepository = S_2.L(this, 18);
        this.notificationHelper = S_2.L(this, 19);
        this.valkyrienClient = S_2.L(this, 20);
    }

    /** Hilt's fragment getContext() fix stays on: no binding turns it off. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
