package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for music videos (content_type_music_video): a DefaultCellHolder. */
public class MusicVideoCellHolder extends DefaultCellHolder {
    public MusicVideoCellHolder(View itemView) {
        super(itemView);
    }
}
