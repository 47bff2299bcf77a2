/*
 * Coroutine body that restarts the main screen from a settings fragment: it marks a restart in
 * progress, finishes the current activity and starts MainActivity. invoke builds a fresh instance
 * through m and then runs p with Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.content.Intent;

import com.ixtania.music.ui.base.BaseActivity;
import com.ixtania.music.ui.main.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.GeneralSetting$restartApp$1", f = "GeneralSetting.kt", l = {}, m = "invokeSuspend")
public final class RestartAppCoroutine extends kp.k_2 implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final GeneralSetting setting;

    public RestartAppCoroutine(GeneralSetting setting, kotlin.coroutines.Continuation<? super RestartAppCoroutine> continuation) {
        super(continuation);
        this.setting = setting;
    }

    @Override
    public final Object p(Object obj) {
        // Rethrows if the resume value carries a failure, before any screen work.
        kotlin.ResultKt.throwOnFailure(obj);
        // requireContext and requireActivity throw if the fragment is no longer attached.
        Intent i = new Intent(setting.requireContext(), MainActivity.class);
        // The flag is set before finish, so it is already true when the activity closes.
        BaseActivity.isRestarting = true;
        setting.requireActivity().finish();
        setting.startActivity(i);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Each new instance binds the same fragment to the given continuation.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new RestartAppCoroutine(setting, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return ((RestartAppCoroutine) (Object) m(coroutineScope, continuation)).p(Unit.INSTANCE);
    }
}
