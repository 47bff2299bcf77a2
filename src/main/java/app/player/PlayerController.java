package app.player;

import android.content.Context;

import com.ixtania.music.player.audioplayer.services.AudioPlayerService;

import engine.PlaybackEngine;
import player.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Player operations on a track queue; every call that touches the queue takes a Context.
 */
public interface PlayerController {

    /**
     * Plays a queue of tracks starting at the given index.
     * @param context The context used for operations.
     * @param trackList The list of tracks to play.
     * @param startIndex The index of the track to start playback.
     */
    void playQueue(Context context,
                   List<Track> trackList,
                   int startIndex,
                   boolean shouldShuffle,
                   long startPositionMs,
                   boolean shouldResume,
                   boolean shouldPlay);

    /**
     * Adds a single track to the current queue.
     */
    void addToQueue(Context context, Track track);

    void cleanup();

    /**
     * Refreshes the service notification for the given media item.
     */
    void updateNotification(AudioPlayerService service,
                            Track media);

    /**
     * Binds the player to the running audio service; isForceRefresh is passed through to the
     * implementation.
     */
    void attachService(AudioPlayerService service,
                       boolean isForceRefresh);
    void setSessionListener(PlaybackEngine.ItemListener itemListener);

    void stopPlayback(Context context);

    /**
     * Replaces the whole queue with the given tracks.
     */
    void setQueue(Context context, ArrayList<Track> trackList);
    void removeSong(Context context,Track trackn);
    /**
     * The list is a raw ArrayList, so element types are not checked at compile time.
     */
    void saveQueue(Context context,ArrayList list);

    /**
     * Default parameter values for playQueue method.
     */
    final class PlayerControllerDefaults {
        /**
         * Convenience method to play a list of tracks starting from a specific index.
         * @param context The context used for operations.
         * @param trackList The list of tracks to play.
         * @param startIndex The index of the track to start playback.
         */
        public static void playAt(PlayerController controller, Context context, ArrayList trackList, int startIndex) {
            // Defaults used here: no shuffle, start at 0 ms, no resume and shouldPlay false, so
            // the queue is loaded without an explicit play request.
            controller.playQueue(context, trackList, startIndex, false, 0, false, false);
        }
    }

    /**
     * Told of the player's item events (ResultDispatcher's listener kinds hand them on): the
     * events of one iteration, the item shown, the items held, the video size, the metadata and
     * a state change.
     */
    interface ItemListener {
        void onResult(Events events);
        void onItemDetail(int reason, Object item);
        void onItemsLoaded(java.util.List<?> items);
        void onSearchResult(player.SearchResult size);
        void onMetadata(androidx.media3.common.MediaMetadata metadata);
        void onStateChanged(Object state);
    }

    /** The events that changed together in one iteration (media3's Player.Events). */
    final class Events {
        public final androidx.media3.common.Player.Events events;

        public Events(androidx.media3.common.FlagSet flags) {
            this.events = new androidx.media3.common.Player.Events(flags);
        }
    }
}
