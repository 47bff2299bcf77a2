/*
 * A one-argument Kotlin function that visits the given SessionContext with the callback's outer
 * object, then runs that object's action and returns its result as a ModelState.
 */
package session;

import context.SessionContext;
import kotlin.jvm.functions.Function1;
import model.ModelState;

public final class SessionRunner implements Function1 {
    public final SessionHolder.Callback callback;

    public SessionRunner(SessionHolder.Callback callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SessionContext context = (SessionContext) obj;
        SessionHolder.Callback current = this.callback;
        // The visit runs first, so the action runs only after the context has seen the outer
        // object.
        context.visit(current.outer);
        // A result that is not a ModelState throws ClassCastException; null passes through.
        return (ModelState) current.outer.action.invoke();
    }
}
