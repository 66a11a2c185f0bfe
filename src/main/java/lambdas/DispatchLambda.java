package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import soldator.adapters.FeedAdapter;

/**
 * Kind 12: a preference of the feed changed (the intro card was dismissed). The header rows follow
 * it: with topics, two rows (topics strip, then intro card or empty state) while the intro card is
 * to be shown or the list is empty, else one.
 */
public final class DispatchLambda implements Function1<Object, Unit> {
    public final int kind;
    public final FeedAdapter adapter;

    public DispatchLambda(int kind, FeedAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object changedKey) {
        FeedAdapter adapter = this.adapter;
        int oldCount = adapter.headerCount;
        int newCount = 0;
        if (adapter.topicsAdapter != null) {
            boolean showIntroCard = adapter.preferences.sharedPreferences.getBoolean("should_show_topic_intro_card", true);
            newCount = showIntroCard || adapter.differ.getCurrentList().isEmpty() ? 2 : 1;
        }
        adapter.headerCount = newCount;
        if (newCount < oldCount) {
            adapter.notifyItemRangeRemoved(newCount, oldCount - newCount);
        } else if (newCount > oldCount) {
            adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else if (newCount == 2) {
            // The second row turns from the intro card into the empty state or back.
            adapter.notifyItemChanged(1);
        }
        return Unit.INSTANCE;
    }
}
