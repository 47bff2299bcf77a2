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

    public ApplyAppLogoContinuation(AppCompatImageView appCompatImageView, ip.d_2<? super ApplyAppLogoContinuation> continuation) {
        super(continuation);
        this.$view = appCompatImageView;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyAppLogoContinuation) (Object) m(coroutineScope, (ip.d_2) continuation)).p(Unit.a);
    }

    @Override
    public final ip.d_2<Unit> m(Object value, ip.d_2<?> continuation) {
        // Creates a new instance for the given continuation, reusing the same view.
        return (ip.d_2<Unit>) (ip.d_2) new ApplyAppLogoContinuation(this.$view, (ip.d_2) continuation);
    }

    @Override
    public final Object p(Object result) {
        // Runs first so a failed result is handled before the view is touched.
        fp.m_2.b(result);
        // Must run on the main thread because it touches a view.
        this.$view.setImageResource(R.drawable.ixtania_text_icon_new);
        return Unit.a;
    }
}
