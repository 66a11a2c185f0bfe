package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The my feed intro card row; its button dismisses it (HolderClickListener). */
public final class IntroCardViewHolder extends RecyclerView.ViewHolder {
    public IntroCardViewHolder(View itemView) {
        super(itemView);
    }
}
