/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant text saying
 * the foreground task has been executed.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class ForegroundTaskDoneMessage extends lambdas.BaseLambda implements Function0 {
    public static final ForegroundTaskDoneMessage INSTANCE = new ForegroundTaskDoneMessage();

    public ForegroundTaskDoneMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppForeground() : Executed App foreground task";
    }
}
