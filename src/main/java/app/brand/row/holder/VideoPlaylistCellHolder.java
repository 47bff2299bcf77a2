package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for video playlists (content_type_video_playlist): a DefaultCellHolder. */
public class VideoPlaylistCellHolder extends DefaultCellHolder {
    public VideoPlaylistCellHolder(View itemView) {
        super(itemView);
    }
}
