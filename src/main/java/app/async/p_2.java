package app.async;

/** media3 session's media items with their start position under its R8 name: what a controller asked to be set. */
public class p_2 {
    public final java.util.List<Object> mediaItems;
    public final int startIndex;
    public final long startPositionMs;

    public p_2(java.util.List<Object> mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems = mediaItems;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
