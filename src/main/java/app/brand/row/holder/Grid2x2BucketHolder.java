package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for a 2x2 grid (bucket_type_2x2_grid): a GridBucketHolder. */
public class Grid2x2BucketHolder extends GridBucketHolder {
    public Grid2x2BucketHolder(View itemView) {
        super(itemView);
    }
}
