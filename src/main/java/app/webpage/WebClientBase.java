package app.webpage;

import B6.k_2;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.D_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import auth.AuthenticationHandler;

import databinding.ActivityMainBinding;

import app.emergency.polling.EmergencyModeHandler;
import emergency.EmergencyModeService;

import logging.EventLogger;

import navigation.Navigation;
import navigation.OnBackPressedHandler;

import util.UriUtils;

/**
 * onPageFinished casts this to WebPageHolder, so every subclass must be a WebPageHolder or it
 * throws ClassCastException. currentUrl starts empty and is set in doUpdateVisitedHistory.
 */
public abstract class WebClientBase extends WebViewClient {
    public static final NavigationHelper Companion = new NavigationHelper();
    public final DelayedHandlerViewModel handlerLazy;
    public final Navigation navigation;
    public final EventLogger logger;
    public final UriUtils uriUtils;
    public final AuthenticationHandler authenticationHandler;
    public final EmergencyModeHandler emergencyModeHandler;
    public final EmergencyModeService emergencyModeService;
    public final OnBackPressedHandler onBackPressedHandler;
    public final L6.t_2 ioDispatcher;
    public final L6.t_2 mainDispatcher;
    public String currentUrl;

    public WebClientBase(DelayedHandlerViewModel handlerLazy, Navigation navigation, EventLogger logger, UriUtils uriUtils, AuthenticationHandler authenticationHandler, EmergencyModeHandler emergencyModeHandler, EmergencyModeService emergencyModeService, OnBackPressedHandler onBackPressedHandler, L6.t_2 ioDispatcher, L6.t_2 mainDispatcher) {
        k_2.e(handlerLazy, "timerViewModel");
        k_2.e(onBackPressedHandler, "onBackPressedHandler");
        this.handlerLazy = handlerLazy;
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
        String path = J6.f.S0(url, '?');
        int end = path.length();
        while (end > 0 && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(0, end);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        k_2.e(view, "view");
        k_2.e(url, "url");
        // Reloads, and URLs equal after stripping, do not count as a page change. The front page
        // is compared after stripping, but the sport URL must match exactly, query included; any
        // other form is logged as an article view.
        if (!isReload && !stripTrailingSlash(this.currentUrl).equals(stripTrailingSlash(url))) {
            this.onBackPressedHandler.onPageChanged();
            this.uriUtils.getClass();
            if (stripTrailingSlash("https://www.local-news.example").equals(stripTrailingSlash(url))) {
                this.logger.logEvent("SYSTEM_FRONTPAGE-SCREEN_VIEW", null);
            } else if ("https://www.sports-live.example/?publication=www.local-news.example".equals(url)) {
                this.logger.logEvent("SYSTEM_SPORT-PAGE-SCREEN_VIEW", null);
            } else {
                this.logger.logEvent("SYSTEM_ARTICLE-SCREEN_VIEW", null);
            }
        }
        // This is set even on reloads, so the next comparison and shouldOverrideUrlLoading see the
        // newest URL.
        this.currentUrl = url;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        k_2.e(view, "view");
        k_2.e(url, "url");
        ActivityMainBinding binding = ((WebPageHolder) this).fragment.binding;
        k_2.b(binding);
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        DelayedHandlerViewModel delayedHandlerViewModel = this.handlerLazy;
        ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
        ((D_2) delayedHandlerViewModel.viewModelLazy.getValue()).i(Boolean.FALSE);
        ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).postDelayed(new A1.e_2(1, delayedHandlerViewModel), delayedHandlerViewModel.timeoutMs);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        k_2.e(view, "view");
        k_2.e(description, "description");
        k_2.e(failingUrl, "failingUrl");
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. It cancels the timer and sets the flag to true;
        // other errors change nothing.
        if (errorCode == -2) {
            DelayedHandlerViewModel delayedHandlerViewModel = this.handlerLazy;
            ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
            ((D_2) delayedHandlerViewModel.viewModelLazy.getValue()).i(Boolean.TRUE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        k_2.e(view, "view");
        k_2.e(request, "request");
        NavigationHelper navigationHelper = Companion;
        Uri url = request.getUrl();
        k_2.d(url, "getUrl(...)");
        String k = this.currentUrl;
        navigationHelper.getClass();
        return NavigationHelper.shouldOverrideNavigation(view, url, k, this.navigation, this.uriUtils, this.authenticationHandler, this.emergencyModeHandler, this.emergencyModeService, this.logger, this.ioDispatcher, this.mainDispatcher);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        k_2.e(view, "view");
        k_2.e(request, "request");
        k_2.e(error, "error");
        // This overload is called for failed subresources as well, so a failed lookup for an image
        // or iframe also sets the flag.
        if (error.getErrorCode() == -2) {
            DelayedHandlerViewModel delayedHandlerViewModel = this.handlerLazy;
            ((Handler) delayedHandlerViewModel.handlerLazy.getValue()).removeCallbacksAndMessages(null);
            ((D_2) delayedHandlerViewModel.viewModelLazy.getValue()).i(Boolean.TRUE);
        }
    }
}
