/*
 * Function0 whose invoke returns the result of p_2.c given a new StringBuilder, the owner's tag
 * and the fixed onAppClose label.
 */
package core.lifecycle;

import kotlin.jvm.functions.Function0;

public final class AppCloseMessage extends lambdas.BaseLambda implements Function0 {
    public final AppLifecycleManager owner;

    public AppCloseMessage(AppLifecycleManager manager) {
        super(0);
        this.owner = manager;
    }

    @Override
    public final Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), this.owner.tag, " onAppClose() : ");
    }
}
