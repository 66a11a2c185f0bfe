/*
 * Feeds a RecyclerView with feed articles behind a variable number of header rows counted by
 * headerCount. Position 0 is the horizontal topics strip backed by the nested TopicsAdapter.
 * Position 1, when it is a header, shows either the intro card or the empty state, chosen by a
 * shared-preference flag that defaults to true. Positions from headerCount on are articles, split
 * by whether they have an image. submitList recalculates headerCount only when the list switches
 * between empty and non-empty, and it notifies the added or removed header rows before the parent
 * applies the new list.
 */
package soldator.adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.AnalyticsLogger;

import base.HeaderListAdapter;

import bindings.ArticleCardBinding;

import kotlin.NoWhenBranchMatchedException;

import holders.ArticleViewHolder;
import holders.HolderClickListener;
import holders.ImageArticleViewHolder;
import holders.IntroCardViewHolder;
import holders.StaticViewHolder;
import holders.TextArticleViewHolder;

import lambdas.DispatchLambda;

import listeners.ItemClickListener;

import models.FeedArticle;

import observers.FunctionObserver;

import preferences.PreferenceLiveData;
import app.subscriptions.SubscriptionStore;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.List;

import no.pririno.newsapp.soldator.MyFeedFragment;

public final class FeedAdapter extends HeaderListAdapter {
    public static final FeedAdapterCompanion Companion = new FeedAdapterCompanion();
    /**
     * Kind 0 makes the differ compare FeedArticle items: the same item by id, the same contents by
     * equals.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(0);
    /**
     * Holds the SharedPreferences whose intro-card flag both getItemViewType and submitList read.
     */
    public final SubscriptionStore preferences;
    public final AnalyticsLogger analytics;
    public final TopicsAdapter topicsAdapter;
    public final ItemClickListener onItemClickListener;

    public FeedAdapter(MyFeedFragment fragment, SubscriptionStore amediaSharedPreferences, AnalyticsLogger analyticsLogger, TopicsAdapter topicsAdapter, ItemClickListener onItemClickListener) {
        // Starts with two header rows (the topics strip, then the intro card or the empty state of the
        // still empty list) when a topics adapter is given and none otherwise; submitList adjusts it later.
        super(diffCallback, topicsAdapter == null ? 0 : 2);
        this.preferences = amediaSharedPreferences;
        this.analytics = analyticsLogger;
        this.topicsAdapter = topicsAdapter;
        this.onItemClickListener = onItemClickListener;
        SharedPreferences sharedPreferences = amediaSharedPreferences.sharedPreferences;
        // Observes the shared preferences for as long as the fragment lives.
        LiveData liveData = new PreferenceLiveData(sharedPreferences);
        DispatchLambda callback = new DispatchLambda(12, this);
        liveData.observe(fragment, new FunctionObserver(callback, 2));
    }

