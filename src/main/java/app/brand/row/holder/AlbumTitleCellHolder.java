/*
 * Binds a cell through MarginCellHolder, which gives it margin_16 on both sides. It then writes
 * the album name into the title view but keeps the view hidden. For promo items the poster is
 * reloaded with the promo image.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.selreto.AlbumItem;
import app.selreto.PromoItem;
import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

/**
 * Bucket Cell Holder for title cell ui.
 */
public class AlbumTitleCellHolder extends MarginCellHolder {
    public AlbumTitleCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CellItem cellItemModel, int itemIndex, int spanSize, int totalItemCount) {
        super.bind(cellItemModel, itemIndex, spanSize, totalItemCount);
        AppCompatTextView tvCellTitle = itemView.findViewById(R.id.tvCellAlbumTitle);
        AlbumItem albumItemModel = (AlbumItem) cellItemModel;
        tvCellTitle.setText(albumItemModel.name);
        // The title stays hidden here whether or not the item is a promo, so the name is set but
        // not shown.
        tvCellTitle.setVisibility(View.GONE);


        ImageCacheHolder promoPoster = getPosterHolder();
        if (promoPoster != null
                && cellItemModel instanceof PromoItem) {
            tvCellTitle.setVisibility(View.GONE);
            PromoItem promoItem = (PromoItem) cellItemModel;
            promoPoster.loadImage(promoItem.promoImage, R.drawable.ph_logo);
        }
    }
}
