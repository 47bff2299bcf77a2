/*
 * Removes the selected song from the fragment's songList, tells the rvTab adapter which row went,
 * then shows a neutral toast. It reads selectedPosition from the fragment, so that must point at
 * the row to drop, and any exception ends it silently before the toast.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal suspend fun AddSongInPlayListFragment.addSongRemoval() {
    try {
        // A non-empty list removes by value, so the first element equal to the one at
        // selectedPosition is removed, which can be an earlier duplicate.
        if (songList != null && songList!!.size > 0) {
            val content: BodyRowsItemsItem? = songList?.get(selectedPosition)
            songList?.remove(content)
        } else {
            songList?.removeAt(selectedPosition)
        }
        val recyclerView: RecyclerView? = view?.findViewById(R.id.rvTab)
        recyclerView?.adapter?.notifyItemRemoved(selectedPosition)

        val messageModel = MessageModel(
            getString(R.string.toast_str_42),
            getString(R.string.toast_str_43),
            MessageType.NEUTRAL,
            true
        )

        CommonUtils.showMessageToast(
            requireContext(), messageModel, "AddSongInPlayListFragment", "callAddSong"
        )

    } catch (e: Exception) {
    }
}
