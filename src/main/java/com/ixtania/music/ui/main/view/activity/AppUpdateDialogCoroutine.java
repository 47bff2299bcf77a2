/*
 * Shows a ForceUpdateFragment dialog over MainActivity. invoke makes a copy through m, bound to
 * the same activity, and runs p with Unit. p builds a new fragment on every run and shows it
 * through the support fragment manager. It does not show the fragment when the activity is
 * finishing or when the manager has already saved its state. Because each run builds its own
 * fragment, no earlier dialog is reused or dismissed here.
 */
package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.ui.main.view.fragment.ForceUpdateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.activity.MainActivity$displayAppUpdateDialog$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class AppUpdateDialogCoroutine extends kp.k_2 implements Function2 {
    public final MainActivity activity;

    public AppUpdateDialogCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation<? super AppUpdateDialogCoroutine> continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppUpdateDialogCoroutine) (Object) m(obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AppUpdateDialogCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The fragment is created here, so its visibility check below is false, and the branch is
        // decided by the saved-state flag alone.
        ForceUpdateFragment forceUpdateFragment = new ForceUpdateFragment();
        MainActivity mainActivity = this.activity;
        // An activity that is finishing gets no dialog at all.
        if (!mainActivity.isFinishing()) {
            // When the fragment manager's state flag is set, nothing is shown; the fresh fragment
            // was never added, so there is nothing to dismiss.
            if (forceUpdateFragment.isVisible() || mainActivity.getSupportFragmentManager().isStateSaved()) {
                if (forceUpdateFragment.isAdded()) {
                    forceUpdateFragment.dismiss();
                }
            } else {
                // The tag passed to show is the name under which the fragment manager records this
                // dialog, so any later lookup by tag must use the same text.
                forceUpdateFragment.show(mainActivity.getSupportFragmentManager(), "open logout dialog");
            }
        }
        return Unit.INSTANCE;
    }
}
