/*
 * Holds the three views of the activity_main layout. bind is the only way to build one, since the
 * constructor is private; it casts the root and looks up the compose view and the bottom
 * navigation by id.
 */
package no.pririno.newsapp.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import no.pririno.newsapp.android.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout main;
    public final ComposeView composeView;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(LinearLayout rootView, ComposeView composeView, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        // main and getRoot() return the same LinearLayout.
        this.main = rootView;
        this.composeView = composeView;
        this.bottomNavigation = bottomNavigation;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.compose_view),
                rootView.findViewById(R.id.bottom_navigation));
    }
}
