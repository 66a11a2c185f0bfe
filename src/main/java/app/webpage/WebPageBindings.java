/*
 * WebClientBase that also keeps the WebPageFragment it was built for.
 */
package app.webpage;

import logging.AnalyticsLogger;
import app.auth.token.LoginRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.emergency.polling.EmergencyModeChecker;
import app.emergency.polling.EmergencyModeHandler;
import navigation.BackPressedHandler;
import navigation.Navigation;
import utils.UriUtils;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class WebPageBindings extends WebClientBase {
    public final WebPageFragment fragment;

    /**
     * Every argument except the fragment goes to WebClientBase in the same order, both dispatchers
     * included, so swapping firstScope and secondScope changes which one the base class gets in
     * each position; only this class keeps the fragment.
     */
    public WebPageBindings(WebPageFragment webPageFragment, DelayedHandlerViewModel delayedHandlerViewModel, Navigation navigation, AnalyticsLogger analyticsLogger, UriUtils uriUtils, LoginRepository loginRepository, EmergencyModeHandler emergencyModeHandler, EmergencyModeChecker emergencyModeChecker, BackPressedHandler backPressedHandler, CoroutineDispatcher firstScope, CoroutineDispatcher secondScope) {
        super(delayedHandlerViewModel, navigation, analyticsLogger, uriUtils, loginRepository, emergencyModeHandler, emergencyModeChecker, backPressedHandler, firstScope, secondScope);
        this.fragment = webPageFragment;
    }
}
