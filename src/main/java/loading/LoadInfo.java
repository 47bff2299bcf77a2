package loading;

/** media3's LoadEventInfo under the name the player files use (an R8 name); it holds the served value. */
public final class LoadInfo {
    public final androidx.media3.exoplayer.source.LoadEventInfo value;

    public LoadInfo(androidx.media3.exoplayer.source.LoadEventInfo value) {
        this.value = value;
    }
}
