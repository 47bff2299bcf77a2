package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

/**
 * ViewHolder class for a horizontal bucket
 * with a background banner.
 */
public class PosterBucketHolder extends BucketViewHolder {
    /**
     * Instantiates a new Bucket viewholder
     * @param itemView the item view
     */
    public PosterBucketHolder(View itemView) {
        super(itemView);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Banner height is set to 9/16 of the screen width in setupRecyclerView.
     */
    @Override
    public boolean useAspectRatio() {
        return true;
    }

    /**
     * Background banner is shown on bind; see-more itself stays hidden.
     */
    @Override
    public boolean showSeeMore() {
        return true;
    }
}
