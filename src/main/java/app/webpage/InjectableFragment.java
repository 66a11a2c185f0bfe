/*
 * Base fragment that lazily creates a FragmentComponentManager, wraps the host context and injects
 * dependencies into the concrete subclass once. The mode field picks that subclass: 0 fills a
 * WebPageFragment and any other value a MyFeedFragment, by casting this, so a subclass must pass
 * the mode matching its own type or the cast throws ClassCastException. Attaching runs in order:
 * superclass attach, then the context wrapper, then injection, which itself calls
 * generatedComponent. In the context, inflater and view model factory methods, both modes run the
 * same steps.
 */
package app.webpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import logging.AnalyticsLogger;
import app.api.ApiClient;
import app.auth.token.AuthUrlProvider;
import app.auth.token.LoginRepository;
import config.FlavorBuildConfig;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.FeatureComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.emergency.polling.EmergencyModeChecker;
import app.emergency.polling.EmergencyModeHandler;
import androidx.fragment.app.Fragment;
import navigation.Navigation;
import remoteconfig.RemoteConfigManager;
import app.subscriptions.SubscriptionStore;
import app.topics2.MyFeedEntryPoint;
import utils.StorageUtils;
import utils.UriUtils;

import no.pririno.newsapp.soldator.MyFeedFragment;
import no.pririno.newsapp.webpage.WebPageFragment;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Guards creation of componentManager so concurrent callers build only one.
     */
    public final Object lock;
    /**
     * Volatile so the unlocked null check sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Wrapper around the host context, made once on first need and then returned by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean parentContextReady;
    /**
     * Makes injection run at most once per instance, even across repeated attach calls.
     */
    public boolean injected;
    /**
     * 0 selects WebPageFragment injection; any other value selects MyFeedFragment.
     */
    public final int mode;

    public InjectableFragment(int mode) {
        super();
        this.mode = mode;
        this.lock = new Object();
        this.injected = false;
    }

    private final Object lazyGeneratedComponent() {
        // The first check, without the lock, keeps the common path cheap; the second, under the
        // lock, stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // Attaching the superclass first gives super.getContext a value before the wrapper is
        // built and injection runs.
        if (mode == 0) {
            super.onAttach(context);
            ensureContext();
            injectFragment();
        } else {
            super.onAttach(context);
            ensureActivityContext();
            injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (mode == 0) {
            LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
            // Clones the inflater into a context wrapper tied to this fragment, so views inflated
            // with it get that wrapped context.
            return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
        } else {
            LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
            return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
        }
    }

    /**
     * Creates the wrapper only when none exists; later calls keep the first one.
     */
    public void ensureActivityContext() {
        if (componentContext == null) {
            Context activityContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(activityContext, this);
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureContext() {
        if (componentContext == null) {
            Context appContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(appContext, this);
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Before attach, super.getContext is null and the flag is false, so this returns null; after
     * detach it returns null only when the flag is false, otherwise the cached wrapper.
     */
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
     * Pulls each dependency from the app component and assigns it to the subclass fields; later
     * calls return at once.
     */
    public final void injectFragment() {
        if (mode == 0) {
            if (!injected) {
                // The flag is set before any lookup, so if a lookup throws, the fragment stays
                // marked as injected and a later call does nothing.
                injected = true;
                // The component must implement WebPageEntryPoint and FeatureComponent, and this
                // must be a WebPageFragment, or the casts throw.
                WebPageEntryPoint entryPoint = (WebPageEntryPoint) generatedComponent();
                WebPageFragment webPageFragment = (WebPageFragment) this;
                AppComponent appComponent = ((FeatureComponent) entryPoint).appComponent;
                webPageFragment.flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                webPageFragment.uriUtils = (UriUtils) appComponent.uriUtils.get();
                AuthUrlProvider authUrlProvider = (AuthUrlProvider) appComponent.authUrlProvider.get();
                FlavorBuildConfig flavorBuildConfig = (FlavorBuildConfig) appComponent.flavorBuildConfig.get();
                EmergencyModeChecker emergencyModeChecker = (EmergencyModeChecker) appComponent.emergencyModeChecker.get();
                StorageUtils storageUtils = (StorageUtils) appComponent.storageUtils.get();
                // The context and the dispatchers are checked for null before use, so a missing
                // one fails here with an exception.
                Context context = appComponent.container.context;
                Preconditions.checkNotNull(context);
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                ApiClient apiClient = (ApiClient) appComponent.apiClient.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNull(ioDispatcher);
                // A new LoginRepository is built on each injection from the fetched parts and the
                // IO dispatcher, not taken from the component.
                webPageFragment.authenticationHandler = new LoginRepository(flavorBuildConfig, emergencyModeChecker, storageUtils, context, analyticsLogger, apiClient, ioDispatcher);
                webPageFragment.emergencyModeHandler = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                webPageFragment.emergencyModeService = (EmergencyModeChecker) appComponent.emergencyModeChecker.get();
                webPageFragment.logger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                webPageFragment.navigation = (Navigation) appComponent.mainNavigator.get();
                RemoteConfigManager remoteConfig = (RemoteConfigManager) appComponent.remoteConfigManager.get();
                // The same IO dispatcher given to the repository is also stored on the fragment.
                webPageFragment.ioDispatcher = ioDispatcher;
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNull(mainDispatcher);
                webPageFragment.mainDispatcher = mainDispatcher;
            }
        } else {
            if (!injected) {
                injected = true;
                // The component must implement MyFeedEntryPoint and FeatureComponent, and this
                // must be a MyFeedFragment.
                MyFeedEntryPoint component = (MyFeedEntryPoint) generatedComponent();
                MyFeedFragment myFeedFragment = (MyFeedFragment) this;
                AppComponent appComponent = ((FeatureComponent) component).appComponent;
                myFeedFragment.navigation = (Navigation) appComponent.mainNavigator.get();
                myFeedFragment.logger = (AnalyticsLogger) appComponent.analyticsLogger.get();
                myFeedFragment.sharedPreferences = (SubscriptionStore) appComponent.subscriptionStore.get();
                myFeedFragment.remoteConfig = (RemoteConfigManager) appComponent.remoteConfigManager.get();
                myFeedFragment.emergencyModeHandler = (EmergencyModeHandler) appComponent.emergencyModeHandler.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNull(ioDispatcher);
                myFeedFragment.ioDispatcher = ioDispatcher;
            }
        }
    }

    /**
     * Both modes use the same double-checked creation and return whatever the manager's
     * generatedComponent gives.
     */
    @Override
    public final Object generatedComponent() {
        if (mode == 0) {
            return lazyGeneratedComponent();
        } else {
            if (componentManager == null) {
                synchronized (lock) {
                    if (componentManager == null) {
                        componentManager = new FragmentComponentManager(this);
                    }
                }
            }
            return componentManager.generatedComponent();
        }
    }

    /**
     * Wraps the default factory with Hilt's fragment factory so view models created through it can
     * be injected.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (mode == 0) {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        } else {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (mode == 0) {
            super.onAttach(activity);
            ContextWrapper componentContext = this.componentContext;
            // Once a wrapper exists, rejects an attach to a different activity, because the
            // wrapper and injected fields belong to the first one.
            Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContext();
            injectFragment();
        } else {
            super.onAttach(activity);
            ContextWrapper componentContext = this.componentContext;
            Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureActivityContext();
            injectFragment();
        }
    }
}
