package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * ExoPlayer's internal player under its R8 name: {@code d_2} a playback-info update it hands the
 * player (the info {@code b}, acknowledged operations {@code c}, whether a discontinuity is set
 * {@code d} and its reason {@code e}); {@link Info} the playback info it carries; the merged dispatchers
 * register as its {@code e_2} (no member is called).
 */
public final class h_2 {
    private h_2() {}

    public interface e_2 {}

    /** Delivers a player message on its own thread: its target handles it, then it is marked delivered. */
    public static void f(n_2 message) throws app.ui.observer.PlaybackMessageException {
        message.target.handleMessage(message.type, message.payload);
        message.delivered = true;
    }

    public static final class d_2 {
        public Info b;
        public int c;
        public boolean d;
        public int e;
    }

    /** The player's playback info: its timeline, playing period, requested and current positions. */
    public static final class Info {
        public final Timeline timeline;
        public final MediaSource.MediaPeriodId periodId;
        public final long requestedPositionUs;
        public final long positionUs;

        public Info(Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedPositionUs, long positionUs) {
            this.timeline = timeline;
            this.periodId = periodId;
            this.requestedPositionUs = requestedPositionUs;
            this.positionUs = positionUs;
        }
    }
}
