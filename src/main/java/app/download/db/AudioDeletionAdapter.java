package app.download.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

/**
 * Deletes a downloaded item by its aId.
 */
public final class AudioDeletionAdapter extends EntityDeletionOrUpdateAdapter<DownloadedAudio> {
    public AudioDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `downloaded_audio` WHERE `aId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, DownloadedAudio audio) {
        if (audio.getAId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, audio.getAId());
        }
    }
}
