package com.ixtania.music.ui.base

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat as ServiceStarter

class UpdateSongUrlService(
    private val activity: BaseActivity,
    private val indent: Intent
) {
    /**
     * The same intent is sent on every API level; only the start method differs.
     */
    fun run() {
        // From Android O on, a background start needs a foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceStarter.startForegroundService(
                activity,
                indent
            )
        } else {
            activity.startService(indent)
        }
    }
}
