/*
 * Returns the fixed onAppOpen log prefix from a stateless no-argument function shared through its
 * single INSTANCE.
 */
package push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppOpenLog extends Lambda implements Function0 {
    public static final AppOpenLog INSTANCE = new AppOpenLog();

    public AppOpenLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_PushManager onAppOpen() : ";
    }
}
