/*
 * Closes the episodes bottom sheet's dialog when called with true; any other value does nothing.
 */
package com.ixtania.music.ui.main.view.fragment

class DismissOnSelectCallback(val bs: ShortsEpisodesBottomSheet) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected == true)
            bs.dialog?.dismiss()
    }
}
