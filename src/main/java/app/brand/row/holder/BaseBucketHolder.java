package app.brand.row.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ObservableList;

import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

/**
 * What the bucket adapter releases of a recycled row: its content list and its artwork (the
 * row's background image).
 */
public abstract class BaseBucketHolder extends RecyclerView.ViewHolder {
    public ObservableList<CellItem> contentItems;

    protected BaseBucketHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract ImageCacheHolder getBackgroundHolder();

    public ImageView getImageView() {
        return getBackgroundHolder();
    }
}
