package holders;

import bindings.ArticleCardBinding;
import listeners.ItemClickListener;

/** An article card without an image (FeedAdapter hides the card's image view). */
public final class TextArticleViewHolder extends ArticleViewHolder {
    public TextArticleViewHolder(ArticleCardBinding binding, ItemClickListener listener) {
        super(binding, listener);
    }
}
