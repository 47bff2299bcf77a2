package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for 1x1 artwork over a background banner (bucket_type_bg_banner_1x1_artwork): a CarouselRowHolder. */
public class BgBanner1x1ArtworkBucketHolder extends CarouselRowHolder {
    public BgBanner1x1ArtworkBucketHolder(View itemView) {
        super(itemView);
    }
}
