/*
 * Builder that TrackGroup.zzg creates, seeded in its constructor with TrackGroup's shared default
 * instance.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class TrackGroupBuilder extends zzdx implements zzfp {
    public TrackGroupBuilder() {
        super(TrackGroup.getDefaultInstance());
    }
}
