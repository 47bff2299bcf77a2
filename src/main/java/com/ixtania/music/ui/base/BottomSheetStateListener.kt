/*
 * Cross-fades the compact player controls and the sheet toolbar as the bottom sheet is dragged,
 * and on each state change logs it, stores it on the activity and asks the activity to schedule a
 * track load for that state.
 */
package com.ixtania.music.ui.base

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.PlayerControlView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class BottomSheetStateListener(private val activity: BaseActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets outside 0..1 are skipped so both alphas stay in range; offset 0.25 gives
        // controls 0.75 and toolbar 0.25.
        if (0f <= slideOffset && slideOffset <= 1f) {
            activity.findViewById<PlayerControlView>(R.id.shortPlayerControlView).alpha = 1- slideOffset
            activity.findViewById<Toolbar>(R.id.bottomSheetToolbar).alpha = slideOffset
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        CommonUtils.log(activity.getLogTag(), "onStateChanged $newState")
        activity.setBottomSheetState(newState)
        activity.scheduleTrackLoad(newState)
    }
}
