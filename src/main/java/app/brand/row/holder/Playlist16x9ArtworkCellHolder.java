package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for playlists with 16x9 artwork (content_type_playlist_16x9_artwork): a DefaultCellHolder. */
public class Playlist16x9ArtworkCellHolder extends DefaultCellHolder {
    public Playlist16x9ArtworkCellHolder(View itemView) {
        super(itemView);
    }
}
