/*
 * Returns the fixed loadMiPushHandler log message saying the Mi Push module was not found, from a
 * stateless shared INSTANCE.
 */
package push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MiPushMissingLog extends Lambda implements Function0 {
    public static final MiPushMissingLog INSTANCE = new MiPushMissingLog();

    public MiPushMissingLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_PushManager loadMiPushHandler() : Mi Push module not found";
    }
}
