/*
 * Starts MainActivity through the real application under Robolectric, against a NewsStandInServer
 * started once for the class, whose address reaches the app through the newsapp.baseUrl system
 * property. Each test builds the activity, drives the bottom navigation by clicking its items, and
 * runs the main looper for 500 milliseconds after each step so navigation and posted work land.
 * Outcomes are read from the selected nav host's primary fragment, the intents Robolectric records
 * as started, dialogs found by fragment tag, and the analytics events list. Packages the app
 * should launch are registered in Robolectric's package manager before the activity starts.
 */
package no.pririno.newsapp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import navigation.ShareData;
import no.pririno.newsapp.soldator.MyFeedFragment;
import no.pririno.newsapp.stub.NewsStandInServer;
import no.pririno.newsapp.webpage.WebPageFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, the tabs, the outside apps and their dialogs (jobs J1-J5), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package the live sports tab launches when installed, and whose store page it offers
     * otherwise.
     */
    private static final String SPORTS = "no.pririno.direktesport";
    private static NewsStandInServer server;
    private MainActivity activity;
    private BottomNavigationView tabs;

    @BeforeClass
    public static void startServer() {
        // One server for all tests; the property must be set before any activity is built so the
        // app reads this address.
        server = NewsStandInServer.start();
        System.setProperty("newsapp.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearSetting() {
        // Only one test sets this property; clearing it keeps that test's e-reader list from
        // reaching later tests in the same JVM.
        System.clearProperty("newsapp.eReaderApps");
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void start() {
        // Granted before the activity is built, so the app starts with notification permission
        // already held.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.bottom_navigation);
        idle();
    }

    private void idle() {
        // Runs main-looper tasks due within the next 500 ms of Robolectric's clock, including
        // posted navigation work and delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int tabId) {
        activity.findViewById(tabId).performClick();
        idle();
    }

    private Fragment currentScreen() {
        // The screen shown is the primary navigation fragment inside the selected tab's
        // NavHostFragment.
        NavHostFragment host = (NavHostFragment) activity.navigationController.selectedNavHostFragment.getValue();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Registers the package together with a launcher activity, so a launch intent for the package
     * resolves.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private Intent nextStarted() {
        // Takes the oldest recorded started intent; each call consumes one, and null comes back
        // once none remain.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void startShowsTabsAndTheFrontPage() throws Exception {
        start();
        // The application's component must have created the main navigator during start.
        assertNotNull(((NewsApplication) app()).getComponent().mainNavigator.get());
        Menu menu = tabs.getMenu();
        // Four tabs exist, and the varslingssenteret graph is not among them.
        assertEquals(4, menu.size());
        assertNotNull(menu.findItem(R.navigation.home));
        assertNotNull(menu.findItem(R.navigation.myfeed));
        assertNotNull(menu.findItem(R.navigation.norgessporten));
        assertNotNull(menu.findItem(R.id.eavis));
        assertNull(menu.findItem(R.navigation.varslingssenteret));
        assertEquals(R.navigation.home, tabs.getSelectedItemId());
        assertTrue(currentScreen() instanceof WebPageFragment);
    }

    @Test
    public void myFeedThenBackReturnsHome() {
        start();
        tap(R.navigation.myfeed);
        assertEquals(R.navigation.myfeed, tabs.getSelectedItemId());
        assertTrue(currentScreen() instanceof MyFeedFragment);
        boolean logged = false;
        // Each event is an array with its name first; any name containing the my feed tab marker
        // counts.
        for (Object[] event : FirebaseAnalytics.getInstance(app()).events()) {
            logged |= ((String) event[0]).contains("TABBAR-BUTTON-MYFEED");
        }
        assertTrue(logged);
        // Back from my feed's first screen returns to the home tab rather than leaving the app.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.navigation.home, tabs.getSelectedItemId());
        assertTrue(currentScreen() instanceof WebPageFragment);
    }

    @Test
    public void reselectOnTheFrontPageScrollsItUp() {
        start();
        WebView webView = currentScreen().getView().findViewById(R.id.web_view);
        // Scrolled down 800 pixels; tapping the already selected home tab must bring it back to 0.
        webView.scrollTo(0, 800);
        tap(R.navigation.home);
        assertEquals(0, webView.getScrollY());
    }

    @Test
    public void liveSportsOpensTheInstalledApp() {
        install(SPORTS);
        start();
        tap(R.navigation.norgessporten);
        // The launch intent targets the installed package, and the selection stays on home.
        assertEquals(SPORTS, nextStarted().getPackage());
        assertEquals(R.navigation.home, tabs.getSelectedItemId());
    }

    @Test
    public void liveSportsWithoutTheAppOffersItsStorePage() {
        start();
        tap(R.navigation.norgessporten);
        // Without the package installed, the tab shows this install dialog; its positive button
        // opens the store listing for SPORTS.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("install_info_dialog");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + SPORTS, nextStarted().getDataString());
    }

    @Test
    public void eReaderWithTwoAppsListsThemAndOpensThePick() {
        // Comma-separated package names of e-reader apps; with both installed, the tab shows a
        // list dialog.
        System.setProperty("newsapp.eReaderApps", "no.pririno.eavis,no.pririno.eavis.extra");
        install("no.pririno.eavis");
        install("no.pririno.eavis.extra");
        start();
        tap(R.id.eavis);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("list_dialog");
        AlertDialog list = (AlertDialog) dialog.getDialog();
        assertEquals(2, list.getListView().getCount());
        // Clicks position 1, the second entry, which must launch the second package.
        list.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("no.pririno.eavis.extra", nextStarted().getPackage());
    }

    @Test
    public void linksAndSharedTextGoOutside() {
        start();
        activity.navigationController.openUri(activity, Uri.parse("https://other.example/a"));
        assertEquals("https://other.example/a", nextStarted().getDataString());
        Bundle logged = null;
        for (Object[] event : FirebaseAnalytics.getInstance(app()).events()) {
            // Keeps the Bundle of the last SYSTEM_OPEN_EXTERNAL_URL event; it stays null if none
            // was logged, and getString below then throws.
            logged = "SYSTEM_OPEN_EXTERNAL_URL".equals(event[0]) ? (Bundle) event[1] : logged;
        }
        // Only the URI's host is logged, without scheme or path.
        assertEquals("other.example", logged.getString("host"));
        activity.navigationController.shareText(new ShareData("Read this", "Share"));
        Intent chooser = nextStarted();
        // Sharing goes through a system chooser whose wrapped intent carries the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Read this", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
