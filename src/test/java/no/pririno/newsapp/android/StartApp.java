/*
 * Runs the app once for viewing rather than checking: starts a NewsStandInServer, applies the
 * optional start.* system properties, launches MainActivity, moves to the chosen tab, then saves a
 * PNG screenshot and prints the tabs, the shown screen's texts and web page address, any dialog,
 * and the logged analytics events. What the app reads at start, the server address and the login
 * token, is written before the activity is built. settle runs between steps so background network
 * results reach the UI before the next step or the capture.
 */
package no.pririno.newsapp.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import no.pririno.newsapp.stub.NewsStandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the app in its host, Robolectric, against the stand-in server. Not part of the test
 * suite (pom.xml leaves it out); run with {@code mvn -q test -Dtest=StartApp [-Dstart.tab=myfeed|settings]
 * [-Dstart.emergency=VALUE] [-Dstart.topics=e1,e2]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server lives only for this run and is stopped at the end.
        NewsStandInServer server = NewsStandInServer.start();
        System.setProperty("newsapp.baseUrl", server.baseUrl());
        String emergency = System.getProperty("start.emergency");
        // Handed to the server as given.
        if (emergency != null) server.setEmergency(emergency);
        String topics = System.getProperty("start.topics");
        if (topics != null) {
            // a signed-in reader who follows these topics
            String uuid = "reader-1";
            // The server creates the user and returns an access token; storing it under
            // oauth_access_token in the "login" preferences makes the app start signed in.
            String token = server.addUser(uuid);
            // For example -Dstart.topics=e1,e2 gives the list [e1, e2].
            server.setSubscriptions(uuid, "mittje", Arrays.asList(topics.split(",")));
            RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                    .edit().putString("oauth_access_token", token).commit();
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // Any value other than home opens my feed; only "settings" goes on to the topic settings
        // screen.
        String tab = System.getProperty("start.tab", "home");
        if (!tab.equals("home")) {
            tabs.setSelectedItemId(R.navigation.myfeed);
            settle();
            if (tab.equals("settings")) {
                // The activity's primary navigation fragment is taken as the my feed host here.
                NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
                host.getNavController().navigate(R.id.topics_settings);
                settle();
            }
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view, whose size the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // White background, so areas nothing draws on show white in the PNG instead of
        // transparent.
        bitmap.eraseColor(Color.WHITE);
        screen.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, so it is drawn separately over the activity's image.
        if (dialog != null && dialog.isShowing()) dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        // Relative to the process's working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Stand-in server: " + server.baseUrl() + " (calls: " + server.requests() + ")");
        Menu menu = tabs.getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // The checked item goes in brackets and the others stay plain, joined by " | "; with
            // items A, B, C and B selected, the line reads A | [B] | C.
            titles.append(menu.getItem(i).isChecked() ? "[" + menu.getItem(i).getTitle() + "]" : menu.getItem(i).getTitle());
            titles.append(i + 1 < menu.size() ? " | " : "");
        }
        System.out.println("Tabs: " + titles);
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The screen is the primary fragment inside the activity's primary nav host, or "none" if
        // either is missing.
        Fragment current = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        System.out.println("Screen: " + (current == null ? "none" : current.getClass().getSimpleName()));
        if (current != null && current.getView() != null) describe(current.getView());
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            describe(dialog.getWindow().getDecorView());
        }
        System.out.println("Analytics events (the tracker's service stand-in):");
        // Each event prints as its name followed by its parameters.
        for (Object[] event : FirebaseAnalytics.getInstance(activity).events()) System.out.println("  " + event[0] + " " + event[1]);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /** Runs the main looper while the app's background work (network calls) comes back. */
    private static void settle() throws InterruptedException {
        // 40 rounds of idle plus a real 50 ms sleep, about 2 seconds, give background threads time
        // to post results that the next idle then runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void describe(View view) {
        // Hidden views and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        // WebView is itself a ViewGroup, so it is checked first: its address is printed and its
        // children are not visited.
        if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i));
        }
    }
}
