/*
 * Stateless supplier of the message announcing that encrypted storage will be cleared. It is
 * shared through the INSTANCE singleton because its text never changes.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class ClearEncryptedStorageStartLog extends Lambda implements Function0<Object> {
    public static final ClearEncryptedStorageStartLog INSTANCE = new ClearEncryptedStorageStartLog();

    public ClearEncryptedStorageStartLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_StorageUtils clearEncryptedStorage(): will clear storage";
    }
}
