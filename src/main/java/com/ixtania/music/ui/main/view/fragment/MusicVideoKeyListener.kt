/*
 * Handles the device back key for MusicVideoDetailsFragment as a View key listener, handing the
 * work to MusicVideoBackDelay on the fragment's coroutine scope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.KeyEvent
import android.view.View
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.launch

internal class MusicVideoKeyListener(private val fragment: MusicVideoDetailsFragment) :
    View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        //Following lines of code is try to run while user pressed to back button of device
        if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                CommonUtils.logDebugMessage(
                    "onBackPressed",
                    "MusicVideoDetailsFragment-initializeComponent-event.action-" + event.action
                )
                // The coroutine runs later, so onKey returns at once without waiting for it.
                fragment.fragmentScope.launch {
                    MusicVideoBackDelay(fragment).run()
                }
                return true // Consumed
            }
        }
        // Every other key, and the down event of the back key itself, is left unhandled.
        return false
    }
}
