/*
 * Square poster cell with a title. bind shows the album name and clears any end margin that the
 * base bind set on the last cell. setClickTarget sizes the poster so that two cells and three
 * margin_8 gaps fill the screen width.
 */
package app.brand.row.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.selreto.AlbumItem;
import app.brand.util.ScreenUtils;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;

/**
 * Bucket Cell Holder for title cell ui.
 */
public class TitleCellHolder extends CellViewHolder {
    public TitleCellHolder(View itemView) {
        super(itemView);

    }

    @Override
    public boolean isFirstItemMarginStart() {
        // With false, the first cell keeps its laid-out start margin instead of the base bind's
        // margin_16.
        return false;
    }

    @Override
    public void bind(CellItem cellItemModel, int itemIndex, int spanSize, int totalItemCount) {
        super.bind(cellItemModel, itemIndex, spanSize, totalItemCount);
        AppCompatTextView tvCellTitle = itemView.findViewById(R.id.tvCellTitle);

        AlbumItem albumItemModel = (AlbumItem) cellItemModel;
        tvCellTitle.setText(albumItemModel.name);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // This undoes the margin_16 end margin the base bind gives the last cell.
        layoutParams.setMarginEnd(0);
    }

    @Override
    public void setClickTarget(View ichPoster, ItemBinder bucketListenerLocalWeakReference) {
        super.setClickTarget(ichPoster, bucketListenerLocalWeakReference);
        int screenWidth = ScreenUtils.getScreenWidth();
        int borderWidth = (int) itemView.getContext().getResources().getDimension(R.dimen.margin_8) * 3;
        // The dimension is truncated to int before being tripled. For example, a 1080 px screen
        // with margin_8 = 24 px gives (1080 − 72) / 2 = 504 px.
        int width = (screenWidth - borderWidth) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getPosterHolder().getLayoutParams();
        layoutParams.width = width;
        // Width and height are equal, so the poster is square.
        layoutParams.height = width;

    }
}
