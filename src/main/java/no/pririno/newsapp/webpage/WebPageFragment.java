/*
 * Hosts a WebView that opens a start URL taken from the fragment arguments, adding an access token
 * when that URL's host matches the base URI's host. onAttach registers back-press handling and, on
 * API 24 and above, network-state observation. onCreateView builds the binding, and onViewCreated
 * configures the WebView, loads the URL, installs the WebPageBindings client and may log a
 * push-open event. The binding field is the state almost every method shares: it is set in
 * onCreateView, the WebView is destroyed in onDestroyView, and the binding is cleared in
 * onDestroy. Injected fields must be set before onViewCreated runs, because each read of an unset
 * one throws UninitializedPropertyAccessException.
 */
package no.pririno.newsapp.webpage;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.token.LoginRepository;

import androidx.activity.OnBackPressedDispatcher;

import config.FlavorBuildConfig;

import app.emergency.polling.EmergencyModeChecker;
import app.emergency.polling.EmergencyModeHandler;

import logtypes.Actor;

import logging.AnalyticsLogger;

import kotlin.Lazy;

import navigation.BackPressedHandler;
import navigation.Navigation;
import navigation.ReselectableScreen;

import no.pririno.newsapp.logger.events.LogExtras;

import producers.StoreProducer;

import databinding.FragmentWebPageBinding;
import ui.RefreshListener;

import util.NetworkState;
import utils.UriUtils;

import app.webpage.DelayedHandlerViewModel;
import android.content.Context;
import app.webpage.FragmentArgumentsProvider;
import fragments.FactoryProvider;
import app.webpage.InjectableFragment;
import app.webpage.ViewModelOwnerProducer;
import app.webpage.NavigationHelper;
import app.webpage.OnlineStateObserver;
import app.webpage.ScrollChangeListener;
import app.webpage.WebClientBase;
import app.webpage.WebPageBindings;
import app.webpage.WebPageChromeClient;
import app.webpage.WebPageHolder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import androidx.lifecycle.ViewModelLazy;
import com.google.android.material.snackbar.Snackbar;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.reflect.KClass;

public final class WebPageFragment extends InjectableFragment implements ReselectableScreen {
    /**
     * Non-null only from onCreateView until onDestroy; every method that touches the views calls
     * checkNotNull on it, so calling them outside that window throws.
     */
    public FragmentWebPageBinding binding;
    /**
     * Created in onViewCreated after the first openUrl call, and set back to null in
     * onDestroyView.
     */
    public WebPageBindings webViewClient;
    /**
     * Kept as a field so onActivityResult can reach its file-picker callback; set back to null in
     * onDestroyView.
     */
    public WebPageChromeClient webChromeClient;
    /**
     * Nothing is resolved until the first getValue; onResume reads its staleLazy flag, and
     * onViewCreated passes the view model to WebPageBindings.
     */
    public final ViewModelLazy viewModel;
    /**
     * Lazily parsed WebPageFragmentArgs, read for its fromPush and featureEnabled flags.
     */
    public final NavArgsLazy featureFlagsViewModel;
    /**
     * Built in onAttach; its callback goes to the activity's dispatcher, and the same handler is
     * later passed to WebPageBindings.
     */
    public BackPressedHandler onBackPressedHandler;
    /**
     * Set only on API 24 and above; while it is null, isOnline reports online.
     */
    public NetworkState networkState;
    public FlavorBuildConfig flavorBuildConfig;
    public UriUtils uriUtils;
    public LoginRepository authenticationHandler;
    public EmergencyModeHandler emergencyModeHandler;
    public EmergencyModeChecker emergencyModeService;
    public Navigation navigation;
    public AnalyticsLogger logger;
    public CoroutineDispatcher ioDispatcher;
    public CoroutineDispatcher mainDispatcher;
    /**
     * Start URL string from the arguments, read up to three times in onViewCreated.
     */
    public final Lazy startUrl;

