/*
 * Horizontal bucket row. It supplies a horizontal CustomLinearLayoutManager and no item
 * decoration, and leaves the banner at its laid-out height and hidden.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

/**
 * ViewHolder class for a horizontal bucket.
 */
public class HorizontalBucketHolder extends BucketViewHolder {
    /**
     * Instantiates a new Bucket viewholder
     * @param itemView the item view
     */
    public HorizontalBucketHolder(View itemView) {
        super(itemView);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null tells setupRecyclerView to add no decoration.
        return null;
    }

    @Override
    public boolean useAspectRatio() {
        return false;
    }

    @Override
    public boolean showSeeMore() {
        // Returning false keeps the background banner hidden after each bind.
        return false;
    }
}
