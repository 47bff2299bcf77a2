package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * ExoPlayer's implementation under its R8 name: {@code L} its available commands, as its listeners
 * are told it; the playback-info update's state (TaskDispatchRunnable kind 3): pending operation
 * acknowledgements {@code H}, the pending discontinuity's reason {@code I} and whether one is set
 * {@code J}, the playback info {@code j0}, the masked window index and position {@code k0}/{@code l0},
 * the playlist's items {@code o} (each {@link d_2} with its timeline {@code c}), a period scratch
 * {@code n}, and {@code L1}, which takes a new playback info.
 */
public class f_2 {
    public g3.j0_2.a_2 L;
    public int H;
    public int I;
    public boolean J;
    public h_2.Info j0;
    public int k0;
    public long l0;
    public final List<Object> o = new ArrayList<>();
    public final Timeline.Period n = new Timeline.Period();

    /** A playlist item: its current timeline. */
    public static final class d_2 {
        public Timeline c;
    }

    /** The player takes [info] as its playback info (the listeners' notices are not rebuilt). */
    public void L1(h_2.Info info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int ignored, boolean repeatCurrentMediaItem) {
        j0 = info;
    }
}
