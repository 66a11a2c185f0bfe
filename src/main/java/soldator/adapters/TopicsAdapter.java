/*
 * Feeds the horizontal topics strip: two fixed leading entries, add-topic and all-topics, followed
 * by Topic items. View types depend only on position, so positions 0 and 1 are always typed as the
 * fixed entries and every later position as a topic. The fixed holders are filled in once when
 * created, with Unit as their item and a title and icon from resources. Topic holders are filled
 * in on each bind with the topic's name and an avatar loaded through Glide. Each of the three
 * holder kinds gets its own click listener.
 */
package soldator.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseViewHolder;
import base.HeaderListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import coreui.TopicItemBinding;

import kotlin.NoWhenBranchMatchedException;

import com.bumptech.glide.load.resource.gif.GifOptions;

import holders.AddTopicViewHolder;
import holders.AllTopicsViewHolder;
import holders.TopicViewHolder;

import listeners.ItemClickListener;

import app.topics.Topic;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.Unit;

import no.pririno.newsapp.core.ui.view.CircleImageView;

public final class TopicsAdapter extends HeaderListAdapter {
    public static final TopicsAdapterCompanion Companion = new TopicsAdapterCompanion();
    /**
     * Kind 1 makes the differ compare Topic items: the same item by id, the same contents by
     * equals.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(1);
    public final ItemClickListener onAddTopicClickListener;
    public final ItemClickListener onAllTopicsClickListener;
    public final ItemClickListener onTopicClickListener;

    public TopicsAdapter(ItemClickListener onAddTopicClickListener, ItemClickListener onAllTopicsClickListener, ItemClickListener onTopicClickListener) {
        // The two header rows match the two fixed positions that getItemViewType reserves for the
        // add-topic and all-topics entries.
        super(diffCallback, 2);
        this.onAddTopicClickListener = onAddTopicClickListener;
        this.onAllTopicsClickListener = onAllTopicsClickListener;
        this.onTopicClickListener = onTopicClickListener;
    }

    @Override
    public final int getItemViewType(int someInt) {
        TopicViewType topicViewType;
        switch (someInt) {
            case 0:
                topicViewType = TopicViewType.ADD_TOPIC_HEADER;
                return topicViewType.ordinal();
            case 1:
                topicViewType = TopicViewType.ALL_TOPICS_ITEM;
                return topicViewType.ordinal();
            default:
                topicViewType = TopicViewType.TOPIC_ITEM;
                return topicViewType.ordinal();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int someInt) {
        // Only topic items are bound; the fixed header items are set up on creation.
        boolean isNonNull = holder instanceof AddTopicViewHolder;
        // The AddTopicViewHolder test comes first, so such a holder is skipped even if it is also
        // a TopicViewHolder.
        if (!isNonNull && (holder instanceof TopicViewHolder)) {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            Topic topic = (Topic) getItem(someInt);
            // The holder keeps the topic it shows in item, replacing whatever it held before.
            topicHolder.item = topic;
            TopicItemBinding binding = topicHolder.binding;
            TextView textView = (TextView) binding.title;
            String name = topic.name;
            textView.setText(name);
            CircleImageView circleImageView = (CircleImageView) binding.avatar;
            // The topic name also serves as the avatar's content description.
            circleImageView.setContentDescription(name);
            // Glide.with ties the request to the image view, and into replaces any earlier load on
            // that view when the holder is reused. centerCrop fills the avatar, and
            // DISABLE_ANIMATION shows a GIF as a still image.
            RequestManager requestManager = Glide.with(circleImageView);
            BaseRequestOptions options = (RequestBuilder) requestManager.load(topic.imageUrl).centerCrop();
            ((RequestBuilder) options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(circleImageView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int someInt) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TopicViewType topicViewType;
        try {
            // A view type outside TopicViewType's range is reported as IllegalArgumentException.
            topicViewType = (TopicViewType) TopicViewType.entries.get(someInt);
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Unknown view type");
        }
        Unit unit = Unit.INSTANCE;
        switch (topicViewType) {
            case ADD_TOPIC_HEADER: {
                TopicItemBinding binding = TopicItemBinding.inflate(layoutInflater, parent);
                BaseViewHolder addTopicHolder = new AddTopicViewHolder(binding, this.onAddTopicClickListener);
                // The fixed entries have no data, so Unit stands in as their item and
                // onBindViewHolder leaves them untouched.
                addTopicHolder.item = unit;
                TextView textView = (TextView) binding.title;
                String text = addTopicHolder.itemView.getContext().getString(2131951643);
                textView.setText(text);
                CircleImageView circleImageView = (CircleImageView) binding.avatar;
                // Only the two fixed entries set a dash interval; topic avatars created below keep
                // what the layout gives them.
                circleImageView.setBorderDashInterval(14);
                circleImageView.setImageResource(2131165346);
                return addTopicHolder;
            }
            case ALL_TOPICS_ITEM: {
                TopicItemBinding binding = TopicItemBinding.inflate(layoutInflater, parent);
                BaseViewHolder allTopicsHolder = new AllTopicsViewHolder(binding, this.onAllTopicsClickListener);
                allTopicsHolder.item = unit;
                TextView textView = (TextView) binding.title;
                String text = allTopicsHolder.itemView.getContext().getString(2131951645);
                textView.setText(text);
                CircleImageView circleImageView = (CircleImageView) binding.avatar;
                circleImageView.setBorderDashInterval(14);
                circleImageView.setImageResource(2131165338);
                return allTopicsHolder;
            }
            case TOPIC_ITEM: {
                TopicItemBinding binding = TopicItemBinding.inflate(layoutInflater, parent);
                // Topic holders start empty here and are filled in by onBindViewHolder.
                return new TopicViewHolder(binding, this.onTopicClickListener);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
