package player;

/** media3's DrmInitData (the keys of a DRM event) under the name the player files use (an R8 name); it holds the served value. */
public final class ArtBgPaletteCallback {
    public final androidx.media3.common.DrmInitData value;

    public ArtBgPaletteCallback(androidx.media3.common.DrmInitData value) {
        this.value = value;
    }
}
