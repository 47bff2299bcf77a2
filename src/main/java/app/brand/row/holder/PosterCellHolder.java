/*
 * Shows a square promo poster. The row's first cell is made large enough to cover two standard
 * cells plus the gap between them, and the cell at totalSize - 2 gets a wider end margin. reset
 * returns a cell to the standard size and start margin.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import app.ui.bucket.cell.CellItem;
import app.selreto.PromoItem;

public class PosterCellHolder extends CellViewHolder {
    public PosterCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void reset() {
        super.reset();
        float cellSize = itemView.getContext().getResources().getDimension(R.dimen.size_default);
        RecyclerView.LayoutParams lp =  (RecyclerView.LayoutParams)itemView.getLayoutParams();
        lp.setMarginStart((int)itemView.getContext().getResources().getDimension(R.dimen.margin_8));
        // Restoring size_default here undoes the enlarged size that bind gives position 0, before
        // the holder shows another position.
        lp.height = lp.width = (int)cellSize;
    }

    @Override
    public void bind(CellItem cellItem, int position, int bucketPosition, int totalSize) {
        super.bind(cellItem, position, bucketPosition, totalSize);
        ImageCacheHolder cacheHolder = getPosterHolder();

        if(null != cacheHolder && cellItem instanceof PromoItem)
        {
            PromoItem promo = (PromoItem)cellItem;
            cacheHolder.loadImage(promo.promoImage, R.drawable.ph_logo);
        }
        RecyclerView.LayoutParams lp =  (RecyclerView.LayoutParams)itemView.getLayoutParams();

        if(position == 0) {
            float cellSize = itemView.getContext().getResources().getDimension(R.dimen.size_default) * 2;
            float seperator = itemView.getContext().getResources().getDimension(R.dimen.margin_8);

            // With size_default at 100 px and margin_8 at 8 px, the first cell is 100 * 2 + 8 =
            // 208 px square.
            lp.height = lp.width = (int) (cellSize + seperator);

            lp.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));

        } else if(position == totalSize - 2){

            // Only the cell at totalSize - 2 gets margin_16 at its end; with 10 items that is
            // position 8.
            lp.setMarginEnd((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));
        }

    }

    @Override
    public boolean isFirstItemMarginStart() {
        return false;
    }


}
