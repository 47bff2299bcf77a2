/*
 * Routes each touch to MlScannerActivity's scaleDetector, when one is set, and returns true so the
 * view consumes every touch
 */
package com.ixtania.music.ui.main.view.activity

import android.view.MotionEvent
import android.view.View

class ScaleTouchListener(val activity: MlScannerActivity):View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        activity.scaleDetector?.onTouchEvent(event)
        return true
    }
}
