package callbacks;

import app.topics2.FeedUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.pririno.newsapp.soldator.MyFeedFragment;

import soldator.adapters.FeedAdapter;
import soldator.adapters.TopicsAdapter;

/**
 * Kind 13: each my feed state goes to the lists: its topics to the topics strip (when shown) and
 * its articles to the feed.
 */
public final class FeedCallback implements Function1<Object, Unit> {
    public final MyFeedFragment fragment;
    public final FeedAdapter feedAdapter;
    public final TopicsAdapter topicsAdapter;
    public final int kind;

    public FeedCallback(MyFeedFragment fragment, FeedAdapter feedAdapter, TopicsAdapter topicsAdapter, int kind) {
        this.fragment = fragment;
        this.feedAdapter = feedAdapter;
        this.topicsAdapter = topicsAdapter;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        FeedUiState state = (FeedUiState) value;
        if (topicsAdapter != null) {
            topicsAdapter.submitList(state.topics);
        }
        feedAdapter.submitList(state.articles);
        return Unit.INSTANCE;
    }
}
