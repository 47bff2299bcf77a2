/*
 * Lets the swipable player react to the Back key: when Back is released and the host activity is
 * MainActivity, the player is closed and the main tab stored in MainActivity is opened.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.KeyEvent
import android.view.View
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class PlayerBackPressListener(val context: SwipablePlayerViewFragment) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        CommonUtils.logDebugMessage(
            "playerBackpress",
            "keyCode-" + keyCode
        )

        // Only key-up acts, so one press, which delivers both a down and an up event, closes the
        // player once.
        if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (context.activity != null && context.activity is MainActivity) {
                    (context.activity as MainActivity).closePlayer()
                    (context.activity as MainActivity).openTab(
                        MainActivity.mainTabId,
                        MainActivity.mainTabName
                    )
                }
            }
        }

        return false
    }
}
