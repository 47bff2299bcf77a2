/*
 * Turns screen-off, screen-on and user-present broadcasts into locked or unlocked calls on a
 * RowsAdapter. Screen-off always reports locked, and the other two report locked only while the
 * keyguard is still shown. Any other action is ignored.
 */
package app.ui.adapter

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixtania.music.utils.CommonUtils

class ScreenStateReceiver(private val callback: RowsAdapter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // The keyguard service is looked up on every broadcast, even for actions that are then
        // ignored.
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        when (action) {
            // Screen off counts as locked; otherwise the keyguard check decides the state.
            Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_ON -> {
                // Screen-on while the lock screen still shows reports locked; user-present after
                // dismissal normally reports unlocked.
                if (km.inKeyguardRestrictedInputMode() || action == Intent.ACTION_SCREEN_OFF) {
                    // Device is locked
                    CommonUtils.logDebugMessage("isDeviceLocked", "LOCKED")
                    callback.onDeviceLocked()
                } else {
                    // Device is unlocked
                    CommonUtils.logDebugMessage("isDeviceLocked", "UNLOCKED")
                    callback.onDeviceUnlocked()
                }
            }
        }
    }
}
