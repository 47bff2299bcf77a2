/*
 * Shows the default screen and calls openScreenAt(-1, false) when the saved queue is missing or
 * empty.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils

class FallbackScreenApplyCoroutine(private val activity: MainActivity) {
    fun applyFallback() {
        CommonUtils.logDebugMessage("applyScreen","MainActivity-getLocalQueueFromDB-3")
        activity.applyDefaultScreen( true);
        activity.openScreenAt( -1, false);
    }

}
