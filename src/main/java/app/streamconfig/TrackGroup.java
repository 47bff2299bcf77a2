/*
 * Holds a named group of tracks: a name string and a repeated list whose zzR table lists
 * TrackInfo.class. The shared DEFAULT_INSTANCE is registered with zzed on class load. zzg supplies
 * fresh instances, TrackGroupBuilder objects or that default on request.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class TrackGroup extends zzed implements zzfp {
    private int presenceBits;
    private String name = "";
    private zzel tracks = zzed.zzO();

    private static final TrackGroup DEFAULT_INSTANCE = new TrackGroup();

    static {
        zzed.zzU(TrackGroup.class, DEFAULT_INSTANCE);
    }

    public static TrackGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i minus one. 0 returns byte 1 and 1 or unknown codes return null. 2 builds
        // the table, 3 a new group, 4 a builder and 5 the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", TrackInfo.class};
                return zzed.zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TrackGroup();
            case 4:
                return new TrackGroupBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
