package app.async;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import java.util.List;

/**
 * media3's session player wrapper under its R8 name, over the session's {@link Player}:
 * {@code S} whether a command is available, {@code W} its timeline, {@code C} removes an item,
 * {@code y} replaces the playlist.
 */
public class t4_2 {
    public Player player;

    public boolean S(int command) {
        return player != null && player.isCommandAvailable(command);
    }

    public g3.s0_2 W() {
        return new g3.s0_2(player.getCurrentTimeline());
    }

    /** Skips to the next item. */
    public void W0() {
        player.seekToNext();
    }

    public void C(int index) {
        player.removeMediaItem(index);
    }

    public void y(List<MediaItem> items) {
        player.setMediaItems(items);
    }
}
