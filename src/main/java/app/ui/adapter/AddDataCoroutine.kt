/*
 * Replaces the adapter's audioList and redraws every row, switching to the main dispatcher first
 * so any coroutine can call it.
 */
package app.ui.adapter

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MovieDownloadAdapter.addData(mAudioList: ArrayList<DownloadedAudio>) {
    withContext(Dispatchers.Main) {
        this@addData.audioList = mAudioList
        notifyDataSetChanged()
    }
}
