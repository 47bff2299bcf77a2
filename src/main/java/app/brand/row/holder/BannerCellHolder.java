package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for banners (content_type_banner): a DefaultCellHolder. */
public class BannerCellHolder extends DefaultCellHolder {
    public BannerCellHolder(View itemView) {
        super(itemView);
    }
}
