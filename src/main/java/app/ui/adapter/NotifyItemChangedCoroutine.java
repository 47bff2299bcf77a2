/*
 * Coroutine body that asks a nested rows adapter to rebind its first item. create makes a new
 * instance bound to the same adapter, and invoke runs it at once with Unit as the resume value.
 */
package app.ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import coroutine.DebugMetadata;
import coroutine.SuspendLambda;
import result.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.ui.main.adapter.BucketParentAdapter$setChildRecyclerView$4$1", f = "BucketParentAdapter.kt", l = {}, m = "invokeSuspend")
public final class NotifyItemChangedCoroutine extends SuspendLambda implements Function2 {
    public final RowsAdapter $nestedAdapter;

    public NotifyItemChangedCoroutine(RowsAdapter rowsAdapter, Continuation<? super NotifyItemChangedCoroutine> continuation2) {
        super(continuation2);
        this.$nestedAdapter = rowsAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create rather than reusing this one.
        return ((NotifyItemChangedCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation) new NotifyItemChangedCoroutine(this.$nestedAdapter, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Only position 0 is refreshed.
        this.$nestedAdapter.notifyItemChanged(0);
        return Unit.INSTANCE;
    }
}
