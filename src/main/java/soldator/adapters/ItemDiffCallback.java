package soldator.adapters;

import jvm.Intrinsics;

import models.FeedArticle;
import models.Topic;

import recycler.ItemCallback;

// Kind 0 compares feed articles, any other kind compares topics.
public final class ItemDiffCallback extends ItemCallback {
    public final int kind;

    public ItemDiffCallback(int someInt) {
        super();
        this.kind = someInt;
    }

    /**
     * Kind 0 expects both items to be FeedArticle and any other kind Topic; the wrong type throws
     * ClassCastException. Item identity here is whole-object equals.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return ((FeedArticle) oldItem).equals((FeedArticle) newItem);
            default:
                return ((Topic) oldItem).equals((Topic) newItem);
        }
    }

    /**
     * Contents compare only the id fields, with an equality check that accepts nulls.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return Intrinsics.areEqual(((FeedArticle) oldItem).id, ((FeedArticle) newItem).id);
            default:
                return Intrinsics.areEqual(((Topic) oldItem).id, ((Topic) newItem).id);
        }
    }
}
