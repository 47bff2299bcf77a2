/*
 * On each click, passes a new coroutine scope on the IO dispatcher and a TncContinueEvent built
 * with null to js.e_2.b, with null and 3 as the other arguments.
 */
package com.ixtania.music.ui.main.view.activity;

import android.view.View;

public final class LoginMainClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean loginFlag = LoginMainActivity.loginFlag;
        js.e_2.b(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new TncContinueEvent(null), 3);
    }
}
