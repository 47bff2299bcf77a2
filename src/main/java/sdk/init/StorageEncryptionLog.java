/*
 * Builds a setUpStorage log line pairing the saved storage encryption state with the requested
 * encryption flag. Both values are captured at construction, so the message shows them as they
 * were then.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;
import model.StorageEncryptionState;

public final class StorageEncryptionLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;
    public final StorageEncryptionState storageState;
    public final boolean shouldEncrypt;

    public StorageEncryptionLog(InitialisationHandler initialisationHandler, StorageEncryptionState storageEncryptionState, boolean shouldEncryptStorage) {
        super(0);
        this.handler = initialisationHandler;
        this.storageState = storageEncryptionState;
        this.shouldEncrypt = shouldEncryptStorage;
    }

    @Override
    public final Object invoke() {
        handler.getClass();
        // Example: with shouldEncrypt true, the line ends in ", shouldEncryptStorage: true".
        // storageState appears through its string form.
        return "Core_InitialisationHandler setUpStorage() : "
                + " Storage encryption: saved " + "storageEncryptionState : " + storageState
                + ", shouldEncryptStorage: " + shouldEncrypt;
    }
}
