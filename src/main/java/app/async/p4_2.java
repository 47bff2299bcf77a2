package app.async;

/** media3's player info under its R8 name: {@code m} its media metadata, as its listeners get it. */
public class p4_2 {
    public androidx.media3.common.MediaMetadata m;
    /** The player's volume, as its listeners get it. */
    public float n;
}
