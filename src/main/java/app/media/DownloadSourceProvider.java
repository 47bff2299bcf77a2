/*
 * Contract for supplying the download list, looking up a track by media id, and building download
 * or playback track queues from a shuffle mode and queue state.
 */
package app.media;

import android.content.Context;

import java.util.ArrayList;

import app.segments.PlayerQueueState;
import player.model.Track;
import player.model.TrackQueue;

public interface DownloadSourceProvider {
    ArrayList getDownloadList();
    Track getDownloadEntry(long mediaId);
    TrackQueue createDownloadSource(Context context, int shuffleMode, PlayerQueueState state);
    TrackQueue createPlaybackSource(Context context, int shuffleMode, PlayerQueueState state);
}
