package kp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state holder of a compiled suspend function (kotlin.coroutines.jvm.internal.ContinuationImpl)
 * under the name the functions use: p is invokeSuspend.
 */
public abstract class d_2 extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    protected d_2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    public abstract Object p(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
