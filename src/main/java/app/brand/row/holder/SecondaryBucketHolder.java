/*
 * Horizontal bucket row with the same choices as the plain horizontal holder: a horizontal
 * CustomLinearLayoutManager, no decoration, no aspect-ratio height, and a hidden banner.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

/**
 * ViewHolder class for a horizontal bucket.
 */
public class SecondaryBucketHolder extends BucketViewHolder {
    /**
     * Instantiates a new Bucket view holder.
     * @param itemView the item view
     */
    public SecondaryBucketHolder(View itemView) {
        super(itemView);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Null means setupRecyclerView adds no item decoration.
        return null;
    }

    @Override
    public boolean useAspectRatio() {
        return false;
    }


    @Override
    public boolean showSeeMore() {
        return false;
    }
}
