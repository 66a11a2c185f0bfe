package app.di;

import com.google.crypto.tink.shaded.protobuf.S_2;

import application.ApplicationComponent;
import components.ComponentMarker;
import inject.ValueProvider;
import markers.AppComponentEntry;
import markers.AppComponentMarker;
import app.startup.AppStartupComponent;

/**
 * The numbers passed in the constructor follow the case ids of ServiceProvider.get. That method
 * reads these fields back and casts each result by type, not by field name.
 */
public final class AppComponent implements ApplicationComponent, AppComponentMarker, AppComponentEntry, ComponentMarker, AppEntryPoint {
    public final AppComponent self = this;
    public final AppStartupComponent container;
    public final ValueProvider themeResId;
    public final ValueProvider themeColor;
    public final ValueProvider localStorage;
    public final ValueProvider flavorBuildConfig;
    public final ValueProvider sessionStore;
    public final ValueProvider prefsStore;
    public final ValueProvider appIdentifiers;
    public final ValueProvider deviceInfo;
    public final ValueProvider userAgentInterceptors;
    public final ValueProvider deviceCapabilities;
    public final ValueProvider networkClient;
    public final ValueProvider authInterceptor;
    public final ValueProvider apiClient;
    public final ValueProvider contentRepository;
    public final ValueProvider articleDataSource;
    public final ValueProvider queryRepository;
    public final ValueProvider locationProvider;
    public final ValueProvider syncManager;
    public final ValueProvider newsRepository;
    public final ValueProvider notificationHelper;
    public final ValueProvider valkyrienClient;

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
}
