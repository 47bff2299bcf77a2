/*
 * Binds an album cell that shows the album name and track count, then sets its horizontal margins
 * by position. The first and last cells get an outer margin of a tenth of the screen width, and
 * inner cells get margin_4 on both sides. Margins are written again on every bind because the
 * holder is reused for other positions.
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

public class AlbumDetailCellHolder extends CellViewHolder {
    public AlbumDetailCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CellItem cellItem, int position, int bucketPosition, int totalSize) {
        super.bind(cellItem, position, bucketPosition, totalSize);

        AppCompatTextView tvTitle = itemView.findViewById(R.id.tvCellAlbumTitle);
        AppCompatTextView tvCount = itemView.findViewById(R.id.tv_song_count);

        // The bound item must be an AlbumItem; any other CellItem throws ClassCastException here.
        AlbumItem album = (AlbumItem) cellItem;

        // The count text is the track count, a space, then the songs string resource.
        String cnt1 = album.totalTracks + " "+itemView.getContext().getResources().getString(R.string.songs);

        tvTitle.setText (album.name);
        tvCount.setText(cnt1);

        int width = ScreenUtils.getScreenWidth();



        // This cast needs the item view to be laid out as a child of a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // On a 1080-pixel screen the outer margin is 108. Each branch sets both sides, so margins
        // from an earlier position never remain. A one-cell row takes only the first branch, so
        // its end margin is margin_4.
        int margin = (int) (width*0.1);
        if(position == 0) {
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd((int) itemView.getContext().getResources().getDimension(R.dimen.margin_4));

        }  else if(position == totalSize - 1){
            layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_4));
            layoutParams.setMarginEnd(margin);

        } else {
            layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_4));
            layoutParams.setMarginEnd((int) itemView.getContext().getResources().getDimension(R.dimen.margin_4));

        }

    }

    @Override
    public boolean isFirstItemMarginStart() {
        return false;
    }


}
