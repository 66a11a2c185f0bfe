package app.di;

import L6.H_2;

import android.content.Context;

import api.ApiClient;
import auth.AuthHelper;
import config.FlavorBuildConfig;
import app.emergency.polling.EmergencyModeChecker;
import logging.AnalyticsLogger;
import utils.StorageUtils;

public final class ServiceModule implements h6.d_2, k6.a_2 {

    public final AppComponent component;
    public final ProviderFactory authProvider;
    public final ProviderFactory sessionProvider;
    public final ProviderFactory navigatorProvider;
    public final ProviderFactory loggerProvider;

    public ServiceModule(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        this.authProvider = new ProviderFactory(component, this, 0);
        this.sessionProvider = new ProviderFactory(component, this, 1);
        this.navigatorProvider = new ProviderFactory(component, this, 2);
        this.loggerProvider = new ProviderFactory(component, this, 3);
    }

    public static AuthHelper createAuthHelper(ServiceModule module) {
        AppComponent component = module.component;

        FlavorBuildConfig flavorConfig = (FlavorBuildConfig) component.flavorBuildConfig.get();
        EmergencyModeChecker emergencyService = (EmergencyModeChecker) component.newsRepository.get();
        StorageUtils storageUtils = (StorageUtils) component.notificationHelper.get();
        Context context = component.container.r;
        F3.h_2.q(context);
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) component.userAgentInterceptors.get();
        ApiClient apiClient = (ApiClient) component.restClient.get();
        S6.d_2 dispatcher = H_2.b;
        F3.h_2.q(dispatcher);

        return new AuthHelper(
            flavorConfig, emergencyService, storageUtils, context,
            analyticsLogger, apiClient, dispatcher
        );
    }
}
