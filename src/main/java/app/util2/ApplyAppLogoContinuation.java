/*
 * Coroutine body that sets a fixed drawable on one AppCompatImageView. invoke makes a new instance
 * through m that carries the same view and the given continuation, then calls p with Unit. p
 * rethrows a failed result before it touches the view, and returns Unit.
 */
package app.util2;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

@f_2(c = "com.ixtania.music.utils.CommonUtils$applyAppLogo$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class ApplyAppLogoContinuation extends k_2 implements Function2 {
    public final AppCompatImageView $view;

    public ApplyAppLogoContinuation(AppCompatImageView appCompatImageView, kotlin.coroutines.Continuation<? super ApplyAppLogoContinuation> continuation) {
        super(continuation);
        this.$view = appCompatImageView;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyAppLogoContinuation) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ApplyAppLogoContinuation(this.$view, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Nothing checks the view's state; the resource is set on the captured reference every
        // time p runs.
        this.$view.setImageResource(R.drawable.ixtania_text_icon_new);
        return Unit.INSTANCE;
    }
}
