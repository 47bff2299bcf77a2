package app.ui.observer;

/** media3's MediaMetadata under the name the player files use (an R8 name); it holds the served value. */
public final class ListenerArgs {
    public final androidx.media3.common.MediaMetadata value;

    public ListenerArgs(androidx.media3.common.MediaMetadata value) {
        this.value = value;
    }
}
