/*
 * Inflates article_card and looks up its image, topic and title views once, keeping them in final
 * fields so a list can bind articles without repeated findViewById calls.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import no.pririno.newsapp.android.R;

/** View binding of layout article_card (one article of the my feed list). */
public final class ArticleCardBinding {
    public final View root;
    public final ImageView image;
    public final TextView topic;
    public final TextView title;

    private ArticleCardBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.topic = root.findViewById(R.id.topic);
        this.title = root.findViewById(R.id.title);
    }

    public static ArticleCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the
        // view itself later.
        return bind(inflater.inflate(R.layout.article_card, parent, false));
    }

    public static ArticleCardBinding bind(View root) {
        return new ArticleCardBinding(root);
    }
}
