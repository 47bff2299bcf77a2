/*
 * Stateless check, shared through INSTANCE, that accepts an int only when RowsAdapter.mapCode maps
 * it to nonzero. StreamConfig lists it in its zzR table.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

import adapter.RowsAdapter;

public final class SecondaryTypeVerifier implements zzeh {
    public static final SecondaryTypeVerifier INSTANCE = new SecondaryTypeVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int i) {
        return RowsAdapter.mapCode(i) != 0;
    }
}
