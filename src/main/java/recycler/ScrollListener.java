package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.pririno.newsapp.soldator.MyFeedFragment;

/**
 * Kind 1: the my feed list. Scrolling down the feed hides the bottom content (the choose-topics
 * button), scrolling up shows it again.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MyFeedFragment fragment = (MyFeedFragment) owner;
        if (fragment.binding == null || dy == 0) {
            return;
        }
        fragment.binding.bottomComposeView.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
    }
}
