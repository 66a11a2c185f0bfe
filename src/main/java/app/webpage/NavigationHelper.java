package app.webpage;

import B6.k_2;

import L6.A_2;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import app.di.NavigationController;

import auth.AuthenticationHandler;

import app.emergency.polling.EmergencyModeHandler;
import emergency.EmergencyModeService;

import java.util.HashSet;

import logging.EventLogger;

import navigation.Navigation;

import util.AppLauncher;
import util.UriUtils;

public final class NavigationHelper {
    /**
     * Enables the bypass first, then follows nested "request_uri" parameters until the host leaves
     * the login host or no parameter is left. The URI that results is loaded by a task started on
     * ioDispatcher.
     */
    public static void handleEmergencyBypass(NavigationHelper navigationHelper, WebView webView, Uri uri, UriUtils uriUtils, EventLogger logger, EmergencyModeService emergencyModeService, L6.t_2 ioDispatcher) {
        navigationHelper.getClass();
        emergencyModeService.enableBypass();
        uriUtils.getClass();
        Uri resolvedUri = uri;
        Uri authUri;
        // Follow nested "request_uri" parameters while they point at the login host
        while (true) {
            String host = resolvedUri.getHost();
            authUri = uriUtils.authUri;
            if (!k_2.a(host, authUri.getHost())) {
                break;
            }
            String queryParameter = resolvedUri.getQueryParameter("request_uri");
            if (queryParameter == null) {
                break;
            }
            Uri parse = Uri.parse(queryParameter);
            k_2.d(parse, "parse(...)");
            resolvedUri = parse;
        }
        // The event is logged only when the chain ended on another host. A login URI with no
        // "request_uri" is loaded without logging.
        if (!k_2.a(resolvedUri.getHost(), authUri.getHost())) {
            logger.logEvent("SYSTEM_EMERGENCY_MODE_BYPASS_AID", null);
        }
        A_2.s(A_2.a(ioDispatcher), null, null, new LoadUriTask(webView, resolvedUri, null), 3);
    }

    /**
     * Returns true when the app handled the URI itself and false to let the WebView load it. The
     * sport host is checked first, so it never loads in the WebView, even from an internal page.
     */
    public static boolean shouldOverrideNavigation(WebView view, Uri uri, String currentUrl, Navigation navigation, UriUtils uriUtils, AuthenticationHandler authenticationHandler, EmergencyModeHandler emergencyModeHandler, EmergencyModeService emergencyModeService, EventLogger logger, L6.t_2 ioDispatcher, L6.t_2 mainDispatcher) {
        k_2.e(view, "view");
        k_2.e(currentUrl, "currentUrl");
        k_2.e(navigation, "navigation");
        k_2.e(uriUtils, "uriUtils");
        k_2.e(authenticationHandler, "authenticationHandler");
        k_2.e(emergencyModeHandler, "emergencyModeHandler");
        k_2.e(emergencyModeService, "emergencyModeService");
        k_2.e(logger, "logger");
        k_2.e(ioDispatcher, "ioDispatcher");
        k_2.e(mainDispatcher, "mainDispatcher");
        if (k_2.a(uri.getHost(), uriUtils.sportUri.getHost())) {
            NavigationController navigationController = (NavigationController) navigation;
            AppLauncher appLauncher = navigationController.appLauncher;
            // Prefer the installed sports app, else open the link externally
            if (appLauncher.isInstalled("no.pririno.direktesport")) {
                appLauncher.launch("no.pririno.direktesport");
            } else {
                navigationController.openExternal(navigationController.context, uri);
            }
            // currentUrl is still empty before the first page, so the front page is loaded to keep
            // the WebView from staying blank.
            if (currentUrl.equals("")) {
                view.loadUrl("https://www.local-news.example");
            }
            return true;
        }
        // Only URIs on a host other than the current page's, and not in internalHosts, leave the
        // WebView. Auth URIs are handed off and resolved asynchronously.
        if (!k_2.a(Uri.parse(currentUrl).getHost(), uri.getHost())
                && !o6.k_2.q0((HashSet) uriUtils.internalHosts.getValue(), uri.getHost())) {
            if (k_2.a(uri.getHost(), uriUtils.authUri.getHost())) {
                A_2.s(A_2.a(ioDispatcher), null, null, new WebPageLoadContinuation(authenticationHandler, emergencyModeHandler, view, uri, uriUtils, logger, emergencyModeService, mainDispatcher, navigation, currentUrl, ioDispatcher, null), 3);
                return true;
            }
            Context context = view.getContext();
            ((NavigationController) navigation).openExternal(context, uri);
            return true;
        }
        // The login path is only checked for same-host or internal URIs. Both the form with and
        // without a trailing slash match.
        if (o6.k_2.q0((Iterable) o6.l_2.g0(new String[]{"/aid/login", "/aid/login/"}), uri.getPath())) {
            Context context = view.getContext();
            k_2.d(context, "getContext(...)");
            ((NavigationController) navigation).openLogin(context);
            return true;
        }
        return false;
    }
}
