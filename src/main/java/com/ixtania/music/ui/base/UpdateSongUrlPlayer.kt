/*
 * Logs the start position and pause state, then starts the intent's service through
 * UpdateSongUrlService once the activity is started.
 */
package com.ixtania.music.ui.base

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class UpdateSongUrlPlayer(
    private val position: Ref.IntRef,
    private val isPause: Boolean,
    private val activity: BaseActivity,
    private val indent: Intent
) {
    fun run() {
        try {
            CommonUtils.log(
                "SwipablePlayerFragment",
                "BaseActivity-updateSongUrl()-2- trackPlayStartPosition-${position.element}"

            )
            CommonUtils.log(
                "NotificationManager",
                "BaseActivity-updateSongUrl-isPause-$isPause"

            )
            // The block waits until the lifecycle reaches STARTED; exceptions thrown inside it are
            // not caught by the surrounding try.
            activity.lifecycleScope.launchWhenStarted {
                UpdateSongUrlService(activity, indent).run()
            }
        } catch (ex: Exception) {

        }

    }
}
