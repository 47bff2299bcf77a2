package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for 1x1 artwork over a background banner (content_type_bg_banner_1x1_artwork): a DefaultCellHolder. */
public class BgBanner1x1ArtworkCellHolder extends DefaultCellHolder {
    public BgBanner1x1ArtworkCellHolder(View itemView) {
        super(itemView);
    }
}
