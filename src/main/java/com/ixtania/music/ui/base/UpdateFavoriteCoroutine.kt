/*
 * Sets the favourite flag on the matching tracks in the shared player track list. Any exception
 * while walking the list is logged and not rethrown.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils

class UpdateFavoriteCoroutine(val trackId: String, val isFavorite: Boolean) {
    fun run()
    {
        try {
            if (BaseActivity.trackList?.isNotEmpty() == true) {
                // Every track whose id, turned into text, equals trackId is updated, so duplicate
                // tracks all change. A numeric id of 42 matches "42".
                BaseActivity.trackList?.forEach { track ->
                    if ("${track.id}" == trackId) {
                        track.isFavorite = isFavorite
                    }
                }
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage(
                "updateFavoriteInCurrentPlayerList",
                "e $e"
            )
        }
    }
}
