package g3;

import androidx.media3.common.Timeline;

/** media3's timeline under its R8 name, over the player's {@link Timeline}: {@code o} its window count, {@code m} a window. */
public class s0_2 {
    private final Timeline timeline;

    public s0_2(Timeline timeline) {
        this.timeline = timeline;
    }

    public int o() {
        return timeline.getWindowCount();
    }

    public d_2 m(int index, d_2 window) {
        timeline.getWindow(index, window.window);
        window.c = new d_2.Item(window.window.mediaItem.mediaId);
        return window;
    }

    /** A timeline window: {@code c} its media item, whose {@code a} is the media id. */
    public static final class d_2 {
        final Timeline.Window window = new Timeline.Window();
        public Item c;

        /** A window's media item as the session reads it. */
        public static final class Item {
            public final String a;

            Item(String mediaId) {
                this.a = mediaId;
            }
        }
    }
}
