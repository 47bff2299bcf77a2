/*
 * Picks, on the main thread, which screen to show after the saved playback queue is read. When
 * nothing was playing it resets the playing index and opens the default screen. When a track was
 * playing it restores the queue's screen, unless that track comes from the recommended song list
 * or its content id has one of several prefixes, in which case the default screen is shown
 * instead. A pending language change is consumed once and leaves the screen untouched.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import player.model.Track

class ApplyLocalQueueCoroutine(private val isPlaying: Boolean, private val activity: MainActivity, private val list: ArrayList<Track>){
    fun applyQueue() {
        if(!isPlaying){
            // Reset to the first entry because no queued track was marked playing.
            BaseActivity.currentPlayingIndex =0
            CommonUtils.logDebugMessage("applyScreen","MainActivity-getLocalQueueFromDB-1")
            activity.applyDefaultScreen( true);
            activity.openScreenAt( -1, false);
        }else {
            // The flag is cleared and no screen is applied, so only the next call after a language
            // change reaches the queue logic.
            if(BaseActivity.isAppLanguageChanged){
                BaseActivity.isAppLanguageChanged = false
            }else{
                CommonUtils.logDebugMessage("MainActivity","getLocalQueueFromDB-isAppLanguageChanged-${BaseActivity.isAppLanguageChanged}")
                // If the stored index is past the end of the queue, nothing is applied and the
                // current screen stays.
                if(list.size > BaseActivity.currentPlayingIndex && !BaseActivity.isAppLanguageChanged) {
                    val track = list.get(BaseActivity.currentPlayingIndex)
                    CommonUtils.logDebugMessage(
                        "applyScreen",
                        "MainActivity-getLocalQueueFromDB-1--track-$track"
                    )
                    // The prefix tests are case-sensitive. For example, a content id "3512" or
                    // "77777001" falls to the default screen. An id "1234" from any page other
                    // than the recommended list restores the queue screen.
                    if (track.sourcePage != DetailPages.RECOMMENDED_SONG_LIST_PAGE.value && !track.contentId.startsWith(
                            "77777",
                            false
                        ) && !track.contentId.startsWith("34", false) && !track.contentId.startsWith(
                            "36",
                            false
                        ) && !track.contentId.startsWith("35", false) && !track.contentId.startsWith("33", false)
                    ) {
                        activity.applyScreen(activity.screenContext, list, true);
                        CommonUtils.logDebugMessage(
                            "applyScreen",
                            "MainActivity-getLocalQueueFromDB-applyScreen-0"
                        )

                    } else {
                        CommonUtils.logDebugMessage(
                            "applyScreen",
                            "MainActivity-getLocalQueueFromDB-2",
                        )
                        activity.applyDefaultScreen(true)
                        activity.openScreenAt(-1, false);
                    }
                }
            }
        }
    }

}
