/*
 * Binds an album title cell and pushes the row's first cell in from the start edge by 43% of the
 * screen width, while reset puts the start margin back to margin_8.
 */
package app.brand.row.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.R;

import app.ui.bucket.cell.CellItem;
import app.brand.util.ScreenUtils;
import app.selreto.AlbumItem;

public class AlbumTitleCellHolder2 extends CellViewHolder {
    public AlbumTitleCellHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void reset() {
        super.reset();
        // Only this line undoes the wide start margin that bind gives position 0, because bind
        // leaves the margins of all other positions alone.
        float seperator = itemView.getContext().getResources().getDimension(R.dimen.margin_8);
        RecyclerView.LayoutParams lp =  (RecyclerView.LayoutParams)itemView.getLayoutParams();
        lp.setMarginStart((int)seperator);
    }

    @Override
    public void bind(CellItem cellItem, int position, int bucketPosition, int totalSize) {
        super.bind(cellItem, position, bucketPosition, totalSize);

        AlbumItem album = (AlbumItem) cellItem;
        AppCompatTextView tvTitle = itemView.findViewById(R.id.tvCellAlbumTitle);

        // The name is followed by a space, a line break and a space.
        tvTitle.setText (album.name+" \n ");

        int width = ScreenUtils.getScreenWidth();

        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if(position == 0) {
            // On a 1080-pixel screen this is (int) 464.4, which is 464.
            layoutParams.setMarginStart((int) (width *.43));
        }

    }

    @Override
    public boolean isFirstItemMarginStart() {
        return false;
    }


}
