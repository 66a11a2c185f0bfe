/*
 * Base WebViewClient for the web page screen: it tracks the visited URL, logs screen views, routes
 * link clicks through NavigationHelper and drives the stale-content timer in
 * DelayedHandlerViewModel. doUpdateVisitedHistory stores currentUrl, which
 * shouldOverrideUrlLoading passes to the helper so it can tell same-site links from foreign ones.
 * onPageFinished restarts the timer that marks the content stale after timeoutMs. Both
 * onReceivedError overloads mark the content stale at once when the host lookup fails. The
 * fragment binding used by onPageFinished is reached through WebPageBindings.
 */
package app.webpage;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.MutableLiveData;

import app.auth.token.LoginRepository;

import databinding.FragmentWebPageBinding;

import app.emergency.polling.EmergencyModeHandler;
import app.emergency.polling.EmergencyModeChecker;

import logging.AnalyticsLogger;

import navigation.Navigation;
import navigation.BackPressedHandler;

import utils.UriUtils;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * onPageFinished casts this to WebPageBindings, so every subclass must be a WebPageBindings or it
 * throws ClassCastException. currentUrl starts empty and is set in doUpdateVisitedHistory.
 */
public abstract class WebClientBase extends WebViewClient {
    /**
     * A shared helper holding no state; instances use it only to route shouldOverrideUrlLoading.
     */
    public static final NavigationHelper Companion = new NavigationHelper();
    public final DelayedHandlerViewModel timerViewModel;
    public final Navigation navigation;
    public final AnalyticsLogger logger;
    public final UriUtils uriUtils;
    public final LoginRepository authenticationHandler;
    public final EmergencyModeHandler emergencyModeHandler;
    public final EmergencyModeChecker emergencyModeService;
    public final BackPressedHandler onBackPressedHandler;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher mainDispatcher;
    /**
     * Compared only after stripTrailingSlash, so a/b, a/b/ and a/b?x=1 all count as the same page.
     */
    public String currentUrl;

    public WebClientBase(DelayedHandlerViewModel timerViewModel, Navigation navigation, AnalyticsLogger logger, UriUtils uriUtils, LoginRepository authenticationHandler, EmergencyModeHandler emergencyModeHandler, EmergencyModeChecker emergencyModeService, BackPressedHandler onBackPressedHandler, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
        Intrinsics.checkNotNullParameter(timerViewModel, "timerViewModel");
        Intrinsics.checkNotNullParameter(onBackPressedHandler, "onBackPressedHandler");
        this.timerViewModel = timerViewModel;
        this.navigation = navigation;
        this.logger = logger;
        this.uriUtils = uriUtils;
        this.authenticationHandler = authenticationHandler;
        this.emergencyModeHandler = emergencyModeHandler;
        this.emergencyModeService = emergencyModeService;
        this.onBackPressedHandler = onBackPressedHandler;
        this.ioDispatcher = ioDispatcher;
        this.mainDispatcher = mainDispatcher;
        this.currentUrl = "";
    }

    /** Drops the query string and any trailing slashes, so URLs can be compared. */
    public static String stripTrailingSlash(String url) {
        // substringBefore returns the whole url when it has no '?'. Example: "a/b//?x=1" gives
        // "a/b//", and the loop trims that to "a/b". "///" becomes the empty string, and the loop
        // stops at zero, so the index never goes negative.
        String path = StringsKt.substringBefore(url, '?', url);
        int end = path.length();
        while (end > 0 && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(0, end);
    }

    /**
     * Reloads, and visits to the same normalized URL, are skipped. So a change only in trailing
     * slashes or query neither logs another screen view nor tells the back handler that the page
     * changed.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        if (!isReload && !stripTrailingSlash(this.currentUrl).equals(stripTrailingSlash(url))) {
            this.onBackPressedHandler.onPageChanged();
            this.uriUtils.getClass();
            // The front page is matched after normalizing, but the sports page must equal the raw
            // url exactly, query included; every other URL is logged as an article.
            if (stripTrailingSlash(this.uriUtils.baseUri.toString()).equals(stripTrailingSlash(url))) {
                this.logger.logEvent("SYSTEM_FRONTPAGE-SCREEN_VIEW", null);
            } else if ("https://www.sports-live.example/?publication=www.local-news.example".equals(url)) {
                this.logger.logEvent("SYSTEM_SPORT-PAGE-SCREEN_VIEW", null);
            } else {
                this.logger.logEvent("SYSTEM_ARTICLE-SCREEN_VIEW", null);
            }
        }
        // Updated on every call, reloads included, so the next comparison and
        // shouldOverrideUrlLoading see the latest URL.
        this.currentUrl = url;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The binding is non-null only while the fragment's view exists; checkNotNull throws
        // otherwise.
        FragmentWebPageBinding binding = ((WebPageBindings) this).fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.swipeRefresh.setRefreshing(false);
        // Restarts the stale timer. Pending callbacks are removed first so only one is ever
        // queued, the flag drops to false, and it turns true again timeoutMs after the last
        // finished page.
        DelayedHandlerViewModel delayedHandlerViewModel = this.timerViewModel;
        ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
        ((MutableLiveData) delayedHandlerViewModel.staleLazy.getValue()).setValue(Boolean.FALSE);
        ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).postDelayed(() -> ((MutableLiveData) delayedHandlerViewModel.staleLazy.getValue()).setValue(Boolean.TRUE), delayedHandlerViewModel.timeoutMs);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. For that code the pending timer is cancelled and
        // the content is flagged stale immediately; any other error code leaves the timer and the
        // flag as they are.
        if (errorCode == -2) {
            DelayedHandlerViewModel delayedHandlerViewModel = this.timerViewModel;
            ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
            ((MutableLiveData) delayedHandlerViewModel.staleLazy.getValue()).setValue(Boolean.TRUE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        NavigationHelper navigationHelper = Companion;
        Uri url = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
        // The helper gets currentUrl as last set by doUpdateVisitedHistory. A true result stops
        // the WebView from loading the request.
        String k = this.currentUrl;
        navigationHelper.getClass();
        return NavigationHelper.shouldOverrideNavigation(view, url, k, this.navigation, this.uriUtils, this.authenticationHandler, this.emergencyModeHandler, this.emergencyModeService, this.logger, this.ioDispatcher, this.mainDispatcher);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // This overload is called for failed subresources as well; only the page's own failed
        // lookup sets the flag.
        if (request.isForMainFrame() && error.getErrorCode() == -2) {
            DelayedHandlerViewModel delayedHandlerViewModel = this.timerViewModel;
            ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
            ((MutableLiveData) delayedHandlerViewModel.staleLazy.getValue()).setValue(Boolean.TRUE);
        }
    }
}
