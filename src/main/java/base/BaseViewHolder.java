package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder that keeps the item it shows, for its click listener. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public Object item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
