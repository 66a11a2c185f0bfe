/*
 * Holds typed references to the fragment_topics views: inflate inflates the layout without
 * attaching it, then bind casts the root and finds the toolbar, the three Compose views and the
 * list by id in one pass. Callers read these fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import no.pririno.newsapp.android.R;

/** View binding of layout fragment_topics (the my feed and topic settings screens). */
public final class FragmentTopicsBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final ComposeView topComposeView;
    public final ComposeView settingsComposeView;
    public final RecyclerView recyclerView;
    public final ComposeView bottomComposeView;

    private FragmentTopicsBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.topComposeView = root.findViewById(R.id.top_compose_view);
        this.settingsComposeView = root.findViewById(R.id.settings_compose_view);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.bottomComposeView = root.findViewById(R.id.bottom_compose_view);
    }

    public static FragmentTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_topics, parent, false));
    }

    /**
     * The cast requires the layout's root to be a CoordinatorLayout; any other root view throws
     * ClassCastException here.
     */
    public static FragmentTopicsBinding bind(View root) {
        return new FragmentTopicsBinding((CoordinatorLayout) root);
    }
}
