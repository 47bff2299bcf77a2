package app.util2;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.music.utils.CommonUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports, as a Boolean, whether the captured ctx value can still be
 * used as a context.
 */
@DebugMetadata(c = "com.ixtania.music.utils.CommonUtils$isAvailable$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class IsContextAvailableTask extends SuspendLambda implements Function2 {

    public Object ctx;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IsContextAvailableTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The coroutine scope passed to create is not a context, so the new task copies the captured
    // ctx value instead.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        IsContextAvailableTask task = new IsContextAvailableTask((Continuation) completion);
        task.ctx = this.ctx;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object ctx = this.ctx;
        // A null value counts as unavailable.
        if (ctx == null) {
            CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-1");
            return Boolean.FALSE;
        } else if (!(ctx instanceof Application)) {
            CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-2");
            // FragmentActivity is checked before Activity. Both branches give the same answer,
            // true only while the activity is not destroyed.
            if (ctx instanceof FragmentActivity) {
                Activity activity = (FragmentActivity) ctx;
                CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-3.1-!this.isDestroyed-" + !activity.isDestroyed());
                return !activity.isDestroyed();
            } else if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-3.2-!this.isDestroyed-" + !activity.isDestroyed());
                return !activity.isDestroyed();
            } else {
                CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-5");
                return Boolean.TRUE;
            }
        } else {
            CommonUtils.logDebugMessage("ctxAvailable", "isAvailable-5");
            return Boolean.TRUE;
        }
    }

    // The arity of 2 matches Function2. The ctx field stays null until it is assigned.
    public IsContextAvailableTask(Continuation<? super IsContextAvailableTask> completion) {
        super(2, (Continuation) completion);
    }
}
