/*
 * Returns the fixed loadBaseHandler log message saying the PushBase module was not found, from a
 * stateless function shared through INSTANCE.
 */
package push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BaseHandlerMissingLog extends Lambda implements Function0 {
    public static final BaseHandlerMissingLog INSTANCE = new BaseHandlerMissingLog();

    public BaseHandlerMissingLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_PushManager loadBaseHandler() : PushBase module not found.";
    }
}
