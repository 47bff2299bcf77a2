package coroutine;

import kotlin.coroutines.Continuation;

/**
 * The state holder of a compiled suspend function (kotlin.coroutines.jvm.internal.ContinuationImpl)
 * under the name the functions use.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected ContinuationImpl(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }
}
