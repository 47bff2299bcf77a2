package player;

/** media3's PlaybackParameters under the name the player files use (an R8 name); it holds the served value. */
public final class PlaybackParams {
    public final androidx.media3.common.PlaybackParameters value;

    public PlaybackParams(androidx.media3.common.PlaybackParameters value) {
        this.value = value;
    }
}
