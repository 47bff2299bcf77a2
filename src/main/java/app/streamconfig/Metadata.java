/*
 * Holds a media item's text fields (name, artist, album, genre, cover URL) and two nested ItemInfo
 * values, read through getters. One shared DEFAULT_INSTANCE is registered with zzed when the class
 * loads. zzg returns that default, fresh instances or MetadataBuilder objects on request. The
 * nested getters give ItemInfo's default instance for an unset field, so callers get an object
 * rather than null.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Metadata extends zzed implements zzfp {
    private String name = "";
    private String artist = "";
    private String album = "";
    private String genre = "";
    private int presenceBits;
    private String coverUrl = "";
    private ItemInfo secondaryItem;
    private ItemInfo primaryItem;

    /**
     * Must be assigned before the static block below, which it is: Java runs static initializers
     * in textual order, so zzU receives a built instance.
     */
    private static final Metadata DEFAULT_INSTANCE = new Metadata();

    static {
        zzed.zzU(Metadata.class, DEFAULT_INSTANCE);
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Metadata getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public final String getAlbum() {
        return this.album;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i minus one. 0 returns a fixed byte 1, 1 and unknown codes return null, 2
        // passes the entry array to zzR, 3 makes an empty Metadata, 4 a MetadataBuilder and 5 the
        // shared default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", ""};
                return zzed.zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new Metadata();
            case 4:
                return new MetadataBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final ItemInfo getSecondaryItem() {
        ItemInfo itemInfo = this.secondaryItem;
        return itemInfo == null ? ItemInfo.defaultInstance() : itemInfo;
    }

    public final ItemInfo getPrimaryItem() {
        ItemInfo itemInfo = this.primaryItem;
        return itemInfo == null ? ItemInfo.defaultInstance() : itemInfo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getArtist() {
        return this.artist;
    }
}
