/*
 * Waits 1.5 seconds, reads the saved queue from the database and finds the entry marked playing.
 * It then switches to the main thread to apply either that queue or the fallback screen. It must
 * be called from a coroutine, and the database read runs on the caller's dispatcher.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import player.model.PlayState

class LoadLocalQueueCoroutine(private val activity: MainActivity) {
    suspend fun loadQueue() {
        delay(1500)
        var pos = 0
        CommonUtils.logDebugMessage("displayDiscover", "MainActivity-getLocalQueueFromDB-isDisplayDiscover-false")
        // A null database or DAO gives a null list, which takes the fallback path.
        val list = AppDatabase.getInstance()?.queueDao()?.getAll()
        var isPlaying = false
        if (list != null && list.size > 0) {
            for (track in list) {
                // If several tracks are PLAYING, the last one wins. For example, states at 1 and 3
                // leave currentPlayingIndex at 3.
                if(track.state == PlayState.PLAYING){
                    BaseActivity.currentPlayingIndex = pos
                    isPlaying = true
                }
                pos++
            }

            withContext(Dispatchers.Main) {
                ApplyLocalQueueCoroutine(isPlaying,activity, list).applyQueue()
            }

        }else{
            withContext(Dispatchers.Main) {
                FallbackScreenApplyCoroutine(activity).applyFallback()
            }
        }
    }
}
