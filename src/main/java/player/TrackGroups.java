package player;

/** media3's Tracks (the track groups of the playing item) under the name the player files use (an R8 name); it holds the served value. */
public final class TrackGroups {
    public final androidx.media3.common.Tracks value;

    public TrackGroups(androidx.media3.common.Tracks value) {
        this.value = value;
    }
}
