/*
 * Returns the fixed loadFcmHandler log message saying the FCM module was not found, from a
 * stateless shared INSTANCE.
 */
package push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FcmMissingLog extends Lambda implements Function0 {
    public static final FcmMissingLog INSTANCE = new FcmMissingLog();

    public FcmMissingLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_PushManager loadFcmHandler() : FCM module not found";
    }
}
