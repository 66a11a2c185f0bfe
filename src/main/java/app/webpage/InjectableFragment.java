package app.webpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.W_2;

import app.analytics.AnalyticsLogger;
import app.api.ApiClient;
import app.auth.token.AuthUrlProvider;
import app.auth.token.LoginRepository;
import app.config.FlavorBuildConfig;
import app.coroutines.AppDispatchers;
import app.coroutines.dispatch.TaskDispatcher;
import app.coroutines.ui.UiDispatcher;
import app.coroutines.ui.main.MainDispatchers;
import app.di.AppComponent;
import app.di.FeatureComponent;
import app.di.contextfix.GetContextFix;
import app.di.fragment.ComponentContextWrapper;
import app.di.fragment.FragmentComponents;
import app.di.holder.ComponentHolder;
import app.di.viewmodel.ViewModelFactories;
import app.emergency.polling.EmergencyModeChecker;
import app.emergency.polling.EmergencyModeHandler;
import app.fragment.BaseFragment;
import app.host.HostState;
import app.navigation.Navigation;
import app.provision.ProvisionChecks;
import app.remoteconfig.RemoteConfigManager;
import app.subscriptions.SubscriptionStore;
import app.topics2.MyFeedEntryPoint;
import app.utils.StorageUtils;
import app.utils.UriUtils;

import no.pririno.newsapp.soldator.MyFeedFragment;
import no.pririno.newsapp.webpage.WebPageFragment;

/**
 * Shared injection base. Mode 0 casts this to WebPageFragment and any other mode to
 * MyFeedFragment, so a subclass given the wrong mode fails with ClassCastException on injection.
 */
public abstract class InjectableFragment extends BaseFragment implements ComponentHolder {
    public final Object lock;
    public volatile FragmentComponents componentManager;
    public ComponentContextWrapper componentContext;
    public boolean parentContextReady;
    public boolean injected;
    public final int mode;

    public InjectableFragment(int mode) {
        super();
        this.mode = mode;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Double-checked locking. componentManager is volatile, so a thread that skips the lock still
     * sees a fully built instance, and the lock keeps it to one FragmentComponents per fragment.
     */
    private final Object lazyGeneratedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponents(this);
                }
            }
        }
        return componentManager.component();
    }

    @Override
    public void onPreCreate(HostState savedInstanceState) {
        if (mode == 0) {
            super.onPreCreate(savedInstanceState);
            ensureContext();
            injectFragment();
        } else {
            super.onPreCreate(savedInstanceState);
            ensureActivityContext();
            injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (mode == 0) {
            LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
            return baseLayoutInflater.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
        } else {
            LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
            return baseLayoutInflater.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
        }
    }

    /**
     * The wrapper is created once. parentContextReady records the GetContextFix setting read from
     * the host context at that moment.
     */
    public void ensureActivityContext() {
        if (componentContext == null) {
            Context activityContext = super.getContext();
            componentContext = new ComponentContextWrapper(activityContext, this);
            parentContextReady = GetContextFix.isContextFixDisabled(super.getContext());
        }
    }

    public void ensureContext() {
        if (componentContext == null) {
            Context appContext = super.getContext();
            componentContext = new ComponentContextWrapper(appContext, this);
            parentContextReady = GetContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (mode == 0) {
            if (super.getContext() == null && !parentContextReady) {
                return null;
            } else {
                ensureContext();
                return componentContext;
            }
        } else {
            if (super.getContext() == null && !parentContextReady) {
                return null;
            } else {
                ensureActivityContext();
                return componentContext;
            }
        }
    }

    /**
     * Runs at most once per instance. injected is set before any lookup, so a failure partway is
     * not retried.
     */
    public final void injectFragment() {
        if (mode == 0) {
            if (!injected) {
                injected = true;
                WebPageEntryPoint entryPoint = (WebPageEntryPoint) generatedComponent();
                WebPageFragment webPageFragment = (WebPageFragment) this;
                AppComponent appComponent = ((FeatureComponent) entryPoint).appComponent;
                webPageFragment.flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                webPageFragment.uriUtils = (UriUtils) appComponent.uriUtils.get();
                // LoginRepository is built here for each fragment from individual providers;
                // checkProvided guards the values not taken from a provider.
                AuthUrlProvider authUrlProvider = (AuthUrlProvider) appComponent.authUrlProvider.get();
                FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                EmergencyModeChecker emergencyModeChecker = (EmergencyModeChecker) appComponent.emergencyModeChecker.get();
                StorageUtils storageUtils = (StorageUtils) appComponent.storageUtils.get();
                Context context = appComponent.contextModule.context;
                ProvisionChecks.checkProvided(context);
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                ApiClient apiClient = (ApiClient) appComponent.apiClient.get();
                TaskDispatcher ioDispatcher = AppDispatchers.io;
                ProvisionChecks.checkProvided(ioDispatcher);
                webPageFragment.authenticationHandler = new LoginRepository(flavorBuildConfig, emergencyModeChecker, storageUtils, context, analyticsLogger, apiClient, ioDispatcher);
                webPageFragment.emergencyModeHandler = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                webPageFragment.emergencyModeService = (EmergencyModeChecker) appComponent.emergencyModeChecker.get();
                webPageFragment.logger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                webPageFragment.navigation = (Navigation) appComponent.navigation.get();
                RemoteConfigManager remoteConfig = (RemoteConfigManager) appComponent.remoteConfig.get();
                webPageFragment.ioDispatcher = ioDispatcher;
                UiDispatcher mainDispatcher = MainDispatchers.main;
                ProvisionChecks.checkProvided(mainDispatcher);
                webPageFragment.mainDispatcher = mainDispatcher;
            }
        } else {
            if (!injected) {
                injected = true;
                MyFeedEntryPoint component = (MyFeedEntryPoint) generatedComponent();
                MyFeedFragment myFeedFragment = (MyFeedFragment) this;
                AppComponent appComponent = ((FeatureComponent) component).appComponent;
                myFeedFragment.navigation = (Navigation) appComponent.navigation.get();
                myFeedFragment.logger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                myFeedFragment.sharedPreferences = (SubscriptionStore) appComponent.subscriptionStore.get();
                myFeedFragment.remoteConfig = (RemoteConfigManager) appComponent.remoteConfig.get();
                myFeedFragment.subscriptionsManager = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                TaskDispatcher ioDispatcher = AppDispatchers.io;
                ProvisionChecks.checkProvided(ioDispatcher);
                myFeedFragment.adapter = ioDispatcher;
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        if (mode == 0) {
            return lazyGeneratedComponent();
        } else {
            if (componentManager == null) {
                synchronized (lock) {
                    if (componentManager == null) {
                        componentManager = new FragmentComponents(this);
                    }
                }
            }
            return componentManager.component();
        }
    }

    @Override
    public final W_2 getHiltViewModelFactory() {
        if (mode == 0) {
            return ViewModelFactories.forFragment(this, super.getHiltViewModelFactory());
        } else {
            return ViewModelFactories.forFragment(this, super.getHiltViewModelFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (mode == 0) {
            this.called = true;
            ComponentContextWrapper componentContext = this.componentContext;
            com.bumptech.glide.d_2.j(componentContext == null || FragmentComponents.baseContextOf(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContext();
            injectFragment();
        } else {
            this.called = true;
            ComponentContextWrapper componentContext = this.componentContext;
            com.bumptech.glide.d_2.j(componentContext == null || FragmentComponents.baseContextOf(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureActivityContext();
            injectFragment();
        }
    }
}
