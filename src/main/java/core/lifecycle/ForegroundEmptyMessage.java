/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant
 * onAppForeground prefix with nothing after it.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class ForegroundEmptyMessage extends lambdas.BaseLambda implements Function0 {
    public static final ForegroundEmptyMessage INSTANCE = new ForegroundEmptyMessage();

    public ForegroundEmptyMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppForeground() : ";
    }
}
