/*
 * Shows an article card and forwards taps: bind stores the article and fills the topic and title
 * views, while the click listener set once in the constructor reads the stored article at tap
 * time, so a recycled card hands over its latest article.
 */
package holders;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ArticleCardBinding;
import listeners.ItemClickListener;
import models.FeedArticle;

/** An article card: its topic and title; a tap hands the article to the listener. */
public abstract class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ArticleCardBinding binding;
    public final ItemClickListener listener;
    public FeedArticle article;

    public ArticleViewHolder(ArticleCardBinding binding, ItemClickListener listener) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
        binding.root.setOnClickListener(view -> {
            // Before the first bind there is no article, so a tap does nothing.
            if (article != null) {
                listener.onItemClick(article);
            }
        });
    }

    public void bind(FeedArticle article) {
        this.article = article;
        binding.topic.setText(article.topicName);
        binding.title.setText(article.title);
    }
}
