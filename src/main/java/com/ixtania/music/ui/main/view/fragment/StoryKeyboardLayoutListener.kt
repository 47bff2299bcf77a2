package com.ixtania.music.ui.main.view.fragment

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.ixtania.music.utils.CommonUtils

class StoryKeyboardLayoutListener(private val fragment: StoryDisplayFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.apply {
            val r = Rect()
            binding.root
                .getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root
                .rootView.height
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom
            CommonUtils.logDebugMessage(
                "hi::",
                "keypadHeight = $keypadHeight"
            )
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // isKeyboardShown must be non-null before the first layout pass with the keyboard
                // open, or this throws.
                if (!isKeyboardShown!!) {
                    isKeyboardShown = true
                    // updateKeyboardState is called only when the state changes, not on every
                    // layout pass.
                    updateKeyboardState(true)
                }
            } else {
                if (isKeyboardShown == true) {
                    isKeyboardShown = false
                    updateKeyboardState(false)
                }
            }
        }
    }
}
