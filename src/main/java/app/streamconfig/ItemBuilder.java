/*
 * Builder for ItemInfo. Its constructor hands ItemInfo's default instance to the zzdx base.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ItemBuilder extends zzdx implements zzfp {
    public ItemBuilder() {
        super(ItemInfo.getDefaultInstance());
    }
}
