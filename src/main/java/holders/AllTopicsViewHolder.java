package holders;

import base.BaseViewHolder;
import coreui.TopicItemBinding;
import listeners.ItemClickListener;

/** The topics strip's fixed all-topics item. A tap hands the item to the listener. */
public final class AllTopicsViewHolder extends BaseViewHolder {
    public final TopicItemBinding binding;

    public AllTopicsViewHolder(TopicItemBinding binding, ItemClickListener listener) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(view -> listener.onItemClick(item));
    }
}
