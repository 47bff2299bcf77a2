package player;

/** media3's VideoSize under the name the player files use (an R8 name); it holds the served value. */
public final class SearchResult {
    public final androidx.media3.common.VideoSize value;

    public SearchResult(androidx.media3.common.VideoSize value) {
        this.value = value;
    }
}
