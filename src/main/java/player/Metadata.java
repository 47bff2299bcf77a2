package player;

/** media3's Metadata under the name the player files use (an R8 name); it holds the served value. */
public final class Metadata {
    public final androidx.media3.common.Metadata value;

    public Metadata(androidx.media3.common.Metadata value) {
        this.value = value;
    }
}
