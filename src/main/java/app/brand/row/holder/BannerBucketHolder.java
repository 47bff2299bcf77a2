package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for banners (banner): a AutoScrollRowHolder. */
public class BannerBucketHolder extends AutoScrollRowHolder {
    public BannerBucketHolder(View itemView) {
        super(itemView);
    }
}
