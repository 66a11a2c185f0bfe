/*
 * Provider that ServiceModule creates four times, with index choosing which view model get()
 * builds. Each call constructs a new view model. Dependencies are pulled from the app component's
 * providers at call time, and a new LoginRepository comes from ServiceModule.createAuthHelper for
 * indexes 0, 1 and 3, so no two view models share a repository.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;

import app.teams.data.TeamsRepository;
import app.auth.token.AuthUrlProvider;
import config.FlavorBuildConfig;
import app.topics.TopicsRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.topics.ArticleRepository;
import app.fcm.FcmTopicsManager;
import app.emergency.polling.EmergencyModeChecker;
import app.topics2.TopicsViewModel2;
import app.topics2.TopicsViewModel;
import app.webpage.DelayedHandlerViewModel;
import logging.AnalyticsLogger;
import navigation.Navigation;
import utils.StorageUtils;
import app.fcm.NotificationUtil;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the view model selected by {@link #index}. */
public final class ProviderFactory implements Provider {

    public final AppComponent component;
    public final ServiceModule module;
    public final int index;

    public ProviderFactory(AppComponent component, ServiceModule module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // LoginViewModel gets the navigator typed as MainNavigator, while index 1 receives
                // the same provider typed as the Navigation interface.
                return new LoginViewModel(
                    ServiceModule.createAuthHelper(module),
                    (StorageUtils) this.component.storageUtils.get(),
                    (AuthUrlProvider) this.component.authUrlProvider.get(),
                    (MainNavigator) this.component.mainNavigator.get(),
                    (FcmTopicsManager) this.component.fcmTopicsManager.get(),
                    (AnalyticsLogger) this.component.analyticsLogger.get()
                );

            case 1: {
                // The IO dispatcher goes through checkNotNullFromProvides, so a null fails here
                // rather than inside the view model.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return new TopicsViewModel2(
                    (TopicsRepository) this.component.topicsRepository.get(),
                    (FlavorBuildConfig) this.component.flavorBuildConfig.get(),
                    (ArticleRepository) this.component.articleRepository.get(),
                    (Navigation) this.component.mainNavigator.get(),
                    ServiceModule.createAuthHelper(module),
                    (EmergencyModeChecker) this.component.emergencyModeChecker.get(),
                    dispatcher
                );
            }

            case 2:
                // This view model takes no dependencies.
                return new DelayedHandlerViewModel();

            case 3: {
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return new TopicsViewModel(
                    (ArticleRepository) this.component.articleRepository.get(),
                    (FlavorBuildConfig) this.component.flavorBuildConfig.get(),
                    (TeamsRepository) this.component.valkyrienClient.get(),
                    (StorageUtils) this.component.storageUtils.get(),
                    (TopicsRepository) this.component.topicsRepository.get(),
                    ServiceModule.createAuthHelper(module),
                    (FcmTopicsManager) this.component.fcmTopicsManager.get(),
                    (NotificationUtil) this.component.notificationUtil.get(),
                    (AnalyticsLogger) this.component.analyticsLogger.get(),
                    dispatcher
                );
            }

            default:
                // Any index outside 0 to 3, such as 4, is a wiring error and raises AssertionError
                // carrying that index.
                throw new AssertionError(this.index);
        }
    }
}
