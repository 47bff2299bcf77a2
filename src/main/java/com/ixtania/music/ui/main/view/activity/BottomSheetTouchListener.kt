/*
 * Handles touches for one of three targets, chosen by the integer type: 0 casts the target to
 * EnterMobileNumberActivity, 1 to UserProfileEditProfileFragment, and any other value to Pinview.
 * In the first two cases, a down event hides an expanded bottom sheet, and the activity case also
 * finishes the activity with an animation.
 */
package com.ixtania.music.ui.main.view.activity

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.pinview.Pinview

/**
 * The target is cast according to type, so the two must match or the cast throws
 * ClassCastException.
 */
class BottomSheetTouchListener(
    private val target: Any,
    private val type: Int
) : View.OnTouchListener {
    // Down events are passed on; every other event is consumed.
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val activity = target as EnterMobileNumberActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (activity.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        // The peek height is zeroed along with the hidden state so that no
                        // collapsed strip of the sheet can remain visible.
                        activity.sheetBehavior.peekHeight = 0
                        CommonUtils.finishActivityWithAnimation(activity)
                    }
                    return false
                }
                true
            }

            1 -> {
                val fragment = target as UserProfileEditProfileFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (fragment.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        fragment.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        fragment.sheetBehavior.peekHeight = 0
                    }
                    return false
                }
                true
            }

            else -> {
                // For any type other than 0 or 1, only the Pinview flag is cleared, and every
                // event, not just down, returns false.
                val pinview = target as Pinview
                pinview.touchResetFlag = false
                false
            }
        }
    }

}