    @Override
    public final int getItemViewType(int someInt) {
        ViewType viewType;
        // Headers come first. For example, with headerCount 2, positions 0 and 1 are headers and
        // positions from 2 on are articles.
        if (someInt >= headerCount) {
            FeedArticle article = (FeedArticle) getItem(someInt);
            String imageUrl = article.imageUrl;
            // A null, empty or whitespace-only image URL all select the text-only card.
            if ((imageUrl == null) || StringsKt.isBlank(imageUrl)) {
                viewType = ViewType.ARTICLE_CARD_WITHOUT_IMAGE;
            } else {
                viewType = ViewType.ARTICLE_CARD_WITH_IMAGE;
            }
        } else if (someInt == 0) {
            viewType = ViewType.TOPICS_HEADER;
        } else {
            // The flag defaults to true, so the intro card shows until the key is stored as false.
            boolean showcase = this.preferences.sharedPreferences.getBoolean("should_show_topic_intro_card", true);
            if (showcase) {
                viewType = ViewType.INTRO_CARD_HEADER;
            } else {
                viewType = ViewType.EMPTY_STATE_HEADER;
            }
        }
        // onCreateViewHolder turns this ordinal back into a ViewType through ViewType.entries, so
        // both methods depend on the same enum order.
        return viewType.ordinal();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int someInt) {
        // Only article holders get data; the header holders are used here only to log which header
        // is on screen.
        if (holder instanceof ArticleViewHolder) {
            FeedArticle article = (FeedArticle) getItem(someInt);
            ((ArticleViewHolder) holder).bind(article);
        } else if (holder instanceof IntroCardViewHolder) {
            // A count above headerCount means articles are present, so onboarding is logged.
            // Otherwise the intro card occupies the row where the empty state would have been.
            if (getItemCount() > headerCount) {
                this.analytics.logEvent("SYSTEM_SHOWING-ONBOARDING", null);
            } else {
                this.analytics.logEvent("SYSTEM_EMPTY-STATE-SUPPRESSED-SINCE-INTROCARD-IS-VISIBLE", null);
            }
        } else if (someInt == 1) {
            this.analytics.logEvent("SYSTEM_SHOWING-EMPTY-STATE", null);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int someInt) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewType viewType;
        try {
            // A view type outside the enum's range is reported as IllegalArgumentException instead
            // of an index error.
            viewType = (ViewType) ViewType.entries.get(someInt);
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Unknown view type");
        }
        switch (viewType) {
            case TOPICS_HEADER: {
                View view = layoutInflater.inflate(2131492922, parent, false);
                // The inflated root must itself be the RecyclerView, because it is cast directly
                // below.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                RecyclerView recyclerView = (RecyclerView) view;
                TopicsAdapter topicsAdapter = this.topicsAdapter;
                StaticViewHolder topicsHolder = new StaticViewHolder(recyclerView);
                recyclerView.getContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL with no reverse layout, so the
                // topics scroll sideways.
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), 0, false);
                recyclerView.setLayoutManager(layoutManager);
                // The same TopicsAdapter instance is attached whenever this header is created.
                // When topicsAdapter is null, headerCount stays 0, so this view type is never
                // requested.
                recyclerView.setAdapter(topicsAdapter);
                return topicsHolder;
            }
            case EMPTY_STATE_HEADER: {
                View view = layoutInflater.inflate(2131492919, parent, false);
                return new StaticViewHolder(view);
            }
            case INTRO_CARD_HEADER: {
                View view = layoutInflater.inflate(2131492920, parent, false);
                SubscriptionStore subscription = this.preferences;
                IntroCardViewHolder introCardHolder = new IntroCardViewHolder(view);
                View button = view.findViewById(2131296515);
                // The button's listener receives the subscription store and this holder; what it
                // does on click is not part of this class.
                View.OnClickListener onClickListener = new HolderClickListener(subscription, 0, introCardHolder);
                button.setOnClickListener(onClickListener);
                return introCardHolder;
            }
            case ARTICLE_CARD_WITH_IMAGE: {
                ArticleCardBinding binding = ArticleCardBinding.inflate(layoutInflater, parent);
                return new ImageArticleViewHolder(binding, this.onItemClickListener);
            }
            case ARTICLE_CARD_WITHOUT_IMAGE: {
                ArticleCardBinding binding = ArticleCardBinding.inflate(layoutInflater, parent);
                TextArticleViewHolder articleHolder = new TextArticleViewHolder(binding, this.onItemClickListener);
                ((ImageView) binding.image).setVisibility(8);
                return articleHolder;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void submitList(List someList) {
        AsyncListDiffer differ = this.differ;
        List currentList = differ.getCurrentList();
        // Header rows change only when the list flips between empty and non-empty, and a null new
        // list counts as empty.
        boolean isEmpty = ((Collection) currentList).isEmpty();
        int newCount = 1;
        Collection collection = (Collection) someList;
        boolean oldNotEmpty = !isEmpty;
        boolean newNotEmpty = !((collection == null) || collection.isEmpty());
        if (oldNotEmpty != newNotEmpty) {
            // Holds 1 when the new list is null or empty, and 0 otherwise.
            int newEmpty = ((collection != null) && !collection.isEmpty()) ? 0 : 1;
            // No header rows without topics; two while the intro card or the empty state shows; else one.
            if (this.topicsAdapter == null) {
                newCount = 0;
            } else if (this.preferences.sharedPreferences.getBoolean("should_show_topic_intro_card", true) || newEmpty != 0) {
                newCount = 2;
            }
            int oldCount = headerCount;
            // Example: old list empty, headerCount 2, intro flag false and three new articles give
            // newCount 1 and removedCount 1, so notifyItemRangeRemoved(1, 1) drops the empty-state
            // row.
            int removedCount = oldCount - newCount;
            Adapter observable = this;
            // The header change is notified, and headerCount updated, before the parent's
            // submitList runs, so header rows and article rows never change in the same
            // notification.
            if (removedCount > 0) {
                observable.notifyItemRangeRemoved(oldCount - removedCount, removedCount);
            } else if (removedCount < 0) {
                observable.notifyItemRangeInserted(oldCount, -removedCount);
            }
            headerCount = newCount;
        }
        // The current list here is still the old one, so the event is logged only on the switch
        // from empty to non-empty.
        if (differ.getCurrentList().isEmpty()) {
            if ((collection != null) && !collection.isEmpty()) {
                this.analytics.logEvent("SYSTEM_HIDING-EMPTY-STATE", null);
            }
        }
        super.submitList(someList);
    }
}
