package holders;

import android.view.View;

import app.subscriptions.SubscriptionStore;

/**
 * Kind 0: the intro card's button. It stores that the card is dismissed; the feed adapter observes
 * the preferences and redraws its header rows.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final SubscriptionStore store;
    public final int kind;
    public final IntroCardViewHolder holder;

    public HolderClickListener(SubscriptionStore store, int kind, IntroCardViewHolder holder) {
        this.store = store;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        store.sharedPreferences.edit().putBoolean("should_show_topic_intro_card", false).apply();
    }
}
