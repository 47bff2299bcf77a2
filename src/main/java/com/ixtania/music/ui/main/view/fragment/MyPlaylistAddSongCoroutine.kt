/*
 * Handles an add-song response: it hides the progress bar, and when data arrived with similar
 * songs pending, it launches analytics and similar-song removal and shows a toast.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import app.state.Resource
import kotlinx.coroutines.launch
import com.ixtania.myplay.activity.R

suspend fun MyPlaylistAddSongCoroutine(fragment: MyPlaylistDetailFragment, it: Resource<BaseSuccessRespModel?>?) {
    // Any exception, such as requireContext failing on a detached fragment, is swallowed.
    try {
        fragment.setProgressBarVisible(false)
        if (it?.data != null && !fragment.similarSongList.isNullOrEmpty() && fragment.selectedPosition <= fragment.similarSongList!!.size) {
            // Both jobs run on the fragment's scope without being awaited, so the toast appears
            // without waiting for them.
            fragment.scope.launch {
                fragment.AddSongAnalyticsCoroutine()
            }
            fragment.scope.launch {
                fragment.RemoveSimilarCoroutine()
            }
            CommonUtils.showMessageToast(fragment.requireContext(), MessageModel(fragment.getString(R.string.toast_str_42), fragment.getString(
                R.string.toast_str_43), MessageType.NEUTRAL, true), "MyPlaylistDetailFragment","callAddSong")
        }
    } catch (_: Exception) {
    }
}
