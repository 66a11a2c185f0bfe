/*
 * Drives the topic settings screen end to end under Robolectric. Each test seeds the server with a
 * new user's subscriptions, writes the login token and first-sync flag to shared preferences,
 * starts MainActivity and then polls until the expected screen, Compose semantics or server state
 * appears. Interaction goes through the Compose semantics tree rather than views: nodes() flattens
 * it, text(), switches(), node() and teamSwitch() pick entries from it, and tap() invokes the
 * nearest click action. waitFor() alternates idle() with a real sleep, because the sync work
 * finishes on other threads and has to post back. One server is started for the whole class and
 * shared by all its tests.
 */
package no.pririno.newsapp.soldator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import no.pririno.newsapp.android.MainActivity;
import no.pririno.newsapp.android.R;
import no.pririno.newsapp.stub.NewsStandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The topic settings and push topics (jobs J17-J20), from the app's start, logged in as a stand-in server user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TopicsSettingsFragmentTest {
    private static NewsStandInServer server;
    private static int users;
    private String uuid;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = NewsStandInServer.start();
        // Set once for the class, before any test builds MainActivity, so every test's app sees
        // the same server address.
        System.setProperty("newsapp.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetComposeDispatcher() throws Exception {
        ComposeDispatcherReset.reset();
    }

    /** Lets the app's pending main-thread work (a Compose frame) run before the next test's app starts. */
    @After
    public void settle() {
        // Ten rounds of 100 ms, so up to a second of scheduled main-thread work runs. Each round
        // also re-sends snapshot apply notifications, which a single longer idle would do only
        // once.
        for (int i = 0; i < 10; i++) {
            idle();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app logged in as a new user who follows the topics. */
    private void start(boolean firstSync, String... topicIds) {
        // The counter is static and pre-incremented, so the first call gives settings-user-1 and
        // each later call in the class gets a new id. This keeps one test's server subscriptions
        // out of the next.
        uuid = "settings-user-" + ++users;
        // Seeded under the "mittje" key before the app starts, so the first sync already sees
        // them. With no topic ids the list is empty.
        server.setSubscriptions(uuid, "mittje", Arrays.asList(topicIds));
        // Granted before launch. The notifications-off test instead turns notifications off
        // through the NotificationManager shadow.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // addUser returns the uuid's token. commit() writes synchronously, so the token is stored
        // before MainActivity is built.
        app().getSharedPreferences("login", 0).edit().putString("oauth_access_token", server.addUser(uuid)).commit();
        // Only theFirstSyncOfAUserWithoutTopicsStoresTheSilentDefault passes true; every other
        // test starts with false.
        app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).edit().putBoolean("is_first_yggdrasil_sync", firstSync).commit();
        // setup() moves the activity through create, start, post-create, resume and visible, and
        // the idle then runs the first posted work.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** From my feed's "Add topic" to the topic settings, loaded. */
    private void openSettings(String... topicIds) {
        // Always a non-first sync, so the seeded topics are what the app syncs.
        start(false, topicIds);
        // The stored login is verified (user id stored) and the push topics synced before the user goes on.
        waitFor("the login's push sync", () -> app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).getStringSet("firebase_subscriptions", null) != null);
        // The bottom-navigation item carries the myfeed graph's id, so clicking the view found by
        // that id switches tabs.
        activity.findViewById(R.navigation.myfeed).performClick();
        // The click below goes to the label's parent rather than the TextView itself.
        waitFor("my feed's topics strip", () -> screen() instanceof MyFeedFragment && viewWithText(screen().getView(), "Add topic") != null);
        ((View) viewWithText(screen().getView(), "Add topic").getParent()).performClick();
        // The Kultur entry showing is taken as the sign that the topic list has composed.
        waitFor("the topic settings", () -> screen() instanceof TopicsSettingsFragment && node("Kultur") != null);
        // Also waits on the view model's flag, so each test starts from a finished load rather
        // than only from a drawn node.
        waitFor("the loading to end", () -> !settings().getViewModel().getState().isLoading);
    }

    private void idle() {
        // As Compose's own test rule does: hand the state writes of background threads to the composition.
        Snapshot.Companion.sendApplyNotifications();
        // Advances the main looper's clock by 100 ms and runs everything that falls due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void waitFor(String what, BooleanSupplier done) {
        // The limit is 15 s of wall-clock time. Each round moves looper time by 100 ms and real
        // time by at least 20 ms.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The message includes describe(), so a timeout shows which screen was up and what
                // it showed.
                throw new AssertionError("timed out waiting for " + what + "; screen " + describe());
            }
            idle();
            // A real sleep gives background threads time to finish and post back before the next
            // check.
            SystemClock.sleep(20);
        }
    }

    private String describe() {
        Fragment screen = screen();
        List<String> shown = new ArrayList<>();
        if (screen instanceof TopicsSettingsFragment && screen.getView() != null) {
            for (SemanticsNode node : nodes()) {
                // Each entry is the node's text, with "/true" or "/false" appended when the node
                // is a switch.
                shown.add(text(node) + (switches().contains(node) ? "/" + isChecked(node) : ""));
            }
        }
        // The view model state is appended only for TopicsSettingsFragment, because settings()
        // casts to it.
        return screen + " shows " + shown + (screen instanceof TopicsSettingsFragment ? " state " + settings().getViewModel().getState() : "");
    }

    private Fragment screen() {
        // Reads the currently selected tab's host from the activity's navigation controller and
        // returns that host's primary navigation fragment.
        NavHostFragment host = (NavHostFragment) activity.navigationController.selectedNavHostFragment.getValue();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private TopicsSettingsFragment settings() {
        // Throws ClassCastException if another screen is up, so callers first wait for screen() to
        // be a TopicsSettingsFragment.
        return (TopicsSettingsFragment) screen();
    }

    private static View viewWithText(View view, String text) {
        // Depth-first and pre-order with exact full-text equality. A matching view wins over its
        // children, and the first match in child order is returned.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The settings' Compose content (its AndroidComposeView). */
    private View composeRoot() {
        // The ComposeView's first child is the view that nodes() casts to RootForTest.
        return ((ViewGroup) settings().binding.settingsComposeView).getChildAt(0);
    }

    /** The Compose nodes on screen (the merged semantics tree, as a screen reader sees it). */
    private List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(((RootForTest) composeRoot()).getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        // Pre-order, so a parent comes before its children; switches() keeps this order.
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static String text(SemanticsNode node) {
        List<?> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        List<?> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // Both lists are rendered with List.toString(). A text of Kultur becomes "[Kultur]", a
        // node with both text and description becomes "[a][b]", and a node with neither gives "".
        // node() and teamSwitch() match against this bracketed form.
        return (text == null ? "" : text.toString()) + (description == null ? "" : description.toString());
    }

    /** The first node whose text or description starts with the text. */
    private SemanticsNode node(String text) {
        for (SemanticsNode node : nodes()) {
            // The leading "[" anchors the match at the start of the first entry. For example,
            // "Kultur" matches "[Kultur]" and any longer text beginning with Kultur, but not text
            // that only contains it later.
            if (text(node).startsWith("[" + text)) {
                return node;
            }
        }
        return null;
    }

    private static boolean isChecked(SemanticsNode node) {
        // Off, Indeterminate and a missing state all count as unchecked.
        return SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On;
    }

    /** The switches on screen, in order. */
    private List<SemanticsNode> switches() {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes()) {
            // Any node with a toggleable state counts, whatever its role.
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null) {
                found.add(node);
            }
        }
        return found;
    }

    /** The follow switch of the team. */
    private SemanticsNode teamSwitch(String team) {
        for (SemanticsNode node : switches()) {
            // Exact match on the bracketed text, unlike node()'s prefix match, so a team whose
            // name begins with another team's name is not picked by mistake.
            if (text(node).equals("[" + team + "]")) {
                return node;
            }
        }
        return null;
    }

    /** Clicks the node, or the clickable that holds it, as a tap would. */
    private void tap(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click;
        // Walks up through the parents until one has an onClick action. If no node up to the root
        // has one, getParent() returns null and the next getConfig() call throws a
        // NullPointerException.
        while ((click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick())) == null) {
            node = node.getParent();
        }
        // The click action must return true; the node's text is the failure message.
        assertTrue(text(node), click.getAction().invoke());
        idle();
    }

    private Set<String> pushTopics() {
        return FirebaseMessaging.getInstance().topics();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void subscribingThenSilencingATopicChangesPushTheServerAndTheSwitches() {
        // Follows only e2, so e3 starts out unsubscribed.
        openSettings("e2");
        assertEquals(app().getString(R.string.topics_settings_title), String.valueOf(settings().binding.toolbar.getTitle()));
        // The login sync must already have stored an FCM token.
        assertNotNull(app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).getString("fcm_token", null));
        tap(node("Kultur"));
        // Expanding Kultur shows two switches. Index 0 is used as the follow switch and index 1 as
        // the notification switch.
        waitFor("the topic's switches", () -> switches().size() == 2);
        assertFalse(isChecked(switches().get(0)));

        tap(switches().get(0));
        // Following subscribes e3 for push and stores it on the server as false. Silencing, below,
        // flips the value to true.
        waitFor("the subscription", () -> pushTopics().contains("e3") && Boolean.FALSE.equals(server.subscriptions(uuid, "mittje").get("e3")));
        // Following also turns the notification switch on.
        waitFor("the switch", () -> switches().size() == 2 && isChecked(switches().get(0)) && isChecked(switches().get(1)));
        // Subscribing creates a notification channel named by the topic id.
        assertNotNull(notifications().getNotificationChannel("e3"));
        assertTrue(server.subscriptions(uuid, "mittje").containsKey("e2"));

        tap(switches().get(1));
        // Silencing removes the push topic but keeps the server entry, now set to true.
        waitFor("the silencing", () -> !pushTopics().contains("e3") && Boolean.TRUE.equals(server.subscriptions(uuid, "mittje").get("e3")));
        waitFor("the notification switch", () -> !isChecked(switches().get(1)) && isChecked(switches().get(0)));
    }

    @Test
    public void withNotificationsOffTheDialogLeadsToTheSettingsAndTheChoiceIsAppliedOnReturn() {
        openSettings();
        // With notifications disabled, the pause/resume cycle makes the fragment check again,
        // after which the snackbar is shown or queued.
        shadowOf(notifications()).setNotificationsEnabled(false);
        settings().onPause();
        settings().onResume();
        assertTrue(settings().notificationSnackbar.isShownOrQueued());
        tap(node("Kultur"));
        waitFor("the topic's switches", () -> switches().size() == 2);
        tap(switches().get(0));
        // With notifications off, the follow switch opens a dialog fragment under this tag instead
        // of subscribing.
        waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("topic_settings_fragment_open_notification_settings") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("topic_settings_fragment_open_notification_settings");
        // One more idle lets the dialog's views exist before their text is searched.
        idle();
        assertTrue(viewWithText(dialog.getDialog().getWindow().getDecorView(), "Notifications are off") != null);

        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts the app-notification settings screen. The tapped choice is
        // held in pendingSelection until the user returns.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertNotNull(settings().pendingSelection.getValue());

        // On return with notifications enabled, the stop/start cycle applies the held choice and
        // clears pendingSelection.
        shadowOf(notifications()).setNotificationsEnabled(true);
        settings().onStop();
        settings().onStart();
        waitFor("the choice applied", () -> settings().pendingSelection.getValue() == null && pushTopics().contains("e3")
                && server.subscriptions(uuid, "mittje").containsKey("e3"));
    }

    @Test
    public void followingAFootballTeamSubscribesItAndSyncsIt() {
        openSettings();
        tap(node("Football"));
        // teamSwitch needs the exact name, so this waits until the team list has composed.
        waitFor("the teams", () -> teamSwitch("Fjordby IL") != null);
        assertFalse(isChecked(teamSwitch("Fjordby IL")));
        tap(teamSwitch("Fjordby IL"));
        // The team's push topic and its server entry both use the id t-101.
        waitFor("the team followed", () -> pushTopics().contains("t-101") && server.subscriptions(uuid, "mittje").containsKey("t-101"));
        waitFor("the switch", () -> isChecked(teamSwitch("Fjordby IL")));
        // One followed team gives exactly one football item in the state.
        assertEquals(1, settings().getViewModel().getState().footballItems.size());
    }

    @Test
    public void aFailedSyncRestoresTheTeam() {
        openSettings();
        tap(node("Football"));
        waitFor("the teams", () -> teamSwitch("Dalen FK") != null);
        // With the token removed, the sync triggered by the tap below runs without a login.
        app().getSharedPreferences("login", 0).edit().remove("oauth_access_token").commit();
        tap(teamSwitch("Dalen FK"));
        // t-102 still reaches the push topics before the state is refreshed.
        waitFor("the refresh", () -> pushTopics().contains("t-102") && !settings().getViewModel().getState().isLoading);
        // An extra idle lets the restored state reach the composition before the switch is read.
        idle();
        assertFalse(isChecked(teamSwitch("Dalen FK")));
        assertTrue(settings().getViewModel().getState().footballItems.isEmpty());
        // After the failed sync, the switch is off, no football item remains and the server never
        // received t-102, even though t-102 stays among the push topics.
        assertFalse(server.subscriptions(uuid, "mittje").containsKey("t-102"));
    }

    @Test
    public void afterLoginPushTopicsFollowTheServerAndStaleOnesAreDropped() {
        // Leftover state from before login: a push topic, its channel and the stored set all name
        // e5, which the server does not list for the new user.
        FirebaseMessaging.getInstance().subscribeToTopic("e5");
        notifications().createNotificationChannel(new NotificationChannel("e5", "Politikk", NotificationManager.IMPORTANCE_DEFAULT));
        app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).edit()
                .putStringSet("firebase_subscriptions", Collections.singleton("e5")).commit();
        start(false, "e2", "e3");
        // After login, the push topics become exactly e2 and e3, and e5's channel is deleted.
        waitFor("the push topics", () -> pushTopics().equals(new HashSet<>(Arrays.asList("e2", "e3")))
                && notifications().getNotificationChannel("e5") == null);
        assertNotNull(notifications().getNotificationChannel("e2"));
        assertNotNull(notifications().getNotificationChannel("e3"));
        // The stored set is also waited for until it matches the server's topics.
        waitFor("the store", () -> new HashSet<>(Arrays.asList("e2", "e3")).equals(
                app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).getStringSet("firebase_subscriptions", null)));
    }

    @Test
    public void theFirstSyncOfAUserWithoutTopicsStoresTheSilentDefault() {
        // A user with no topics, on a first sync.
        start(true);
        // The server must end with only e1 set to true, and the first-sync flag must be cleared.
        // Its default here is true, so an absent flag fails the wait.
        waitFor("the default topic", () -> server.subscriptions(uuid, "mittje").equals(Collections.singletonMap("e1", true))
                && !app().getSharedPreferences("no.nyhetsvarsel.amedia", 0).getBoolean("is_first_yggdrasil_sync", true));
        idle();
        // An entry stored as true is not subscribed for push, matching the silenced state in the
        // first test.
        assertFalse(pushTopics().contains("e1"));
    }
}
