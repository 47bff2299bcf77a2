/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant text saying
 * the background task has been executed.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class BackgroundTaskDoneMessage extends lambdas.BaseLambda implements Function0 {
    public static final BackgroundTaskDoneMessage INSTANCE = new BackgroundTaskDoneMessage();

    public BackgroundTaskDoneMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppBackground() : Executed App background task";
    }
}
