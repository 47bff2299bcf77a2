package com.ixtania.music.ui.main.view.fragment;

import android.content.Intent;

import com.ixtania.music.ui.base.BaseActivity;
import com.ixtania.music.ui.main.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.GeneralSetting$restartApp$1", f = "GeneralSetting.kt", l = {}, m = "invokeSuspend")
public final class RestartAppCoroutine extends kp.k_2 implements Function2<js.e0_2, ip.d_2<? super Unit>, Object> {
    public final GeneralSetting setting;

    public RestartAppCoroutine(GeneralSetting setting, ip.d_2<? super RestartAppCoroutine> continuation) {
        super(continuation);
        this.setting = setting;
    }

    @Override
    public final Object p(Object obj) {
        fp.m_2.b(obj);
        // The intent is built before finish(), while the fragment still has a context.
        Intent i = new Intent(setting.requireContext(), MainActivity.class);
        // The flag is set before the activity finishes, so the restart path can see it during
        // teardown.
        BaseActivity.isRestarting = true;
        setting.requireActivity().finish();
        setting.startActivity(i);
        return Unit.a;
    }

    @Override
    public final ip.d_2<Unit> m(Object value, ip.d_2<?> continuation) {
        return (ip.d_2<Unit>) (ip.d_2) new RestartAppCoroutine(setting, (ip.d_2) continuation);
    }

    @Override
    public final Object invoke(js.e0_2 coroutineScope, ip.d_2<? super Unit> continuation) {
        // Each call builds a new instance bound to the given continuation and runs the body at
        // once. The body has no suspension points.
        return ((RestartAppCoroutine) (Object) m(coroutineScope, continuation)).p(Unit.a);
    }
}
