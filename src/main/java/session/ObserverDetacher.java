/*
 * A one-argument Kotlin function that casts its argument to SessionContext, passes the stored
 * observer to visit, and returns null.
 */
package session;

import context.SessionContext;
import kotlin.jvm.functions.Function1;
import lambdas.BaseLambda;

public final class ObserverDetacher extends BaseLambda implements Function1 {
    public final SessionObserver observer;

    public ObserverDetacher(SessionObserver sessionObserver) {
        // The 1 passed to the superclass is this function's arity.
        super(1);
        this.observer = sessionObserver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((SessionContext) obj).visit(this.observer);
        return null;
    }
}
