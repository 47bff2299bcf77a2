package g3;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/** media3's Player under its R8 name. */
public final class j0_2 {
    private j0_2() {
    }

    /**
     * media3's {@link Player.Listener} under its R8 name: each change the player reports, by its R8
     * name; none is required. A player it is added to reaches it through the bridged callbacks below.
     */
    public interface c_2 extends Player.Listener {
        /** The player started or stopped playing: {@link Player.Listener#onIsPlayingChanged}. */
        @Override
        default void onIsPlayingChanged(boolean isPlaying) {
            U1(isPlaying);
        }

        default void U1(boolean isPlaying) {
        }

        /** The available commands changed. */
        default void f0(a_2 commands) {
        }

        /** The playback parameters changed. */
        default void N1(i0_2 playbackParameters) {
        }

        default void x1(DeviceInfo deviceInfo) {
        }

        default void M(MediaMetadata mediaMetadata) {
        }

        default void U0(MediaMetadata playlistMetadata) {
        }

        default void V(PlaybackException error) {
        }

        default void Y0(PlaybackException error) {
        }

        default void I1(Tracks tracks) {
        }

        /** Several events at once. */
        default void q0(b_2 events) {
        }

        default void e1(int reason, boolean flag) {
        }

        default void J1(int value, boolean flag) {
        }

        default void o0(int value, boolean flag) {
        }

        default void g1(float volume) {
        }

        default void v0() {
        }

        default void G0(int width, int height) {
        }

        default void J(int value) {
        }

        default void L(int value) {
        }

        default void S0(int value) {
        }

        default void a0(int value) {
        }

        default void K(AudioAttributes audioAttributes) {
        }

        default void K1(long value) {
        }

        default void p0(long value) {
        }

        default void z1(long value) {
        }

        default void N(boolean flag) {
        }

        default void Z0(boolean flag) {
        }

        default void d0(boolean flag) {
        }

        default void k(boolean flag) {
        }

        default void O1(int reason, MediaItem mediaItem) {
        }

        default void S1(int reason, d_2 oldPosition, d_2 newPosition) {
        }

        default void d(VideoSize videoSize) {
        }

        default void h(Metadata metadata) {
        }

        default void o1(TrackSelectionParameters parameters) {
        }

        default void p(CueGroup cueGroup) {
        }

        default void r1(s0_2 timeline, int reason) {
        }

        default void w0(List<?> cues) {
        }
    }

    /** The player's available commands. */
    public static final class a_2 {
    }

    /** The events a player reports together: a set of event flags. */
    public static final class b_2 {
        public final o_2 a;

        public b_2(o_2 flags) {
            this.a = flags;
        }
    }

    /** A playback position, as a discontinuity reports its old and new one. */
    public static final class d_2 {
    }
}
