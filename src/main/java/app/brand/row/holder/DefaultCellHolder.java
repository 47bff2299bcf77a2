package app.brand.row.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.selreto.AlbumItem;
import app.selreto.PromoItem;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.base.CellHolderBase;
import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

/**
 * A bucket's cell: its album's (or promo's) art and name; a tap goes to the cell listener with the
 * item and its position.
 */
public class DefaultCellHolder extends CellHolderBase {
    public CellItem item;

    public DefaultCellHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CellItem item, int itemIndex, int spanSize, int totalItemCount) {
        this.item = item;
        ImageCacheHolder art = itemView.findViewById(R.id.ich_cell_art);
        TextView title = itemView.findViewById(R.id.tvCellTitle);
        if (item instanceof PromoItem) {
            art.loadImage(((PromoItem) item).promoImage, R.drawable.ph_logo);
            title.setText(((PromoItem) item).title);
        } else if (item instanceof AlbumItem) {
            art.loadImage(((AlbumItem) item).image, R.drawable.ph_logo);
            title.setText(((AlbumItem) item).name);
        }
    }

    @Override
    public void reset() {
        item = null;
        ImageCacheHolder art = itemView.findViewById(R.id.ich_cell_art);
        art.setImageDrawable(null);
        art.loadedUrl = null;
    }

    @Override
    public void setClickTarget(View target, ItemBinder listener) {
        target.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.bindItem(v, item, getBindingAdapterPosition());
            }
        });
    }
}
