/*
 * Binds the text through ArticleViewHolder first, then loads the image; Glide.with(view) ties the
 * load to that view's lifecycle, and into() on a recycled view replaces its earlier request.
 */
package holders;

import com.bumptech.glide.Glide;

import bindings.ArticleCardBinding;
import listeners.ItemClickListener;
import models.FeedArticle;

/** An article card with the article's image, loaded by Glide. */
public final class ImageArticleViewHolder extends ArticleViewHolder {
    public ImageArticleViewHolder(ArticleCardBinding binding, ItemClickListener listener) {
        super(binding, listener);
    }

    @Override
    public void bind(FeedArticle article) {
        super.bind(article);
        Glide.with(binding.image).load(article.imageUrl).centerCrop().into(binding.image);
    }
}
