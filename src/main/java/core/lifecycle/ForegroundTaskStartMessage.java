/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant text saying
 * the foreground task is now executing.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class ForegroundTaskStartMessage extends lambdas.BaseLambda implements Function0 {
    public static final ForegroundTaskStartMessage INSTANCE = new ForegroundTaskStartMessage();

    public ForegroundTaskStartMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppForeground() : Executing App foreground task";
    }
}
