package soldator.adapters;

import kotlin.jvm.internal.Intrinsics;

import models.FeedArticle;
import app.topics.Topic;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

// Kind 0 compares feed articles, any other kind compares topics.
public final class ItemDiffCallback extends ItemCallback {
    public final int kind;

    public ItemDiffCallback(int someInt) {
        super();
        this.kind = someInt;
    }

    /**
     * Kind 0 expects both items to be FeedArticle and any other kind Topic; the wrong type throws
     * ClassCastException. Contents are the same when the whole objects are equal.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return ((FeedArticle) oldItem).equals((FeedArticle) newItem);
            default:
                return ((Topic) oldItem).equals((Topic) newItem);
        }
    }

    /**
     * Items are the same when their ids are, with an equality check that accepts nulls.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return Intrinsics.areEqual(((FeedArticle) oldItem).id, ((FeedArticle) newItem).id);
            default:
                return Intrinsics.areEqual(((Topic) oldItem).id, ((Topic) newItem).id);
        }
    }
}
