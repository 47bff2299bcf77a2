/*
 * Stateless Function0 shared through INSTANCE. Every invoke returns the same constant text
 * announcing the move to the background.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class BackgroundMessage extends lambdas.BaseLambda implements Function0 {
    public static final BackgroundMessage INSTANCE = new BackgroundMessage();

    public BackgroundMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_LifecycleManager onAppBackground() : Application goes to background.";
    }
}
