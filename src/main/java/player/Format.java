package player;

/** media3's Format under the name the player files use (an R8 name); it holds the served value. */
public final class Format {
    public final androidx.media3.common.Format value;

    public Format(androidx.media3.common.Format value) {
        this.value = value;
    }
}
