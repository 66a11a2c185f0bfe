/*
 * Decides what happens when the WebView is about to follow a link, and loads an emergency-bypass
 * target. shouldOverrideNavigation checks its cases in a fixed order: the sports host first, then
 * foreign hosts, then the login path. It returns true whenever it has handled the link itself, so
 * the WebView loads only links that fall through. Links to the login host go to a
 * WebPageLoadContinuation launched on the IO dispatcher. handleEmergencyBypass turns on the
 * bypass, unwraps a login link to its target, and loads that target through a LoadUriTask on the
 * same dispatcher.
 */
package app.webpage;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import app.di.MainNavigator;

import app.auth.token.LoginRepository;

import app.emergency.polling.EmergencyModeHandler;
import app.emergency.polling.EmergencyModeChecker;

import java.util.HashSet;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import logging.AnalyticsLogger;

import navigation.Navigation;

import utils.ExternalAppUtils;
import utils.UriUtils;

public final class NavigationHelper {
    /**
     * Turns the bypass on before anything else, then resolves the target: while the URI is on the
     * login host and carries request_uri, that parameter replaces it. Example:
     * login?request_uri=(login?request_uri=article) resolves in two steps to the article, and a
     * login URI without the parameter stays as it is. navigationHelper is read only so that a null
     * fails fast.
     */
    public static void handleEmergencyBypass(NavigationHelper navigationHelper, WebView webView, Uri uri, UriUtils uriUtils, AnalyticsLogger logger, EmergencyModeChecker emergencyModeService, CoroutineDispatcher ioDispatcher) {
        navigationHelper.getClass();
        emergencyModeService.enableBypass();
        uriUtils.getClass();
        Uri resolvedUri = uri;
        Uri authUri;
        // Follow nested "request_uri" parameters while they point at the login host
        while (true) {
            String host = resolvedUri.getHost();
            authUri = uriUtils.authUri;
            if (!Intrinsics.areEqual(host, authUri.getHost())) {
                break;
            }
            String queryParameter = resolvedUri.getQueryParameter("request_uri");
            if (queryParameter == null) {
                break;
            }
            Uri parse = Uri.parse(queryParameter);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
            resolvedUri = parse;
        }
        // The event is logged only when unwrapping has left the login host. authUri is always set
        // here, since the loop body runs at least once.
        if (!Intrinsics.areEqual(resolvedUri.getHost(), authUri.getHost())) {
            logger.logEvent("SYSTEM_EMERGENCY_MODE_BYPASS_AID", null);
        }
        // Loading is handed to LoadUriTask in a new scope on ioDispatcher, so this returns before
        // the page is loaded.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUriTask(webView, resolvedUri));
    }

    /**
     * Returns true when it has dealt with uri itself and false to let the WebView load it; the
     * first matching case wins. navigation must be a MainNavigator, since the handled branches
     * cast it.
     */
    public static boolean shouldOverrideNavigation(WebView view, Uri uri, String currentUrl, Navigation navigation, UriUtils uriUtils, LoginRepository authenticationHandler, EmergencyModeHandler emergencyModeHandler, EmergencyModeChecker emergencyModeService, AnalyticsLogger logger, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(uriUtils, "uriUtils");
        Intrinsics.checkNotNullParameter(authenticationHandler, "authenticationHandler");
        Intrinsics.checkNotNullParameter(emergencyModeHandler, "emergencyModeHandler");
        Intrinsics.checkNotNullParameter(emergencyModeService, "emergencyModeService");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        if (Intrinsics.areEqual(uri.getHost(), uriUtils.sportUri.getHost())) {
            MainNavigator navigationController = (MainNavigator) navigation;
            ExternalAppUtils appLauncher = navigationController.externalAppUtils;
            // Prefer the installed sports app, else open the link externally
            if (appLauncher.isAppInstalled("no.pririno.direktesport")) {
                appLauncher.openApp("no.pririno.direktesport");
            } else {
                navigationController.openUri(navigationController.context, uri);
            }
            // With no page visited yet, currentUrl is empty, and the base page is loaded so the
            // WebView is not left blank behind the app or browser.
            if (currentUrl.equals("")) {
                view.loadUrl(uriUtils.baseUri.toString());
            }
            return true;
        }
        // Reached only for non-sports links. A host that differs from the current page's host and
        // is not in internalHosts counts as foreign.
        if (!Intrinsics.areEqual(Uri.parse(currentUrl).getHost(), uri.getHost())
                && !((HashSet) uriUtils.internalHosts.getValue()).contains(uri.getHost())) {
            // Login-host links go to WebPageLoadContinuation with both dispatchers and the current
            // URL; true is returned at once, without waiting for it.
            if (Intrinsics.areEqual(uri.getHost(), uriUtils.authUri.getHost())) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebPageLoadContinuation(authenticationHandler, emergencyModeHandler, view, uri, uriUtils, logger, emergencyModeService, mainDispatcher, (MainNavigator) navigation, currentUrl, ioDispatcher));
                return true;
            }
            // Any other foreign host is opened outside this WebView, using the view's context.
            Context context = view.getContext();
            ((MainNavigator) navigation).openUri(context, uri);
            return true;
        }
        // Reached only for same-host or internal links. Both spellings of the login path, with or
        // without the trailing slash, start the OAuth login flow instead of loading the page.
        if (Arrays.asList("/aid/login", "/aid/login/").contains(uri.getPath())) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ((MainNavigator) navigation).startOAuthLogin(context);
            return true;
        }
        // Every other link is loaded by the WebView itself.
        return false;
    }
}
