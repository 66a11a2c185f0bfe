package app.di;

import B1.M_2;

import L1.K_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.token.AuthUrlProvider;
import branding.BrandAssets;
import config.AppResources;
import app.dialog.ConfirmDialogFragment;
import dialog.ConfirmDialogFragmentCompanion;
import dialog.DialogListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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

import tracking.Screen;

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
    public final List tabIds;
    public final M_2 actionHandler;
    public K_2 fragmentManager;
    public MutableLiveData selectedNavHostFragment;
    public WeakReference bottomNavigationView;
    public int selectedTabId;

    public MainNavigator(
        Context context, AppResources resources, RemoteConfigManager remoteConfig,
        ExternalAppUtils externalAppUtils, UriUtils uriUtils, AnalyticsLogger logger, AuthUrlProvider oAuthUtils
    ) {
        B6.k_2.e(context, "context");
        B6.k_2.e(resources, "resources");
        B6.k_2.e(remoteConfig, "remoteConfig");
        B6.k_2.e(externalAppUtils, "externalAppUtils");
        B6.k_2.e(uriUtils, "uriUtils");
        B6.k_2.e(logger, "logger");
        B6.k_2.e(oAuthUtils, "oAuthUtils");
        this.context = context;
        this.resources = resources;
        this.remoteConfig = remoteConfig;
        this.externalAppUtils = externalAppUtils;
        this.uriUtils = uriUtils;
        this.logger = logger;
        this.oAuthUtils = oAuthUtils;
        this.tabIds = o6.l_2.g0(new Integer[]{
            2131755009,
            2131755008
        });
        this.actionHandler = new M_2(27, this);
    }

    public static Screen tabToScreen(int itemId) {
        Screen screen;
        if (itemId == 2131755009) {
            screen = Screen.Frontpage;
        } else if (itemId == 2131755008) {
            screen = Screen.MyFeed;
        } else if (itemId == 2131755011) {
            screen = Screen.LiveSports;
        } else {
            if (itemId != R.id.navigation_ereader) {
                throw new IllegalArgumentException("Unimplemented navigation");
            }
            screen = Screen.EReader;
        }
        return screen;
    }

    public final boolean isMyFeedSelected() {
        Reference bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            B6.k_2.j("bottomNavigationView");
            throw null;
        }
        l4.k_2 navigationView = (BottomNavigationView) bottomNavigationView.get();
        return navigationView != null && navigationView.getSelectedItemId() == 2131755008;
    }

    public final void openUrl(String url) {
        if (this.remoteConfig.config.a("is_eavis_app_weburl")) {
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

    public final void showWebPage(String url) {
        LiveData selectedNavHostFragment = this.selectedNavHostFragment;
        if (selectedNavHostFragment == null) {
            B6.k_2.j("selectedNavHostFragment");
            throw null;
        }

        V1.m_2 fragment = (V1.m_2) selectedNavHostFragment.getValue();
        K_2 childManager;
        L1.r_2 currentFragment;

        if ((fragment != null) && (childManager = fragment.o()) != null) {
            currentFragment = childManager.x;
        } else {
            currentFragment = null;
        }

        if (currentFragment instanceof WebPageFragment) {
            ((WebPageFragment) currentFragment).openUrl(url);
        } else {
            // Switch to the front page tab, then try again
            Reference bottomNavigationView = this.bottomNavigationView;
            if (bottomNavigationView == null) {
                B6.k_2.j("bottomNavigationView");
                throw null;
            }
            l4.k_2 navigationView = (BottomNavigationView) bottomNavigationView.get();
            if (navigationView == null || navigationView.getSelectedItemId() != 2131755009) {
                Reference navRef = this.bottomNavigationView;
                if (navRef == null) {
                    B6.k_2.j("bottomNavigationView");
                    throw null;
                }
                l4.k_2 view = (BottomNavigationView) navRef.get();
                if (view != null) {
                    view.setSelectedItemId(2131755009);
                }
            }
            this.showWebPage(url);
        }
    }

    public final void openUri(Context context, Uri uri) {
        B6.k_2.e(uri, "uri");
        LogExtras.Companion companion = LogExtras.Companion;
        {
            Map extra = o6.y_2.M(
                new n6.k_2("scheme", String.valueOf(uri.getScheme())),
                new n6.k_2("authority", String.valueOf(uri.getAuthority())),
                new n6.k_2("host", String.valueOf(uri.getHost()))
            );
            LogExtras extras = LogExtras.Companion.ofActor$default(companion, null, extra, 127);
            this.logger.logEvent("SYSTEM_OPEN_EXTERNAL_URL", extras);
        }
        // Prefer a native app, then a custom tab, then any browser
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                Intent nativeIntent = new Intent("android.intent.action.VIEW", uri);
                nativeIntent.addCategory("android.intent.category.BROWSABLE");
                nativeIntent.setFlags(268436992);
                (context == null ? this.context : context).startActivity(nativeIntent);
                return;
            } catch (ActivityNotFoundException ignored) {
            } catch (Exception error) {
                this.logger.logError("ERROR_FAILED_TO_OPEN_NON_BROWSER", error, null);
            }
        }
        try {
            Intent customTabsIntent = (Intent) new C5.t_2(7).d().r;
            B6.k_2.d(customTabsIntent, "intent");
            customTabsIntent.setData(uri);
            customTabsIntent.addFlags(268435456);
            (context == null ? this.context : context).startActivity(customTabsIntent);
            return;
        } catch (ActivityNotFoundException ignored) {
        } catch (Exception error) {
            this.logger.logError("ERROR_FAILED_TO_OPEN_CUSTOM_TAB", error, null);
        }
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
        String authorizeUrl = N0.s_2.r(oAuthUtils.config.baseUrl, "/api/bifrost/v1/authorize");
        String redirectScheme = oAuthUtils.buildAuthScheme();
        SecureRandom random = new SecureRandom();
        byte[] bs = new byte[64];
        random.nextBytes(bs);
        String codeVerifier = Base64.encodeToString(bs, 11);
        B6.k_2.d(codeVerifier, "encodeToString(...)");
        oAuthUtils.scheme = codeVerifier;
        byte[] bytes = codeVerifier.getBytes(J6.a_2.a);
        B6.k_2.d(bytes, "getBytes(...)");
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            B6.k_2.b(digest);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("SHA-256 algorithm is not available", ex);
        }
        digest.update(bytes, 0, bytes.length);
        String challenge = Base64.encodeToString(digest.digest(), 11);
        B6.k_2.d(challenge, "encodeToString(...)");
        Uri uri = Uri.parse(
            authorizeUrl + "?redirect_uri=" + redirectScheme + "&state=123&code_challenge=" + challenge + "&code_challenge_method=S256&site_key=YOUR_SITE_KEY"
        );
        B6.k_2.d(uri, "parse(...)");
        this.openUri(context, uri);
    }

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

    public final void showInstallDialog(int titleRes, int messageRes, String url) {
        ConfirmDialogFragmentCompanion companion = ConfirmDialogFragment.Companion;
        Integer cancelText = Integer.valueOf(2131951742);
        BrandAssets themeRes = this.resources.brand;
        Integer iconRes = Integer.valueOf(2131689472);
        companion.getClass();
        ConfirmDialogFragment dialog = ConfirmDialogFragmentCompanion.create(titleRes, messageRes, 2131951743, cancelText, iconRes);
        K_2 fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            B6.k_2.j("fragmentManager");
            throw null;
        } else {
            dialog.Y(fragmentManager, "install_info_dialog");
            dialog.confirmListener = new U2.a_2(this, url, dialog, 7);
        }
    }

    public final void showDialog(
        String tag, int titleRes, int messageRes, int confirmRes,
        Integer cancelRes, boolean showIcon, DialogListener confirmListener, EmergencyDialogCallback cancelListener
    ) {
        String eventName = String.format("SYSTEM_SHOW_DIALOG_%s", Arrays.copyOf(new Object[]{tag}, 1));
        this.logger.logEvent(eventName, (LogExtras) null);
        ConfirmDialogFragmentCompanion companion = ConfirmDialogFragment.Companion;
        Integer iconRes = null;
        if (showIcon) {
            BrandAssets themeRes = this.resources.brand;
            iconRes = 2131689472;
        }
        companion.getClass();
        ConfirmDialogFragment dialog = ConfirmDialogFragmentCompanion.create(titleRes, messageRes, confirmRes, cancelRes, iconRes);
        K_2 fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            B6.k_2.j("fragmentManager");
            throw null;
        } else {
            dialog.Y(fragmentManager, tag);
            dialog.confirmListener = confirmListener;
            dialog.cancelListener = cancelListener;
        }
    }
}
