package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A header row whose view is set up once when it is created (the topics strip, the empty state). */
public final class StaticViewHolder extends RecyclerView.ViewHolder {
    public StaticViewHolder(View itemView) {
        super(itemView);
    }
}
