/*
 * Tests the front-page web tab. Each test builds MainActivity under Robolectric with an optional
 * login token, finds the WebPageFragment anywhere in the fragment tree, and keeps its WebView and
 * the WebViewClient installed on it. Link handling is exercised by calling
 * shouldOverrideUrlLoading directly with a hand-built main-frame GET request. Outgoing navigation
 * is read back as the next activity intent recorded by the application shadow. Lifecycle cases
 * call the client's callbacks, move the main looper's clock and count reloads on the WebView
 * shadow.
 */
package no.pririno.newsapp.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.di.MainNavigator;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import no.pririno.newsapp.android.MainActivity;
import no.pririno.newsapp.android.NewsApplication;
import no.pririno.newsapp.android.R;
import no.pririno.newsapp.stub.NewsStandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import utils.UriUtils;

/** The front-page tab (jobs J12-J14), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {
    private static NewsStandInServer server;
    private ActivityController<MainActivity> controller;
    private WebView webView;
    private WebViewClient client;

    @BeforeClass
    public static void startServer() {
        server = NewsStandInServer.start();
        System.setProperty("newsapp.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private WebPageFragment start(String token) {
        // A null token leaves the login preferences untouched.
        if (token != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                    .putString("oauth_access_token", token).commit();
        }
        // setup() drives the activity through create, start, resume and visible before the
        // fragment is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        WebPageFragment fragment = find(controller.get().getSupportFragmentManager());
        webView = fragment.binding.webView;
        // Taken from the shadow so the tests can call the client's callbacks as the WebView would.
        client = shadowOf(webView).getWebViewClient();
        // Each getNextStartedActivity call pops one recorded intent. Draining the queue means
        // later checks see only intents caused by the test itself.
        while (startedUrl() != null) { } // drop what the start opened
        return fragment;
    }

    private static WebPageFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth-first through child fragment managers, so the fragment is found even
            // inside a tab's host. The first match in list order wins.
            WebPageFragment found = fragment instanceof WebPageFragment ? (WebPageFragment) fragment : find(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        // Runs only work already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without data gives the text "null" rather than null, because String.valueOf is
        // applied to a null Uri.
        return intent == null ? null : String.valueOf(intent.getData());
    }

    private boolean tap(String url) {
        Uri uri = Uri.parse(url);
        // The request reports a main-frame GET with a user gesture and no headers. The client
        // returns true when it takes the link away from the WebView.
        return client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches by its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void frontPageOpensTheStartAddressWithTheTokenForTheSiteHost() {
        String token = server.addUser("reader-1");
        start(token);
        ShadowWebView shadow = shadowOf(webView);
        // The start address is the base URL with the token appended as the access_token query
        // parameter.
        assertEquals(server.baseUrl() + "?access_token=" + token, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" pushvarslings-app/2.5.17 (android)"));
        assertNotNull(shadow.getJavascriptInterface("pushapp"));
    }

    @Test
    public void anArticleOpenedFromAnotherTabShowsOnTheFrontPage() {
        start(null);
        BottomNavigationView tabs = controller.get().findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.navigation.myfeed);
        idle();
        String article = server.baseUrl() + "/artikkel/1";
        ((MainNavigator) ((NewsApplication) RuntimeEnvironment.getApplication()).getComponent().mainNavigator.get()).showWebPage(article);
        idle();
        // Showing a page while another tab is selected switches back to home and loads the article
        // there.
        assertEquals(R.navigation.home, tabs.getSelectedItemId());
        assertEquals(article, shadowOf(find(controller.get().getSupportFragmentManager()).binding.webView).getLastLoadedUrl());
    }

    @Test
    public void anArticleOpenedOnceTheTabsAreGoneIsDropped() {
        start(null);
        BottomNavigationView tabs = controller.get().findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.navigation.myfeed);
        idle();
        MainNavigator navigator = (MainNavigator) ((NewsApplication) RuntimeEnvironment.getApplication()).getComponent().mainNavigator.get();
        // An empty weak reference makes showWebPage find no bottom navigation, so the selected tab
        // stays myfeed.
        navigator.bottomNavigationView = new WeakReference<>(null);
        navigator.showWebPage(server.baseUrl() + "/artikkel/1");
        assertEquals(R.navigation.myfeed, tabs.getSelectedItemId());
    }

    @Test
    public void linksLoadInsideOrAreRoutedOutside() {
        start(null);
        // false: same-site articles load inside the WebView and start no activity.
        assertFalse(tap(server.baseUrl() + "/artikkel/1"));
        assertEquals(null, startedUrl());
        // Other hosts and the sport page are handed to an outside activity with their exact URL.
        assertTrue(tap("https://other.example/page"));
        assertEquals("https://other.example/page", startedUrl());
        assertTrue(tap(UriUtils.SPORT_PAGE));
        assertEquals(UriUtils.SPORT_PAGE, startedUrl());
        // The site's login path is turned into an authorize request on the server.
        assertTrue(tap(server.baseUrl() + "/aid/login"));
        assertTrue(startedUrl().startsWith(server.baseUrl() + "/api/bifrost/v1/authorize?"));
    }

    @Test
    public void theLoginHostStartsTheAppLoginWithoutAValidToken() throws InterruptedException {
        start(null);
        // The authorize intent appears asynchronously, so this polls every 50 ms for up to 100
        // rounds, about 5 s.
        assertTrue(tap(UriUtils.AUTH_PAGE + "/aid/logg_inn"));
        String url = null;
        for (int i = 0; i < 100 && url == null; i++) {
            Thread.sleep(50);
            idle();
            url = startedUrl();
        }
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/bifrost/v1/authorize?"));
    }

    @Test
    public void backGoesThroughTheHistoryThenToTheTop() {
        start(null);
        ShadowWebView shadow = shadowOf(webView);
        // Three history entries, with doUpdateVisitedHistory reporting /c as the current page.
        for (String page : new String[] {"/a", "/b", "/c"}) shadow.pushEntryToHistory(server.baseUrl() + page);
        client.doUpdateVisitedHistory(webView, server.baseUrl() + "/c", false);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        // After one back press, the current history index is 0.
        assertEquals(0, webView.copyBackForwardList().getCurrentIndex());
        webView.setScrollY(400);
        // With the history spent, back scrolls the page from scrollY 400 to the top. The second of
        // looper time lets the delayed scrolling run.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, webView.getScrollY());
    }

    @Test
    public void offlineShowsTheNoticeAndPullToRefreshDoesNothing() {
        WebPageFragment fragment = start(null);
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Tells every registered network callback that the network was lost, passing null as the
        // network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) callback.onLost(null);
        idle();
        assertTrue(shows(fragment.binding.rootLayout, controller.get().getString(R.string.network_offline)));
        assertFalse(fragment.binding.swipeRefresh.isEnabled());
        // Calling reload2 directly while offline must not reload the WebView.
        fragment.reload2();
        assertEquals(0, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void aStalePageAndADnsFailureReloadOnResume() {
        start(null);
        String url = server.baseUrl();
        client.onPageFinished(webView, url);
        // 119 s after a page finished, a resume does not reload; 2 s later (121 s in total), it
        // does. The staleness limit therefore lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        controller.pause().resume();
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().resume();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client.onPageFinished(webView, url);
        // A host-lookup error after a fresh finish makes the next resume reload, even though the
        // page is not stale.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
        controller.pause().resume();
        assertEquals(2, shadowOf(webView).getReloadInvocations());
    }
}
