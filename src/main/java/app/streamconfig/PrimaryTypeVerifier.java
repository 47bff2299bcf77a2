/*
 * Stateless check, shared through INSTANCE, that accepts an int only when
 * ObjectUtils.incrementCode maps it to nonzero. StreamConfig lists it in its zzR table.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

import app.support.ObjectUtils;

public final class PrimaryTypeVerifier implements zzeh {
    public static final PrimaryTypeVerifier INSTANCE = new PrimaryTypeVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int i) {
        return ObjectUtils.incrementCode(i) != 0;
    }
}
