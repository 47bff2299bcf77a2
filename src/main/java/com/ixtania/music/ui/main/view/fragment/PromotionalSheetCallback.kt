/*
 * Reacts to the two buttons of PromotionalBottomSheet on behalf of DiscoverMainTabFragment. Login
 * opens TvLoginFragment in fl_container, and close reopens the sheet.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal class PromotionalSheetCallback(
    private val fragment: DiscoverMainTabFragment,
    private val keepVisible: Boolean
) : PromotionalBottomSheet.TvLoginCallback {
    override fun onLoginRequested() {
        fragment.addFragment(
            R.id.fl_container, fragment,
            TvLoginFragment(), false
        )

        // The sheet is dismissed only while it exists, is visible and the fragment is still added.
        // Otherwise nothing is closed.
        if (fragment.bottomSheetFragment != null && fragment.isAdded &&
            fragment.bottomSheetFragment != null && fragment.bottomSheetFragment!!.isVisible
        ) {
            if (fragment.bottomSheetFragment != null) {
                fragment.bottomSheetFragment!!.dismiss()
            }
        }
    }

    override fun onCloseRequested() {
        CommonUtils.logDebugMessage("sgfasff", "7")

        if (fragment.bottomSheetFragment != null && fragment.isAdded &&
            fragment.bottomSheetFragment != null && fragment.bottomSheetFragment!!.isVisible
        ) {
            if (fragment.bottomSheetFragment != null) {
                fragment.bottomSheetFragment!!.dismiss()
            }
        }
        // The height is the dimen_700 size in pixels, truncated to Int. keepVisible is passed
        // through unchanged from the constructor.
        fragment.showBottomSheet(
            fragment.requireContext().resources.getDimension(R.dimen.dimen_700).toInt(),
            keepVisible, true
        )

    }
}
