package base;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose first headerCount positions are fixed header rows; the submitted items
 * follow them, diffed in the background by an AsyncListDiffer whose updates are shifted past the
 * headers.
 */
public abstract class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int headerCount;
    public final AsyncListDiffer differ;

    public HeaderListAdapter(DiffUtil.ItemCallback diffCallback, int headerCount) {
        this.headerCount = headerCount;
        this.differ = new AsyncListDiffer(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + HeaderListAdapter.this.headerCount, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + HeaderListAdapter.this.headerCount, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + HeaderListAdapter.this.headerCount, toPosition + HeaderListAdapter.this.headerCount);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + HeaderListAdapter.this.headerCount, count, payload);
            }
        }, new AsyncDifferConfig.Builder(diffCallback).build());
    }

    /** The submitted item at an adapter position past the headers. */
    public Object getItem(int position) {
        return differ.getCurrentList().get(position - headerCount);
    }

    @Override
    public int getItemCount() {
        return headerCount + differ.getCurrentList().size();
    }

    public void submitList(List list) {
        differ.submitList(list);
    }
}
