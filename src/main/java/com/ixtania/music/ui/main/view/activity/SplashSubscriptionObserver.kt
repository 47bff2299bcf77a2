package com.ixtania.music.ui.main.view.activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus as Status
import app.util2.ApplyAppLogoContinuation
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Observes the user's subscription status asked for after the splash's SSO check;
 * ResultDispatcher's kind 16 hands its values here.
 */
class SplashSubscriptionObserver(private val activity: SplashActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val t0 = activity
        val it = value as Resource<*>
        if (it.status == Status.SUCCESS) {
            // Refreshes the static premium and offline flags before the logo runs, since
            // the logo step may read them.
            BaseActivity.isPremiumUser = CommonUtils.isPremiumUser()
            BaseActivity.isOfflineMode = CommonUtils.isOfflineMode()
            if (t0.findViewById<AppCompatImageView>(R.id.ivLogo) != null) {
                val ivLogo = t0.findViewById<AppCompatImageView>(R.id.ivLogo)
                MainScope().launch(block = ApplyAppLogoContinuation(ivLogo, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
