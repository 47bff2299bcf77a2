package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for playlists over a background banner (bucket_type_playlist_bg_banner): a PosterBucketHolder. */
public class PlaylistBgBannerBucketHolder extends PosterBucketHolder {
    public PlaylistBgBannerBucketHolder(View itemView) {
        super(itemView);
    }
}
