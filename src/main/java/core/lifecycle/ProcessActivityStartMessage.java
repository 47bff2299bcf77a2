/*
 * Function0 holding a LifecycleManager. Its invoke returns the result of p_2.c given a new
 * StringBuilder, that manager's tag and the fixed processActivityStart label.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class ProcessActivityStartMessage extends lambdas.BaseLambda implements Function0 {
    public final LifecycleManager owner;

    public ProcessActivityStartMessage(LifecycleManager manager) {
        super(0);
        this.owner = manager;
    }

    @Override
    public final Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), this.owner.tag, " processActivityStart() : ");
    }
}
