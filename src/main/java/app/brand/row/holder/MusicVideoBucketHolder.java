package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for music videos (bucket_type_music_video): a SecondaryBucketHolder. */
public class MusicVideoBucketHolder extends SecondaryBucketHolder {
    public MusicVideoBucketHolder(View itemView) {
        super(itemView);
    }
}
