package selection;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/** media3's TrackSelector under the name the player files use (an R8 name). */
public final class Selector {
    public final TrackSelector value;

    public Selector(TrackSelector value) {
        this.value = value;
    }

    /** media3's TrackSelection: the tracks chosen from one group. */
    public static final class Selection {
        public final androidx.media3.common.TrackGroup group;

        public Selection(androidx.media3.common.TrackGroup group) {
            this.group = group;
        }
    }
}
