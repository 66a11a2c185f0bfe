package holders;

import base.BaseViewHolder;
import coreui.TopicItemBinding;
import listeners.ItemClickListener;

/** A subscribed topic of the topics strip (TopicsAdapter binds its name and picture). A tap hands the item to the listener. */
public final class TopicViewHolder extends BaseViewHolder {
    public final TopicItemBinding binding;

    public TopicViewHolder(TopicItemBinding binding, ItemClickListener listener) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(view -> listener.onItemClick(item));
    }
}
