/*
 * Hilt view-model component holding the app component and four ProviderFactory instances, each
 * bound back to this module. Hilt's view model factory looks up a provider by view-model class
 * name in getHiltViewModelMap and then calls its get(). Those providers call createAuthHelper,
 * which builds its repository from the same app component.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import app.api.ApiClient;
import app.auth.token.LoginRepository;
import config.FlavorBuildConfig;
import app.emergency.polling.EmergencyModeChecker;
import logging.AnalyticsLogger;
import utils.StorageUtils;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ServiceModule implements dagger.hilt.android.components.ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {

    public final AppComponent component;
    public final ProviderFactory loginViewModelProvider;
    public final ProviderFactory myFeedViewModelProvider;
    public final ProviderFactory delayedHandlerViewModelProvider;
    public final ProviderFactory topicsViewModelProvider;

    public ServiceModule(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        // Each index must match the ProviderFactory.get case that builds the class this field is
        // mapped to in getHiltViewModelMap. A swapped index hands Hilt a view model of the wrong
        // class.
        this.loginViewModelProvider = new ProviderFactory(component, this, 0);
        this.myFeedViewModelProvider = new ProviderFactory(component, this, 1);
        this.delayedHandlerViewModelProvider = new ProviderFactory(component, this, 2);
        this.topicsViewModelProvider = new ProviderFactory(component, this, 3);
    }

    /**
     * Builds a new LoginRepository on every call from the app component's providers, the component
     * container's context and the IO dispatcher. The context and the dispatcher go through
     * checkNotNullFromProvides, so a null in either fails here.
     */
    public static LoginRepository createAuthHelper(ServiceModule module) {
        AppComponent component = module.component;

        FlavorBuildConfig flavorConfig = (FlavorBuildConfig) component.flavorBuildConfig.get();
        EmergencyModeChecker emergencyService = (EmergencyModeChecker) component.emergencyModeChecker.get();
        StorageUtils storageUtils = (StorageUtils) component.storageUtils.get();
        Context context = component.container.context;
        Preconditions.checkNotNullFromProvides(context);
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) component.analyticsLogger.get();
        ApiClient apiClient = (ApiClient) component.apiClient.get();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(dispatcher);

        return new LoginRepository(
            flavorConfig, emergencyService, storageUtils, context,
            analyticsLogger, apiClient, dispatcher
        );
    }

    /** The view models Hilt's factory builds, by class name (the keys of ViewModelComponent.viewModelFactories). */
    @Override
    public Map getHiltViewModelMap() {
        // The keys are fully qualified class names as strings, and LazyClassKeyMap.of wraps the
        // map for Hilt's class-keyed lookup. A key that differs from the real class name leaves
        // that view model without a factory.
        Map map = new HashMap();
        map.put("app.di.LoginViewModel", loginViewModelProvider);
        map.put("app.topics2.TopicsViewModel2", myFeedViewModelProvider);
        map.put("app.webpage.DelayedHandlerViewModel", delayedHandlerViewModelProvider);
        map.put("app.topics2.TopicsViewModel", topicsViewModelProvider);
        return LazyClassKeyMap.of(map);
    }

    /** No view model of the app is built with assisted injection. */
    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
