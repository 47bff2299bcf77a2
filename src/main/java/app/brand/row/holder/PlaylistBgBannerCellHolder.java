package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for playlists over a background banner (content_type_playlist_bg_banner): a DefaultCellHolder. */
public class PlaylistBgBannerCellHolder extends DefaultCellHolder {
    public PlaylistBgBannerCellHolder(View itemView) {
        super(itemView);
    }
}