    public WebPageFragment() {
        super(0);
        // The view model is scoped through a lazily resolved owner, so no owner lookup happens
        // until viewModel is first read.
        FragmentArgumentsProvider ownerProducer = new FragmentArgumentsProvider(this, 2);
        // One owner lazy is shared by the store, extras and factory producers.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreProducer(1, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DelayedHandlerViewModel.class);
        ViewModelOwnerProducer storeProducer = new ViewModelOwnerProducer(0, owner);
        ViewModelOwnerProducer extrasProducer = new ViewModelOwnerProducer(1, owner);
        FactoryProvider factoryProducer = new FactoryProvider(this, 0, owner);
        // ViewModelLazy receives the class plus the store, factory and extras producers; the store
        // and extras producers differ only in their first argument.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        featureFlagsViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WebPageFragmentArgs.class), new FragmentArgumentsProvider(this, 1));
        // Uses the default synchronized lazy mode, unlike the owner lazy above, which uses NONE.
        startUrl = LazyKt.lazy(new FragmentArgumentsProvider(this, 0));
    }

    /**
     * Back handling and network observation are tied to the fragment's lifecycle, not the view's,
     * so both are set up before any view exists.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        this.onBackPressedHandler = new BackPressedHandler(lifecycle, this);
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        BackPressedHandler handler = this.onBackPressedHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedHandler");
            throw null;
        }
        // With this fragment as lifecycle owner, the dispatcher enables the callback only while
        // the fragment is started and removes it when the fragment is destroyed.
        dispatcher.addCallback(this, handler.callback);
        // Below API 24 no NetworkState is created, so isOnline always returns true and onResume
        // never shows the offline Snackbar.
        if (Build.VERSION.SDK_INT >= 24) {
            (this.networkState = new NetworkState(context)).observe(this, new OnlineStateObserver(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This setting is static on WebView, so it applies to every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        View view = inflater.inflate(2131492913, container, false);
        CoordinatorLayout root = (CoordinatorLayout) view;
        // missingId follows the lookup in progress, refresh layout first and then web view, so the
        // exception names the view that was absent.
        int missingId = 2131296751;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(2131296751);
        if (swipeRefresh != null) {
            missingId = 2131296825;
            WebView webView = (WebView) view.findViewById(2131296825);
            if (webView != null) {
                this.binding = new FragmentWebPageBinding(root, root, swipeRefresh, webView, 3);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }

        // Reached when either lookup returns null; the message carries the resource name of that
        // ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The binding is cleared only here, after onDestroyView has already used it to tear down
        // the WebView.
        super.onDestroy();
        this.binding = null;
    }

    /**
     * Order: both client fields are nulled, the chrome client is detached, then the WebView is
     * destroyed; a new view gets fresh clients in onViewCreated.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.webViewClient = null;
        this.webChromeClient = null;
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.setWebChromeClient(null);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.destroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only an exact TRUE triggers the reload; a null or FALSE value leaves the page as it is.
        if (Intrinsics.areEqual(((MutableLiveData) ((DelayedHandlerViewModel) this.viewModel.getValue()).staleLazy.getValue()).getValue(), Boolean.TRUE)) {
            this.reload2();
        }

        if (!this.isOnline()) {
            FragmentWebPageBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Anchored to the binding's root layout and shown again on every resume while offline.
            Snackbar.make(currentBinding.rootLayout, 2131951749, -2).show();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        WebSettings settings = currentBinding.webView.getSettings();
        // JavaScript has to be on for the pushapp interface added below to be callable from the
        // page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.getSettings().setCacheMode(-1);

        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        String originalUA = currentBinding.webView.getSettings().getUserAgentString();
        FlavorBuildConfig flavorBuildConfig = this.flavorBuildConfig;
        Serializable loggingExtras = null;
        if (flavorBuildConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flavorBuildConfig");
            throw null;
        }
        // Append the app marker and version to the default user agent.
        String newUA = String.format("%s pushvarslings-app/%s (android)", Arrays.copyOf(new Object[]{originalUA, "2.5.17"}, 2));
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // For example, a default agent string A becomes A, a space, the app marker with its
        // version, and then "(android)".
        currentBinding.webView.getSettings().setUserAgentString(newUA);
        // The chrome client gets a reference to this fragment; the same instance is stored and
        // attached to the WebView.
        this.webChromeClient = new WebPageChromeClient(this);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.setWebChromeClient(this.webChromeClient);

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The WebPageHolder is reachable from JavaScript under the name pushapp in pages this
        // WebView loads.
        currentBinding.webView.addJavascriptInterface(new WebPageHolder(this), "pushapp");

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Scroll changes go to ScrollChangeListener, which holds this fragment.
        currentBinding.webView.setOnScrollChangeListener(new ScrollChangeListener(this));

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Pull-to-refresh goes through RefreshListener; reload2 also turns the refreshing
        // indicator on for reloads it starts.
        currentBinding.swipeRefresh.setOnRefreshListener(new RefreshListener(4, this));

        String accessToken;
        // Without a context no token is read, which makes the start URL load without one below.
        if (this.getContext() != null) {
            LoginRepository authenticationHandler = this.authenticationHandler;
            if (authenticationHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authenticationHandler");
                throw null;
            }
            accessToken = authenticationHandler.getAccessToken();
        } else {
            accessToken = null;
        }

        Lazy startUrl = this.startUrl;
        String url;
        // Only a URL on the base URI's host gets the token: with base host h and token t, a start
        // URL on h becomes UriUtils.withToken(t, url), while a URL on another host, or any URL
        // when no token is available, loads unchanged. If both hosts are null, they compare equal.
        if (!Intrinsics.areEqual(Uri.parse((String) startUrl.getValue()).getHost(), this.getUriUtils().baseUri.getHost())) {
            url = (String) startUrl.getValue();
        } else {
            if (accessToken != null) {
                this.getUriUtils();
                url = UriUtils.withToken(accessToken, (String) startUrl.getValue()).toString();
            } else {
                url = null;
            }
            if (url == null) {
                url = (String) startUrl.getValue();
            }
        }

        // openUrl may hand the URL to the shared navigation rule instead of loading it.
        this.openUrl(url);
        DelayedHandlerViewModel pageViewModel = (DelayedHandlerViewModel) this.viewModel.getValue();
        Navigation navigation = this.navigation;
        if (navigation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigation");
            throw null;
        }
        AnalyticsLogger logger = this.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        UriUtils uriUtils = this.getUriUtils();
        LoginRepository authenticationHandler = this.authenticationHandler;
        if (authenticationHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authenticationHandler");
            throw null;
        }
        EmergencyModeHandler emergencyModeHandler = this.emergencyModeHandler;
        if (emergencyModeHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emergencyModeHandler");
            throw null;
        }
        EmergencyModeChecker emergencyModeService = this.emergencyModeService;
        if (emergencyModeService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emergencyModeService");
            throw null;
        }
        BackPressedHandler backPressedHandler = this.onBackPressedHandler;
        if (backPressedHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedHandler");
            throw null;
        }
        CoroutineDispatcher ioDispatcher = this.ioDispatcher;
        if (ioDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ioDispatcher");
            throw null;
        }
        CoroutineDispatcher mainDispatcher = this.mainDispatcher;
        if (mainDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainDispatcher");
            throw null;
        }
        // Receives the same injected services as openUrl, plus the view model and back handler; it
        // is set on the WebView only after the first load has been requested.
        this.webViewClient = new WebPageBindings(this, pageViewModel, navigation, logger, uriUtils, authenticationHandler, emergencyModeHandler, emergencyModeService, backPressedHandler, ioDispatcher, mainDispatcher);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        WebPageBindings client = this.webViewClient;
        Intrinsics.checkNotNull(client);
        currentBinding.webView.setWebViewClient(client);
        // An open event is logged only when the page was opened from a push notification; the
        // extras from the arguments are its data, or an empty map when they are missing.
        if (((WebPageFragmentArgs) this.featureFlagsViewModel.getValue()).fromPush) {
            AnalyticsLogger pushLogger = this.logger;
            if (pushLogger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            LogExtras.Companion companion = LogExtras.Companion;
            Actor actor = Actor.User;
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // The value stored under logging_extras must be a Map, because it is cast to one
                // below.
                loggingExtras = arguments.getSerializable("logging_extras");
            }
            pushLogger.log("READER_OPENED_ARTICLE_FROM_PUSH_NOTIFICATION",
                    ((LogExtras.Companion) null)
                    .ofActor(companion, actor, (Map) (loggingExtras == null ? MapsKt.emptyMap() : loggingExtras), 111));
        }
    }

    public final UriUtils getUriUtils() {
        // Same unset-field check as the other injected fields, kept as a getter because several
        // methods need it.
        UriUtils uriUtils = this.uriUtils;
        if (uriUtils != null) {
            return uriUtils;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("uriUtils");
            throw null;
        }
    }

    public final boolean isFeatureEnabled() {
        // Read from the navigation arguments on each call.
        return ((WebPageFragmentArgs) this.featureFlagsViewModel.getValue()).featureEnabled;
    }

    public final boolean isOnline() {
        // Offline only when the observed value is exactly FALSE; a missing NetworkState or a null
        // value counts as online.
        NetworkState state = this.networkState;
        boolean offline;
        if (state != null) {
            offline = Intrinsics.areEqual(state.getValue(), Boolean.FALSE);
        } else {
            offline = false;
        }

        return !offline;
    }

    @Override
    public final boolean canGoBack2() {
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Answers from the WebView's own back history.
        return currentBinding.webView.canGoBack();
    }

    public final void openUrl(String url) {
        // The URI is first offered to WebClientBase's shared navigation rule, with an empty string
        // as its third argument; the URL is loaded directly only when that rule returns false.
        Intrinsics.checkNotNullParameter(url, "url");
        NavigationHelper navigationHelper = WebClientBase.Companion;
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        WebView webView = currentBinding.webView;
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        Navigation navigation = this.navigation;
        if (navigation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigation");
            throw null;
        }
        UriUtils uriUtils = this.getUriUtils();
        LoginRepository authenticationHandler = this.authenticationHandler;
        if (authenticationHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authenticationHandler");
            throw null;
        }
        EmergencyModeHandler emergencyModeHandler = this.emergencyModeHandler;
        if (emergencyModeHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emergencyModeHandler");
            throw null;
        }
        EmergencyModeChecker emergencyModeService = this.emergencyModeService;
        if (emergencyModeService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emergencyModeService");
            throw null;
        }
        AnalyticsLogger logger = this.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        CoroutineDispatcher ioDispatcher = this.ioDispatcher;
        if (ioDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ioDispatcher");
            throw null;
        }
        CoroutineDispatcher mainDispatcher = this.mainDispatcher;
        if (mainDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainDispatcher");
            throw null;
        }
        if (!navigationHelper.shouldOverrideNavigation(webView, uri, "", navigation, uriUtils, authenticationHandler, emergencyModeHandler, emergencyModeService, logger, ioDispatcher, mainDispatcher)) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.webView.loadUrl(url);
        }
    }

    // Jumps back to the first entry of the web view history.
    @Override
    public final void goBack() {
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        WebBackForwardList history = currentBinding.webView.copyBackForwardList();
        // The negated current index lands on entry 0: at index 3 the call is goBackOrForward(-3),
        // and at index 0 it is a zero step that stays put.
        int steps = -history.getCurrentIndex();
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.goBackOrForward(steps);
    }

    @Override
    public final boolean canScrollUp() {
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // True as soon as the page is scrolled even one pixel down from the top.
        return currentBinding.webView.getScrollY() > 0;
    }

    @Override
    public final void reload2() {
        // Offline calls do nothing at all, so the refresh indicator is neither set nor cleared
        // here.
        if (this.isOnline()) {
            FragmentWebPageBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.swipeRefresh.setRefreshing(true);
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.webView.reload();
        }

    }

    /** OnlineStateObserver's reload of a stale page once back online. */
    public final void reload() {
        this.reload2();
    }

