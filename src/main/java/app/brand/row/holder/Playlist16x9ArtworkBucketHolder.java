package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for playlists with 16x9 artwork (bucket_type_playlist_16x9_artwork): a LandscapeBucketHolder. */
public class Playlist16x9ArtworkBucketHolder extends LandscapeBucketHolder {
    public Playlist16x9ArtworkBucketHolder(View itemView) {
        super(itemView);
    }
}
