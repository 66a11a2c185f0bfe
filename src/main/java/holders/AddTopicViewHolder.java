package holders;

import base.BaseViewHolder;
import coreui.TopicItemBinding;
import listeners.ItemClickListener;

/** The topics strip's fixed add-topic item. A tap hands the item to the listener. */
public final class AddTopicViewHolder extends BaseViewHolder {
    public final TopicItemBinding binding;

    public AddTopicViewHolder(TopicItemBinding binding, ItemClickListener listener) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(view -> listener.onItemClick(item));
    }
}