    @Override
    public final void scrollToTop() {
        FragmentWebPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        int[] scrollValues = new int[]{0, 0};
        FragmentWebPageBinding scrollBinding = this.binding;
        Intrinsics.checkNotNull(scrollBinding);
        // The first slot becomes the start value; the second stays 0 and is the end of the
        // animation.
        scrollValues[0] = scrollBinding.webView.getScrollY();
        ObjectAnimator.ofInt(currentBinding.webView, "scrollY", scrollValues).setDuration(300L).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        WebPageChromeClient chromeClient = this.webChromeClient;
        Intrinsics.checkNotNull(chromeClient);
        if (requestCode == 106) {
            // A missing callback throws, so this branch relies on the chrome client having started
            // a file chooser and stored its callback.
            ValueCallback callback = chromeClient.getFilePathCallback();
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filePickerCallback");
                throw null;
            }
            Uri data;
            // A missing intent or missing data (the picker was cancelled) is passed to the page as
            // null, which tells it that no file was chosen.
            if (intent == null || (data = intent.getData()) == null) {
                callback.onReceiveValue(null);
                return;
            }
            Intrinsics.checkNotNull(data);
            // A chosen file reaches the page as a one-element array holding its URI.
            callback.onReceiveValue(new Uri[]{data});
        }
    }

}
