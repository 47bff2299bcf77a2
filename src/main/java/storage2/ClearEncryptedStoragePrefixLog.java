/*
 * Stateless supplier of the clearEncryptedStorage log prefix. The single shared INSTANCE is enough
 * since nothing varies between calls.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class ClearEncryptedStoragePrefixLog extends Lambda implements Function0<Object> {
    public static final ClearEncryptedStoragePrefixLog INSTANCE = new ClearEncryptedStoragePrefixLog();

    public ClearEncryptedStoragePrefixLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_StorageUtils clearEncryptedStorage(): ";
    }
}
