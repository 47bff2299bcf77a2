package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for two rows of 1x1 artwork (bucket_type_two_row_1x1_artwork): a GridRowHolder. */
public class TwoRow1x1ArtworkBucketHolder extends GridRowHolder {
    public TwoRow1x1ArtworkBucketHolder(View itemView) {
        super(itemView);
    }
}
