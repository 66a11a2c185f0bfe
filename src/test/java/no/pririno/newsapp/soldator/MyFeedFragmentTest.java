/*
 * Drives the my feed tab end to end: each test starts MainActivity through the real application,
 * signed in as a fresh user of a NewsStandInServer shared by the class, opens the tab and waits
 * for the feed's texts to appear. Because loads finish on background threads, waitFor alternates
 * short looper runs with real sleeps until a condition holds or 15 seconds pass. What the screen
 * shows is read by walking the visible TextViews of the selected tab's primary fragment, and items
 * are tapped through the parent of the TextView that shows their text. Compose's UI dispatcher is
 * reset before every test so later tests still recompose.
 */
package no.pririno.newsapp.soldator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.topics.Topic;
import app.topics2.FeedUiState;

import no.pririno.newsapp.android.MainActivity;
import no.pririno.newsapp.android.R;
import no.pririno.newsapp.stub.NewsStandInServer;
import no.pririno.newsapp.webpage.WebPageFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The my feed tab (jobs J15, J16) from the app's start, logged in as a user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MyFeedFragmentTest {
    /**
     * Intro card text, shown until the card is dismissed.
     */
    private static final String INTRO = "My feed gathers the articles of the topics you follow.";
    /**
     * Empty-state text, shown when no topics are followed and the intro card is gone.
     */
    private static final String EMPTY = "Follow topics to see their articles here.";
    private static NewsStandInServer server;
    /**
     * Numbers the users so each test signs in under its own id; the server outlives single tests
     * and keeps earlier users' subscriptions.
     */
    private static int users;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = NewsStandInServer.start();
        System.setProperty("newsapp.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetComposeDispatcher() throws Exception {
        // Runs before any activity of the test starts, so the dispatcher is cleared before the
        // first screen is composed.
        ComposeDispatcherReset.reset();
    }

    /** Starts the app logged in as a new user who follows the topics (no first-sync default), and opens my feed. */
    private void openMyFeed(String... topicIds) {
        String uuid = "feed-user-" + ++users;
        // Subscriptions are set on the server before sign-in, so the first load already sees them.
        server.setSubscriptions(uuid, "mittje", Arrays.asList(topicIds));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The new user's access token, written before the activity is built so the app starts
        // signed in.
        app.getSharedPreferences("login", 0).edit().putString("oauth_access_token", server.addUser(uuid)).commit();
        app.getSharedPreferences("no.nyhetsvarsel.amedia", 0).edit().putBoolean("is_first_yggdrasil_sync", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The tab item's view id is the my feed graph id, so clicking it selects the tab.
        activity.findViewById(R.navigation.myfeed).performClick();
        idle();
    }

    private void idle() {
        // Runs main-looper tasks due within 100 ms of Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void waitFor(String what, BooleanSupplier done) {
        // A wall-clock limit, because background network work runs on real threads, not on
        // Robolectric's clock.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure lists the screen's texts to show what was there instead.
                throw new AssertionError("timed out waiting for " + what + "; screen shows " + texts());
            }
            idle();
            try {
                // The real sleep lets background threads post their results for the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.navigationController.selectedNavHostFragment.getValue();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Gives an empty list while the fragment has no view.
        collect(screen().getView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every visible TextView counts, empty text included, in layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the list item (card or strip item) that shows the text. */
    private void tapItemWithText(String text) {
        List<View> found = new ArrayList<>();
        find(screen().getView(), text, found);
        // performClick returns true only if the parent has a click listener, so this also checks
        // the item is tappable; with no match, get(0) throws.
        assertTrue(((View) found.get(0).getParent()).performClick());
    }

    private static void find(View view, String text, List<View> found) {
        // Visibility is not checked here, unlike collect.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void followedTopicsAndTheirArticlesShowAndTheIntroCardCanBeDismissed() {
        openMyFeed("e2", "e3");
        assertTrue(screen() instanceof MyFeedFragment);
        // With e2 and e3 followed, both topic names, one article of each, the strip's two buttons
        // and the intro all show.
        waitFor("both topics and their articles", () -> texts().containsAll(Arrays.asList(
                "Add topic", "All topics", "Sport", "Kultur", "Seier i hjemmekampen", "Festivalen får ny sjef", INTRO)));
        // Texts of topics not followed must not appear.
        assertFalse(texts().contains("Ny bro åpner i sentrum"));
        assertFalse(texts().contains("Lokale nyheter"));

        // Dismissing the intro keeps the feed, so the empty state must not show.
        activity.findViewById(R.id.intro_card_button).performClick();
        waitFor("the intro card to go", () -> !texts().contains(INTRO));
        assertTrue(texts().containsAll(Arrays.asList("Sport", "Seier i hjemmekampen", "Festivalen får ny sjef")));
        assertFalse(texts().contains(EMPTY));
    }

    @Test
    public void aTopicKeepsItsEarlierPictureWhenItsArticlesNowHaveNone() {
        openMyFeed("e3");
        // The state is set directly, as if a load had given the topic a picture, without going
        // through the server.
        MutableLiveData<FeedUiState> state = ((MyFeedFragment) screen()).getViewModel().getMutableState();
        waitFor("the topic's articles", () -> !state.getValue().articlesByTopic.isEmpty());
        FeedUiState loaded = state.getValue();
        Topic topic = loaded.topics.get(0);
        String picture = server.baseUrl() + "/img/a2.png";
        // Copies the topic with the picture URL and an empty articlesByTopic map, so the wait
        // below passes only after a fresh load.
        state.setValue(new FeedUiState(loaded.valid, false, null, Collections.singletonList(new Topic(topic.id, topic.name,
                topic.description, topic.source, true, topic.silent, picture, false)), loaded.articles, loaded.relatedArticles, Collections.emptyMap()));
        // Stopping and restarting the activity makes the feed load again from the server.
        controller.stop().start();
        waitFor("the topic's articles again", () -> !state.getValue().articlesByTopic.isEmpty());
        // The reloaded topic still carries the picture set before.
        assertEquals(picture, state.getValue().topics.get(0).imageUrl);
    }

    @Test
    public void withoutTopicsTheIntroCardThenTheEmptyStateShows() {
        openMyFeed();
        // The articles request must also have reached the server, so the intro is seen after a
        // real load.
        waitFor("the feed to load", () -> server.requests().contains("GET /api/articles") && texts().contains(INTRO));
        assertTrue(texts().containsAll(Arrays.asList("Add topic", "All topics")));

        activity.findViewById(R.id.intro_card_button).performClick();
        // With nothing followed and the intro gone, the empty state takes its place.
        waitFor("the empty state", () -> texts().contains(EMPTY));
        assertFalse(texts().contains(INTRO));
    }

    @Test
    public void tappingAnArticleOpensItsAddressInTheWebPage() {
        openMyFeed("e2");
        waitFor("the article", () -> texts().contains("Seier i hjemmekampen"));
        tapItemWithText("Seier i hjemmekampen");
        waitFor("the web page", () -> screen() instanceof WebPageFragment);
        // Robolectric records the last URL loaded into the WebView.
        String loaded = shadowOf(((WebPageFragment) screen()).binding.webView).getLastLoadedUrl();
        // The message is the loaded URL; startsWith allows anything after the article path.
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "/artikkel/a2"));
    }

    @Test
    public void addTopicOpensTheTopicSettingsInTheMyFeedTab() {
        openMyFeed("e2");
        // "Add topic" sits in the topics strip.
        waitFor("the topics strip", () -> texts().contains("Add topic"));
        tapItemWithText("Add topic");
        waitFor("the topic settings", () -> screen() instanceof TopicsSettingsFragment);
        // The settings open inside my feed's navigation, so the selected tab stays my feed.
        assertEquals(R.navigation.myfeed, activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation).getSelectedItemId());
    }

    /**
     * A smaller screen than the class default, so three topics' articles overflow and the list can
     * scroll 600 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reselectingTheTabScrollsTheFeedToTheTop() {
        openMyFeed("e1", "e2", "e3");
        waitFor("the articles", () -> texts().contains("Ny bro åpner i sentrum"));
        RecyclerView list = ((MyFeedFragment) screen()).binding.recyclerView;
        list.scrollBy(0, 600);
        idle();
        // Confirms the scroll really moved before the reselect.
        assertTrue(list.computeVerticalScrollOffset() > 0);
        // Clicking the already selected tab is a reselect.
        activity.findViewById(R.navigation.myfeed).performClick();
        waitFor("the top of the feed", () -> list.computeVerticalScrollOffset() == 0);
        assertTrue(screen() instanceof MyFeedFragment);
    }

    @Test
    public void withoutALoginTheTopPromptStartsTheLogin() {
        // No token is stored in this test, so the app starts signed out.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.navigation.myfeed).performClick();
        waitFor("the intro card", () -> texts().contains(INTRO));
        MyFeedFragment feed = (MyFeedFragment) screen();
        // The Compose view at the top of the feed that holds the login prompt.
        View prompt = feed.binding.topComposeView;
        // The prompt, not the 4dp progress bar it replaces.
        float minHeight = 20 * prompt.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; the prompt counts as shown once the view is taller than that and the
        // view model reports the login as not valid.
        waitFor("the login prompt", () -> Boolean.FALSE.equals(feed.getViewModel().getState().getValue().valid) && prompt.getHeight() > minHeight);
        // Loading has finished by the time the prompt shows.
        assertFalse(feed.getViewModel().getState().getValue().loading);
        long now = SystemClock.uptimeMillis();
        float x = prompt.getWidth() / 2f;
        float y = prompt.getHeight() / 2f;
        // A down and an up at the same centre point, 50 ms apart, make a tap.
        prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        prompt.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One-element array so the lambda can keep the intent it polls for.
        Intent[] login = new Intent[1];
        waitFor("the login page", () -> (login[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The started intent opens the server's authorize endpoint.
        assertTrue(login[0].getDataString().startsWith(server.baseUrl() + "/api/bifrost/v1/authorize?"));
    }
}
