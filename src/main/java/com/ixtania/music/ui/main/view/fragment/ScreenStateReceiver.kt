package com.ixtania.music.ui.main.view.fragment

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Receiver for checking the screen state
public class ScreenStateReceiver(private val fragment: MusicVideoDetailsFragment): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        // The keyguard state and the screen-off action decide whether playback pauses or
        // resumes.
        val kgMgr = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (Intent.ACTION_SCREEN_ON == action ||
            Intent.ACTION_SCREEN_OFF == action ||
            Intent.ACTION_USER_PRESENT == action
        ) {
            // check if the screen is locked or not
            val isScreenLocked: Boolean = kgMgr.inKeyguardRestrictedInputMode()
            if (isScreenLocked || Intent.ACTION_SCREEN_OFF == action) {
                println("Screen off " + "LOCKED")
                // The player may be null before it is created or after release, so both calls are
                // skipped safely then.
                fragment.exoPlayer?.pause()
            } else {
                println("Screen off " + "UNLOCKED")
                // USER_PRESENT and an unlocked screen-on both land here.
                fragment.exoPlayer?.play()
            }
        }
    }
}
