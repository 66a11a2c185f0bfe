/*
 * Central navigator for the main screen. It tracks the bottom navigation bar, the selected tab's
 * NavHostFragment and a FragmentManager, and uses them to load web pages in the front-page tab,
 * open external links through an intent fallback chain, start the OAuth login, share text and show
 * confirm dialogs. The constructor does not set fragmentManager, selectedNavHostFragment or
 * bottomNavigationView. They must be assigned before isMyFeedSelected, showWebPage,
 * showInstallDialog or showDialog run, or those methods throw an uninitialized-property exception.
 * The listener classes in this package call back into it and read its fields directly.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.FragmentManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.token.AuthUrlProvider;
import branding.BrandAssets;
import config.AppResources;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogFactory;
import dialog.DialogListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import logging.AnalyticsLogger;

import navigation.Navigation;
import navigation.ShareData;

import no.pririno.newsapp.android.R;
import no.pririno.newsapp.logger.events.LogExtras;
import no.pririno.newsapp.webpage.WebPageFragment;

import remoteconfig.RemoteConfigManager;

import logtypes.Screen;

import utils.ExternalAppUtils;
import utils.UriUtils;

public final class MainNavigator implements Navigation {

    public static final NavigatorCompanion Companion = new NavigatorCompanion();

    public final Context context;
    public final AppResources resources;
    public final RemoteConfigManager remoteConfig;
    public final ExternalAppUtils externalAppUtils;
    public final UriUtils uriUtils;
    public final AnalyticsLogger logger;
    public final AuthUrlProvider oAuthUtils;
    /**
     * The two item ids that tabToScreen maps to Frontpage and MyFeed, in that order.
     */
    public final List tabIds;
    public final Function1<Integer, Bundle> actionHandler;
    public FragmentManager fragmentManager;
    /**
     * Holds the current tab's NavHostFragment; showWebPage and the reselect handler read its
     * value.
     */
    public MutableLiveData selectedNavHostFragment;
    /**
     * Weak reference to the bar. Once the view is collected, get() returns null, and every caller
     * checks for that separately from the unset case.
     */
    public WeakReference bottomNavigationView;
    /**
     * Id of the previously tapped tab; TabClickListener writes it after logging each tap.
     */
    public int selectedTabId;

    public MainNavigator(
        Context context, AppResources resources, RemoteConfigManager remoteConfig,
        ExternalAppUtils externalAppUtils, UriUtils uriUtils, AnalyticsLogger logger, AuthUrlProvider oAuthUtils
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(externalAppUtils, "externalAppUtils");
        Intrinsics.checkNotNullParameter(uriUtils, "uriUtils");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(oAuthUtils, "oAuthUtils");
        this.context = context;
        this.resources = resources;
        this.remoteConfig = remoteConfig;
        this.externalAppUtils = externalAppUtils;
        this.uriUtils = uriUtils;
        this.logger = logger;
        this.oAuthUtils = oAuthUtils;
        this.tabIds = ArraysKt.asList(new Integer[]{
            2131755009,
            2131755008
        });
        this.actionHandler = new StartDestinationArgs(this);
    }

    /**
     * Maps a bottom-bar item id to its analytics Screen, for example 2131755008 to MyFeed. Any id
     * outside the four known ones throws IllegalArgumentException, so only menu ids of the bar may
     * be passed.
     */
    public static Screen tabToScreen(int itemId) {
        Screen screen;
        if (itemId == 2131755009) {
            screen = Screen.Frontpage;
        } else if (itemId == 2131755008) {
            screen = Screen.MyFeed;
        } else if (itemId == 2131755011) {
            screen = Screen.LiveSports;
        } else {
            if (itemId != R.id.eavis) {
                throw new IllegalArgumentException("Unimplemented navigation");
            }
            screen = Screen.EReader;
        }
        return screen;
    }

    /**
     * True only when the bar is still alive and its selected item is the MyFeed id. A collected
     * view gives false, while a reference that was never set throws.
     */
    public final boolean isMyFeedSelected() {
        Reference bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
            throw null;
        }
        NavigationBarView navigationView = (BottomNavigationView) bottomNavigationView.get();
        return navigationView != null && navigationView.getSelectedItemId() == 2131755008;
    }

    public final void openUrl(String url) {
        // The remote flag decides how the string is used. When true, it is parsed as a web link.
        // When false, the same string is treated as an app id for isAppInstalled and openApp, as
        // the sport tab does with a package name. If that app is missing, an install dialog is
        // offered for it.
        if (this.remoteConfig.config.getBoolean("is_eavis_app_weburl")) {
            Uri uri = Uri.parse(url);
            this.openUri(this.context, uri);
        } else {
            ExternalAppUtils externalAppUtils = this.externalAppUtils;
            if (externalAppUtils.isAppInstalled(url)) {
                externalAppUtils.openApp(url);
            } else {
                this.showInstallDialog(2131951745, 2131951744, url);
            }
        }
    }

    /**
     * Loads url only when the current tab's primary fragment is a WebPageFragment. Otherwise it
     * selects the front-page item and calls itself once more. For example, on MyFeed with a
     * non-web fragment, the bar switches to the front-page id and the second call either finds a
     * WebPageFragment or sees the front-page id already selected and stops. The url is also
     * dropped when the bar is gone.
     */
    public final void showWebPage(String url) {
        LiveData selectedNavHostFragment = this.selectedNavHostFragment;
        if (selectedNavHostFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedNavHostFragment");
            throw null;
        }

        NavHostFragment fragment = (NavHostFragment) selectedNavHostFragment.getValue();
        FragmentManager childManager;
        Fragment currentFragment;

        if ((fragment != null) && (childManager = fragment.getChildFragmentManager()) != null) {
            currentFragment = childManager.getPrimaryNavigationFragment();
        } else {
            currentFragment = null;
        }

        if (currentFragment instanceof WebPageFragment) {
            ((WebPageFragment) currentFragment).openUrl(url);
        } else {
            // Switch to the front page tab, then try again
            Reference bottomNavigationView = this.bottomNavigationView;
            if (bottomNavigationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                throw null;
            }
            NavigationBarView navigationView = (BottomNavigationView) bottomNavigationView.get();
            if (navigationView == null || navigationView.getSelectedItemId() != 2131755009) {
                Reference navRef = this.bottomNavigationView;
                if (navRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
                NavigationBarView view = (BottomNavigationView) navRef.get();
                if (view != null) {
                    view.setSelectedItemId(2131755009);
                    this.showWebPage(url);
                }
            }
        }
    }

    /**
     * Opens uri outside the app after logging its scheme, authority and host. Each attempt passes
     * to the next only when it throws. The first startActivity that returns normally ends the
     * method.
     */
    public final void openUri(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        LogExtras.Companion companion = LogExtras.Companion;
        {
            Map extra = MapsKt.mapOf(
                new Pair("scheme", String.valueOf(uri.getScheme())),
                new Pair("authority", String.valueOf(uri.getAuthority())),
                new Pair("host", String.valueOf(uri.getHost()))
            );
            LogExtras extras = LogExtras.Companion.ofActor(companion, null, extra, 127);
            this.logger.logEvent("SYSTEM_OPEN_EXTERNAL_URL", extras);
        }
        // Prefer a native app, then a custom tab, then any browser
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                // In every attempt, a null context argument falls back to the navigator's own
                // context.
                Intent nativeIntent = new Intent("android.intent.action.VIEW", uri);
                nativeIntent.addCategory("android.intent.category.BROWSABLE");
                nativeIntent.setFlags(268436992);
                (context == null ? this.context : context).startActivity(nativeIntent);
                return;
            } catch (ActivityNotFoundException ignored) {
            } catch (Exception error) {
                // ActivityNotFoundException means no non-browser app handles the uri and is
                // ignored silently. Any other failure is logged before trying the custom tab.
                this.logger.logError("ERROR_FAILED_TO_OPEN_NON_BROWSER", error, null);
            }
        }
        try {
            // A fresh custom tab intent with default options is built on each call, and the uri is
            // set as its data.
            Intent customTabsIntent = new CustomTabsIntent.Builder().build().intent;
            Intrinsics.checkNotNullExpressionValue(customTabsIntent, "intent");
            customTabsIntent.setData(uri);
            customTabsIntent.addFlags(268435456);
            (context == null ? this.context : context).startActivity(customTabsIntent);
            return;
        } catch (ActivityNotFoundException ignored) {
        } catch (Exception error) {
            this.logger.logError("ERROR_FAILED_TO_OPEN_CUSTOM_TAB", error, null);
        }
        // Last resort. Only ActivityNotFoundException is caught and logged here; any other
        // exception reaches the caller.
        try {
            Intent fallbackIntent = new Intent("android.intent.action.VIEW", uri);
            fallbackIntent.addCategory("android.intent.category.BROWSABLE");
            fallbackIntent.setFlags(268435456);
            (context == null ? this.context : context).startActivity(fallbackIntent);
        } catch (ActivityNotFoundException error) {
            this.logger.logError("ERROR_ACTIVITY_NOT_FOUND_TO_OPEN_LINK", error, null);
        }
    }

    /** Opens the authorize page with a PKCE code challenge (SHA-256 of a random verifier). */
    public final void startOAuthLogin(Context context) {
        AuthUrlProvider oAuthUtils = this.oAuthUtils;
        // The authorize endpoint is the auth config's base url followed by the fixed authorize
        // path.
        String authorizeUrl = oAuthUtils.config.baseUrl + "/api/bifrost/v1/authorize";
        String redirectScheme = oAuthUtils.buildAuthScheme();
        SecureRandom random = new SecureRandom();
        // The 64 random bytes become the code verifier. Storing it on oAuthUtils.scheme is the
        // only way it outlives this method, and a second login call replaces it.
        byte[] bs = new byte[64];
        random.nextBytes(bs);
        String codeVerifier = Base64.encodeToString(bs, 11);
        Intrinsics.checkNotNullExpressionValue(codeVerifier, "encodeToString(...)");
        oAuthUtils.scheme = codeVerifier;
        byte[] bytes = codeVerifier.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        MessageDigest digest;
        try {
            // SHA-256 is a required algorithm on Java platforms, so this catch only turns the
            // checked exception into an unchecked one.
            digest = MessageDigest.getInstance("SHA-256");
            Intrinsics.checkNotNull(digest);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("SHA-256 algorithm is not available", ex);
        }
        digest.update(bytes, 0, bytes.length);
        // The challenge is the digest of the verifier's UTF-8 bytes, encoded with the same Base64
        // flags as the verifier; code_challenge_method=S256 names that transform to the server.
        String challenge = Base64.encodeToString(digest.digest(), 11);
        Intrinsics.checkNotNullExpressionValue(challenge, "encodeToString(...)");
        Uri uri = Uri.parse(
            authorizeUrl + "?redirect_uri=" + redirectScheme + "&state=123&code_challenge=" + challenge + "&code_challenge_method=S256&site_key=YOUR_SITE_KEY"
        );
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        // The login page follows the same native-app, custom-tab and browser chain as any other
        // link.
        this.openUri(context, uri);
    }

    /** After a login: the front page again, loaded with the new access token so that it shows the user logged in. */
    public final void navigateFromLogin(no.pririno.newsapp.api.login.VerifyTokenModel model) {
        // Because showWebPage may switch tabs first, this must run while the bar and the nav host
        // are set.
        this.showWebPage(utils.UriUtils.withToken(model.getToken(), this.oAuthUtils.config.baseUrl).toString());
    }

    /**
     * Wraps a plain-text send intent in a chooser titled with shareData.title and starts it from
     * the navigator's context. Any failure, not only a missing handler, is logged instead of
     * thrown.
     */
    public final void shareText(ShareData shareData) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareData.text);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, shareData.title);
        chooser.setFlags(268435456);
        try {
            this.context.startActivity(chooser);
        } catch (Exception error) {
            this.logger.logError("ERROR_FAILED_TO_OPEN_SHARE_DIALOG", error, null);
        }
    }

    /**
     * Shows a confirm dialog with fixed confirm and cancel texts and the brand icon, under the tag
     * install_info_dialog.
     */
    public final void showInstallDialog(int titleRes, int messageRes, String url) {
        DialogFactory companion = ConfirmDialogFragment.Companion;
        Integer cancelText = Integer.valueOf(2131951742);
        BrandAssets themeRes = this.resources.brand;
        Integer iconRes = Integer.valueOf(2131689472);
        companion.getClass();
        ConfirmDialogFragment dialog = DialogFactory.create(titleRes, messageRes, 2131951743, cancelText, iconRes);
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            throw null;
        } else {
            dialog.show(fragmentManager, "install_info_dialog");
            // The listener can be set after show() because show() only commits a fragment
            // transaction, so the dialog cannot be clicked yet. StoreOpener receives url together
            // with the dialog.
            dialog.confirmListener = new StoreOpener(this, url, dialog);
        }
    }

    public final void showDialog(
        String tag, int titleRes, int messageRes, int confirmRes,
        Integer cancelRes, boolean showIcon, DialogListener confirmListener, DialogListener cancelListener
    ) {
        // The event name carries the tag; for example, tag install gives
        // SYSTEM_SHOW_DIALOG_install. It is logged before the dialog is built.
        String eventName = String.format("SYSTEM_SHOW_DIALOG_%s", Arrays.copyOf(new Object[]{tag}, 1));
        this.logger.logEvent(eventName, (LogExtras) null);
        DialogFactory companion = ConfirmDialogFragment.Companion;
        Integer iconRes = null;
        // The icon is added only when showIcon is set. A null cancelRes is passed to DialogFactory
        // unchanged.
        if (showIcon) {
            BrandAssets themeRes = this.resources.brand;
            iconRes = 2131689472;
        }
        companion.getClass();
        ConfirmDialogFragment dialog = DialogFactory.create(titleRes, messageRes, confirmRes, cancelRes, iconRes);
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            throw null;
        } else {
            // The same tag names both the fragment and the logged event. Either listener may be
            // null, and each is assigned right after show() while the transaction is still
            // pending.
            dialog.show(fragmentManager, tag);
            dialog.confirmListener = confirmListener;
            dialog.cancelListener = cancelListener;
        }
    }
}
