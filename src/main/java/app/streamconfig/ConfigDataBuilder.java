/*
 * Builder for ConfigData, typed through zzdx's generic parameters. Its constructor starts it from
 * ConfigData's shared default instance.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ConfigDataBuilder extends zzdx<ConfigData, ConfigDataBuilder> implements zzfp {
    public ConfigDataBuilder() {
        super(ConfigData.getDefaultInstance());
    }
}
