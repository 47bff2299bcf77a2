/*
 * Coroutine body that hands one UserAttribute to every listener held by an EventManager, calling
 * onAttributeAdded on each in iteration order. invoke builds a fresh instance through m, bound to
 * the same manager and attribute, and then runs p with Unit as the resumed result. p rethrows a
 * failed result, loops over the listeners and finishes with Unit.
 */
package app.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

@f_2(c = "com.ixtania.music.eventanalytic.event.EventManager$sendUserAttribute$1", f = "EventManager.kt", l = {}, m = "invokeSuspend")
public final class SendUserAttributeContinuation extends k_2 implements Function2 {
    public final EventManager this$0;
    public final UserAttribute $userAttribute;

    public SendUserAttributeContinuation(EventManager manager, UserAttribute attribute, kotlin.coroutines.Continuation<? super SendUserAttributeContinuation> continuation) {
        super(continuation);
        this.this$0 = manager;
        this.$userAttribute = attribute;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendUserAttributeContinuation) (Object) m(scope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SendUserAttributeContinuation(this.this$0, this.$userAttribute, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A listener that throws stops the loop, so the listeners after it are not told and the
        // exception leaves p.
        for (AttributeListener listener : this.this$0.listeners) {
            listener.onAttributeAdded(this.$userAttribute);
        }
        return Unit.INSTANCE;
    }
}
