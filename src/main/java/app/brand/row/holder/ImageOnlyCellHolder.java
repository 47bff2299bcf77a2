/*
 * Shows a promo cell made only of its image, loading the PromoItem's promo image into the poster
 * holder with ph_logo as the placeholder.
 */
package app.brand.row.holder;

import android.view.View;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import app.ui.bucket.cell.CellItem;
import app.selreto.PromoItem;

public class ImageOnlyCellHolder extends CellViewHolder {
    public ImageOnlyCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CellItem cellItem, int position, int bucketPosition, int totalSize) {
        super.bind(cellItem, position, bucketPosition, totalSize);

        ImageCacheHolder cacheHolder = getPosterHolder();
        // When the item is not a PromoItem or there is no poster holder, the poster is left as the
        // base bind set it.
        if(null != cacheHolder && cellItem instanceof PromoItem)
        {
            PromoItem promo = (PromoItem)cellItem;
            cacheHolder.loadImage(promo.promoImage, R.drawable.ph_logo);
        }
    }

    @Override
    public boolean isFirstItemMarginStart() {
        return false;
    }


}
