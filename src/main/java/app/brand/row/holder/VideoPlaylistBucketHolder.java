package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for video playlists (bucket_type_video_playlist): a HorizontalBucketHolder. */
public class VideoPlaylistBucketHolder extends HorizontalBucketHolder {
    public VideoPlaylistBucketHolder(View itemView) {
        super(itemView);
    }
}
