/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant text saying
 * the background task is now executing.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class BackgroundTaskStartMessage extends lambdas.BaseLambda implements Function0 {
    public static final BackgroundTaskStartMessage INSTANCE = new BackgroundTaskStartMessage();

    public BackgroundTaskStartMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppBackground() : Executing App background task";
    }
}
