/*
 * Stateless supplier of the message for finished encrypted-storage clearing. The shared INSTANCE
 * serves every caller because invoke always returns the same text.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class ClearEncryptedStorageDoneLog extends Lambda implements Function0<Object> {
    public static final ClearEncryptedStorageDoneLog INSTANCE = new ClearEncryptedStorageDoneLog();

    public ClearEncryptedStorageDoneLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_StorageUtils clearEncryptedStorage(): completed";
    }
}
