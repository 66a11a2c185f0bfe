/*
 * Builds every app-wide binding object that sits behind AppComponent's cached fields. Each
 * instance is tied to one id, and get() switches on that id to run the matching recipe.
 * Dependencies are pulled through the component's other fields, so each one is made once and then
 * shared. For example, the first fcmTopicsManager.get() runs case 12, which pulls the analytics
 * logger (8), notification util (2), topics and article repositories (13, 14) and subscription
 * store (17); those in turn pull the navigator, config, API client and emergency handler. No case
 * asks, directly or through other cases, for the field that called it, so every chain ends.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import logging.AnalyticsLogger;
import analytics.AnalyticsTracker;
import dagger.hilt.android.internal.Contexts;
import app.api.ApiClient;
import kotlinx.coroutines.Dispatchers;
import app.auth.token.AuthUrlProvider;
import com.apollographql.apollo3.ApolloClient;
import kotlin.jvm.internal.Intrinsics;
import config.FlavorBuildConfig;
import config.AppResources;
import utils.StorageUtils;
import utils.UriUtils;
import utils.ExternalAppUtils;
import app.emergency.polling.EmergencyModeChecker;
import app.emergency.polling.EmergencyModeHandler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.fcm.FcmTopicsManager;
import app.fcm.NotificationUtil;
import identity.AppIdentifiers;
import dagger.internal.Provider;
import navigation.Navigation;
import no.pririno.newsapp.device.DeviceInfo;
import dagger.internal.Preconditions;
import remoteconfig.RemoteConfigManager;
import kotlinx.coroutines.CoroutineDispatcher;
import app.settings.Settings;
import app.subscriptions.SubscriptionStore;
import app.teams.data.TeamsRepository;
import app.topics.ArticleRepository;
import app.topics.TopicsRepository;
import wrappers.EmergencyModeWrapper;

public final class ServiceProvider implements Provider {
    /**
     * Component whose fields supply both the dependencies and the context; all providers it
     * created share it.
     */
    public final AppComponent component;
    /**
     * Selects the case in get(). AppComponent passes 0 through 20, one id per field.
     */
    public final int providerId;

    public ServiceProvider(AppComponent appComponent, int id) {
        this.component = appComponent;
        this.providerId = id;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.component;
        int id = providerId;
        // The casts below are the contract. If a case returns a different type, every cast on the
        // field wired to that id fails with ClassCastException.
        switch (id) {
            case 0:
                {
                    // Unboxes case 1's Integer. The value is only passed through to
                    // RemoteConfigManager.
                    int intValue = (Integer) appComponent.themeResId.get();
                    return new RemoteConfigManager(intValue);
                }
            case 1:
                // A fixed int, autoboxed to Integer because get() returns Object.
                return 2132148230;
            case 2:
                {
                    Context context = appComponent.container.context;
                    // If the startup component has no context, Dagger's check throws a
                    // NullPointerException here instead of passing null into the constructor.
                    Preconditions.checkNotNullFromProvides(context);
                    // mainNavigator yields case 3's MainNavigator, which must therefore be
                    // a Navigation.
                    Navigation navigation = (Navigation) appComponent.mainNavigator.get();
                    // Because the field caches it, this is the same logger instance that every
                    // other case reading analyticsLogger receives.
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                    AppResources appResources = (AppResources) appComponent.appResources.get();
                    UriUtils uriUtils = (UriUtils) appComponent.uriUtils.get();
                    return new NotificationUtil(context, navigation, analyticsLogger, appResources, uriUtils);
                }
            case 3:
                {
                    Context context = appComponent.container.context;
                    Preconditions.checkNotNullFromProvides(context);
                    AppResources appResources = (AppResources) appComponent.appResources.get();
                    // Reading remoteConfigManager triggers case 0, which in turn triggers case 1.
                    RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.remoteConfigManager.get();
                    ExternalAppUtils externalAppUtils = (ExternalAppUtils) appComponent.externalAppUtils.get();
                    UriUtils uriUtils = (UriUtils) appComponent.uriUtils.get();
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                    // authUrlProvider (case 11) reads uriUtils and flavorBuildConfig again. Both
                    // are cached, so it receives the same objects as this case.
                    AuthUrlProvider authUrlProvider = (AuthUrlProvider) appComponent.authUrlProvider.get();
                    return new MainNavigator(context, appResources, remoteConfigManager, externalAppUtils, uriUtils,
                            analyticsLogger, authUrlProvider);
                }
            case 4:
                // Cases 4 and 6 take no dependencies and end many of the chains.
                return new AppResources();
            case 5:
                {
                    Context context = appComponent.container.context;
                    Preconditions.checkNotNullFromProvides(context);
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    // externalAppUtils and uriUtils (case 7) share the one FlavorBuildConfig built
                    // by case 6.
                    return new ExternalAppUtils(context, flavorBuildConfig);
                }
            case 6:
                return new FlavorBuildConfig();
            case 7:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    return new UriUtils(flavorBuildConfig);
                }
            case 8:
                {
                    // Hilt's Contexts.getApplication finds the Application from the startup
                    // context. The null check then guards that result before a tracker wraps it.
                    Application application = Contexts.getApplication(appComponent.container.context);
                    Preconditions.checkNotNullFromProvides(application);
                    AnalyticsTracker applicationTracker = new AnalyticsTracker(application);
                    // A second tracker is built without the application, and both trackers go into
                    // the logger's list.
                    AnalyticsTracker defaultTracker = new AnalyticsTracker();
                    // deviceInfo (case 9) also reads appIdentifiers, so both objects end up
                    // holding the same AppIdentifiers instance.
                    DeviceInfo deviceInfo = (DeviceInfo) appComponent.deviceInfo.get();
                    AppIdentifiers appIdentifiers = (AppIdentifiers) appComponent.appIdentifiers.get();
                    // If either dependency is null, Kotlin's checks throw before the logger is
                    // built.
                    Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                    Intrinsics.checkNotNullParameter(appIdentifiers, "appIdentifiers");
                    ArrayList list = new ArrayList<>();
                    // The list holds the application tracker first, then the default one.
                    list.add(applicationTracker);
                    list.add(defaultTracker);
                    return new AnalyticsLogger(list, deviceInfo, appIdentifiers);
                }
            case 9:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    AppIdentifiers identifiers = (AppIdentifiers) appComponent.appIdentifiers.get();
                    Intrinsics.checkNotNullParameter(flavorBuildConfig, "flavorBuildConfig");
                    Intrinsics.checkNotNullParameter(identifiers, "identifiers");
                    String manufacturer = Build.MANUFACTURER;
                    String brand = Build.BRAND;
                    // Manufacturer "Acme" with brand "Acme" gives "Acme"; manufacturer "Acme" with
                    // brand "Zeta" gives "Acme Zeta". areEqual also treats two nulls as equal.
                    String maker = !Intrinsics.areEqual(manufacturer, brand) ? manufacturer + " " + brand : brand;
                    // getFields() returns only public fields, and those are what the loop below
                    // scans.
                    Field[] fields = Build.VERSION_CODES.class.getFields();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The release's name is the field whose value is the SDK level (the fields' order is not it).
                    String codeName = "";
                    for (Field field : fields) {
                        try {
                            // The static check runs first, so getInt(null) is never called on an
                            // instance field. If several constants share the value, the last one
                            // found wins.
                            if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == sdkInt) codeName = field.getName();
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                    String securityPatch = Build.VERSION.SECURITY_PATCH;
                    // Maker "Acme", model "X1" and product "x1eea" give "Acme X1 (x1eea)".
                    String deviceModel = maker + " " + Build.MODEL + " (" + Build.PRODUCT + ")";
                    // Release "14", codeName "UPSIDE_DOWN_CAKE", SDK 34 and patch p give "14
                    // (Android UPSIDE_DOWN_CAKE SDK 34 p)".
                    String osVersion = Build.VERSION.RELEASE + " (Android " + codeName + " SDK " + sdkInt + " " + securityPatch + ")";
                    // The fixed build number as its decimal string.
                    String versionCode = String.valueOf(2002051700);
                    String deviceId = identifiers.id;
                    // Only the device id, model and OS strings vary by device; the other arguments
                    // are fixed literals.
                    return new DeviceInfo(deviceId, "paper046", "2.5.17", versionCode, "MobilePhone", osVersion, "Android", deviceModel,
                            "com.example.paper046");
                }
            case 10:
                {
                    // Case 10 makes the single AppIdentifiers from the context, and cases 8 and 9
                    // share it.
                    Context context = appComponent.container.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return new AppIdentifiers(context);
                }
            case 11:
                {
                    UriUtils uriUtils = (UriUtils) appComponent.uriUtils.get();
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    return new AuthUrlProvider(uriUtils, flavorBuildConfig);
                }
            case 12:
                {
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                    // notificationUtil (case 2) also builds the navigator, so this case can set
                    // off most of the graph on its first call.
                    NotificationUtil notificationUtil = (NotificationUtil) appComponent.notificationUtil.get();
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    TopicsRepository topicsRepository = (TopicsRepository) appComponent.topicsRepository.get();
                    ArticleRepository articleRepository = (ArticleRepository) appComponent.articleRepository.get();
                    SubscriptionStore subscriptionStore = (SubscriptionStore) appComponent.subscriptionStore.get();
                    // Dispatchers.getIO() is the Dispatchers.IO property seen from Java, and cases
                    // 16 and 18 are handed the same dispatcher object.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    return new FcmTopicsManager(analyticsLogger, notificationUtil, flavorBuildConfig, topicsRepository,
                            articleRepository, subscriptionStore, dispatcher);
                }
            case 13:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    Intrinsics.checkNotNullParameter(flavorBuildConfig, "flavorBuildConfig");
                    Settings serializer = new Settings();
                    ApolloClient.Builder builder = new ApolloClient.Builder();
                    String serverUrl = flavorBuildConfig.baseUrl + "/api/ask/graphql";
                    Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
                    builder.serverUrl(serverUrl);
                    // This repository gets a client of its own; case 20 builds a separate client
                    // for a different path.
                    ApolloClient client = builder.build();
                    // serializer is a fresh Settings used only by this repository.
                    return new TopicsRepository(client, serializer);
                }
            case 14:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    ApiClient apiClient = (ApiClient) appComponent.apiClient.get();
                    // Reading apiClient triggers case 15, which triggers case 16 and, through it,
                    // the navigator.
                    return new ArticleRepository(flavorBuildConfig, apiClient);
                }
            case 15:
                {
                    EmergencyModeHandler handler = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                    // A new wrapper is made on every get(), around whatever emergencyModeHandler
                    // returns (case 16).
                    EmergencyModeWrapper wrapper = new EmergencyModeWrapper(handler);
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    return new ApiClient(wrapper, flavorBuildConfig);
                }
            case 16:
                {
                    Navigation navigation = (Navigation) appComponent.mainNavigator.get();
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    // Dispatchers.getMain() reads Dispatchers.Main, so the handler receives both
                    // the IO and the main dispatcher.
                    MainCoroutineDispatcher mainContext = Dispatchers.getMain();
                    Preconditions.checkNotNullFromProvides(mainContext);
                    return new EmergencyModeHandler(navigation, analyticsLogger, dispatcher, mainContext);
                }
            case 17:
                {
                    Context context = appComponent.container.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return new SubscriptionStore(context);
                }
            case 18:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    // This is the same cached handler that case 15 wraps for apiClient, so the
                    // checker and the client's wrapper refer to one handler.
                    EmergencyModeHandler handler = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    // apiClient is read after the handler, but both resolve to cached instances,
                    // so the order does not change what is built.
                    ApiClient apiClient = (ApiClient) appComponent.apiClient.get();
                    return new EmergencyModeChecker(flavorBuildConfig, handler, analyticsLogger, dispatcher, apiClient);
                }
            case 19:
                {
                    Context context = appComponent.container.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return new StorageUtils(context);
                }
            case 20:
                {
                    FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                    Intrinsics.checkNotNullParameter(flavorBuildConfig, "flavorBuildConfig");
                    ApolloClient.Builder builder = new ApolloClient.Builder();
                    String serverUrl = flavorBuildConfig.baseUrl + "/api/valkyrien/graphql";
                    Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
                    builder.serverUrl(serverUrl);
                    ApolloClient client = builder.build();
                    return new TeamsRepository(client);
                }
            default:
                // Any id outside 0 to 20 lands here, and the AssertionError carries that id.
                throw new AssertionError(id);
        }
    }
}
