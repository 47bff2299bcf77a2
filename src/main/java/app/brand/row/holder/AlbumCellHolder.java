/*
 * Binds an album or promo cell in a bucket row. The base holder loads the poster and sets the edge
 * margins. This holder then shows the album name. For promo items it hides the name and reloads
 * the poster with the promo image. Reset puts back the default margin_8 start margin, and the
 * first cell in a row gets the wider margin_16 start from the base bind.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.selreto.AlbumItem;
import app.selreto.PromoItem;
import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

/**
 * Bucket Cell Holder for album cell or promo cell ui.
 */
public class AlbumCellHolder extends CellViewHolder {
    public AlbumCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void reset() {
        super.reset();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_8));
    }

    @Override
    public void bind(CellItem cellItemModel,
                     int itemIndex,
                     int spanSize,
                     int totalItemCount) {
        super.bind(cellItemModel, itemIndex, spanSize, totalItemCount);
        AppCompatTextView tvCellTitle = itemView.findViewById(R.id.tvCellAlbumTitle);
        // The cast assumes every model bound here is an AlbumItem; any other CellItem type throws
        // ClassCastException.
        AlbumItem albumItemModel = (AlbumItem) cellItemModel;
        tvCellTitle.setText(albumItemModel.name);
        tvCellTitle.setVisibility(View.VISIBLE);


        // The poster view can be absent from a layout, so the promo image is only loaded when it
        // was found.
        ImageCacheHolder promoPoster = getPosterHolder();
        if (promoPoster != null
                && cellItemModel instanceof PromoItem) {
            // Promo cells hide the title; it is made visible again above for non-promo items,
            // so a recycled promo holder shows it again.
            tvCellTitle.setVisibility(View.GONE);
            PromoItem promoItem = (PromoItem) cellItemModel;
            promoPoster.loadImage(promoItem.promoImage, R.drawable.ph_logo);
        }
    }

    @Override
    public boolean isFirstItemMarginStart() {
        // Returning true lets the base bind give the cell at index 0 a margin_16 start, and lets
        // the base reset restore margin_8.
        return true;
    }

    @Override
    public void onClick(View view) {
        // The base handler passes the view, the album model and the adapter position to the bucket
        // listener.
        super.onClick(view);
    }
}
