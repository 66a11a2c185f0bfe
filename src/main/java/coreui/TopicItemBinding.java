/*
 * Inflates or wraps an item view and looks up its avatar and title by id once, so holders keep
 * direct references instead of searching the view tree on each bind.
 */
package coreui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import no.pririno.newsapp.android.R;
import no.pririno.newsapp.core.ui.view.CircleImageView;

/** View binding of layout topic_item (one item of the my feed topics strip). */
public final class TopicItemBinding {
    public final View root;
    public final CircleImageView avatar;
    public final TextView title;

    private TopicItemBinding(View root) {
        this.root = root;
        this.avatar = root.findViewById(R.id.avatar);
        this.title = root.findViewById(R.id.title);
    }

    /**
     * Passes false for attachToRoot: the parent only supplies layout params, and the caller adds
     * the view itself.
     */
    public static TopicItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.topic_item, parent, false));
    }

    public static TopicItemBinding bind(View root) {
        return new TopicItemBinding(root);
    }
}
