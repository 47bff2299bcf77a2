/*
 * Supplies the fixed message that storage and network calls are disabled; because it holds no
 * state, one static instance is shared.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageApiDisabledLog extends Lambda implements Function0 {
    public static final StorageApiDisabledLog INSTANCE = new StorageApiDisabledLog();

    public StorageApiDisabledLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_CoreInternalHelper isStorageAndAPICallEnabled(): Storage and network calls are disabled.";
    }
}
