package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selreto.AlbumItem;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.base.CellHolderBase;
import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import java.lang.ref.WeakReference;

/**
 * Base ViewHolder for a single bucket cell.
 */
public abstract class CellViewHolder extends CellHolderBase implements View.OnClickListener {

    /**
     * Weak so the cell does not keep the bucket listener or item alive.
     */
    public WeakReference<ItemBinder> bucketListenerRef;
    public WeakReference<AlbumItem> itemModelRef;

    public View clickTarget;

    /**
     * Instantiates a new Cell view holder.
     *
     * @param itemView the item view
     */
    public CellViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void reset() {
        // Clears the old poster, removes any end margin from a previous last-item bind and puts back
        // the default start margin where a first-item bind widened it.
        getPosterHolder().setImageDrawable(null);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isFirstItemMarginStart()) {
            layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_8));
        }
        layoutParams.setMarginEnd(0);
    }

    @Override
    public void bind(CellItem cellItemModel, int itemIndex, int spanSize, int totalItemCount) {
        AlbumItem albumItemModel = (AlbumItem) cellItemModel;
        itemModelRef = new WeakReference<>(albumItemModel);
        ImageCacheHolder ichPoster = getPosterHolder();
        if (ichPoster != null) {
            ichPoster.loadImage(albumItemModel.image, R.drawable.ph_logo);
            // A poster tap is forwarded to clickTarget, so setClickTarget must have run before the
            // poster is tapped.
            ichPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CellViewHolder.this.clickTarget.performClick();
                }
            });
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // With a single item, index 0 also satisfies the last-item branch, but only the start
        // margin is set when isFirstItemMarginStart is true.
        if (itemIndex == 0
                && isFirstItemMarginStart()) {
            layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));
        } else if (itemIndex == totalItemCount - 1) {
            layoutParams.setMarginEnd((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));
        }
    }


    @Override
    public void setClickTarget(View ichPoster, ItemBinder bucketListenerLocalWeakReference) {
        bucketListenerRef = new WeakReference<>(bucketListenerLocalWeakReference);
        this.clickTarget = ichPoster;
        // The holder handles the click; onClick reports the adapter position at tap time.
        clickTarget.setOnClickListener(this);
    }

    /**
     * Retrieves the clickable holder for bucket cell
     *
     * @return ImageCacheHolder clickable holder instance
     */
    public ImageCacheHolder getPosterHolder() {
        return itemView.findViewById(R.id.imgCellPoster);
    }

    /**
     * Denotes whether the first item
     * of the recyclerview gets a start margin.
     *
     * @return true or false
     */
    public abstract boolean isFirstItemMarginStart();

    @Override
    public void onClick(View view) {
        if (bucketListenerRef != null
                && bucketListenerRef.get() != null) {
            // The item may be null once collected, and the position may be NO_POSITION during
            // layout changes.
            bucketListenerRef.get().bindItem(view,
                    itemModelRef.get(),
                    getAdapterPosition());
        }
    }
}
