package app.di;

import L6.H_2;

import articles.ArticleDataSource;
import app.auth.token.AuthUrlProvider;
import config.FlavorBuildConfig;
import content.ContentApi;
import content.QueryRepository;
import app.topics.ArticleRepository;
import data.SyncManager;
import app.emergency.polling.EmergencyModeChecker;
import feed.FeedViewModel;
import feed.RssFeedViewModel;
import app.webpage.DelayedHandlerViewModel;
import logging.AnalyticsLogger;
import navigation.Navigation;
import utils.StorageUtils;

/** Builds the view model selected by {@link #index}. */
public final class ProviderFactory implements l6.c_2 {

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
                return new LoginViewModel(
                    ServiceModule.createAuthHelper(module),
                    (StorageUtils) this.component.notificationHelper.get(),
                    (AuthUrlProvider) this.component.deviceCapabilities.get(),
                    (MainNavigator) this.component.networkClient.get(),
                    (SyncManager) this.component.syncManager.get(),
                    (AnalyticsLogger) this.component.userAgentInterceptors.get()
                );

            case 1: {
                S6.d_2 dispatcher = H_2.b;
                F3.h_2.q(dispatcher);
                return new FeedViewModel(
                    (ContentApi) this.component.apiClient.get(),
                    (FlavorBuildConfig) this.component.flavorBuildConfig.get(),
                    (QueryRepository) this.component.queryRepository.get(),
                    (Navigation) this.component.networkClient.get(),
                    ServiceModule.createAuthHelper(module),
                    (EmergencyModeChecker) this.component.newsRepository.get(),
                    dispatcher
                );
            }

            case 2:
                return new DelayedHandlerViewModel();

            case 3: {
                S6.d_2 dispatcher = H_2.b;
                F3.h_2.q(dispatcher);
                return new RssFeedViewModel(
                    (QueryRepository) this.component.queryRepository.get(),
                    (FlavorBuildConfig) this.component.flavorBuildConfig.get(),
                    (ArticleDataSource) this.component.articleDataSource.get(),
                    (StorageUtils) this.component.notificationHelper.get(),
                    (ContentApi) this.component.apiClient.get(),
                    ServiceModule.createAuthHelper(module),
                    (SyncManager) this.component.syncManager.get(),
                    (ArticleRepository) this.component.articleRepository.get(),
                    (AnalyticsLogger) this.component.userAgentInterceptors.get(),
                    dispatcher
                );
            }

            default:
                throw new AssertionError(this.index);
        }
    }
}
