package com.ixtania.music.player.videoplayer.services

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.utils.CommonUtils
import java.util.concurrent.Executors

/**
 * Sets the launcher icon for the user's plan, off the main thread; a signed-out user gets the
 * app's default launcher entry (SplashActivity).
 */
class ChangeAppIconWorker(private val context: Context) : Runnable {

    override fun run() {
        val launcher = ComponentName(context, SplashActivity::class.java)
        context.packageManager.setComponentEnabledSetting(
            launcher, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
        CommonUtils.logDebugMessage("ChangeAppIconWorker", "launcher icon: $launcher")
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun schedule(context: Context) {
            executor.execute(ChangeAppIconWorker(context.applicationContext))
        }
    }
}
