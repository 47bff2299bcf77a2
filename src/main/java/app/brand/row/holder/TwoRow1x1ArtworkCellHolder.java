package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for two rows of 1x1 artwork (content_type_two_row_1x1_artwork): a DefaultCellHolder. */
public class TwoRow1x1ArtworkCellHolder extends DefaultCellHolder {
    public TwoRow1x1ArtworkCellHolder(View itemView) {
        super(itemView);
    }
}
