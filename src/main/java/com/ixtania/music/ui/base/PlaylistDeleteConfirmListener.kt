/*
 * Handles the OK action of the playlist delete bottom sheet, acting only when detailPageId is 20.
 * It reads the selected index and the playlist model held statically by MyPlaylistDetailFragment,
 * then tells the fragment's playlist callback that the index was removed. It asks the fragment to
 * delete the content from the playlist only when both ids are non-empty.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils
import com.ixtania.music.data.model.CommonThreeDotsMenuItemModel
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDeleteBottomsheet

class PlaylistDeleteConfirmListener(
    private val fragment: BaseFragment,
    private val model: CommonThreeDotsMenuItemModel
) : PlaylistDeleteBottomsheet.PlaylistDeleteListener {
    override fun onClickedOk() {
        when (model.detailPageId) {
            20 -> {
                val selectedIdx = MyPlaylistDetailFragment.mSelectedIdx
                val playlistId: String? = MyPlaylistDetailFragment.mainModelDelete?.data?.head?.data?.id
                var contentId = ""
                if (MyPlaylistDetailFragment.mainModelDelete?.data?.body?.rows.isNullOrEmpty().not()) {
                    // The content id is read only when the selected index is inside the rows.
                    // Otherwise it stays empty and no delete request follows.
                    if (MyPlaylistDetailFragment.mainModelDelete?.data?.body?.rows?.size!! > selectedIdx) {
                        contentId =
                            MyPlaylistDetailFragment.mainModelDelete!!.data?.body?.rows!![selectedIdx].data?.id ?: ""
                        MyPlaylistDetailFragment.mainModelDelete!!.data?.body?.rows!![selectedIdx].data?.type.toString()
                    }
                }

                // The callback hears of the removal even when no delete request is made.
                fragment.playlistCallback?.onPlaylistItemDeleted(selectedIdx)
                if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(playlistId)) {
                    fragment.deleteFromPlaylist(contentId, playlistId!!)
                }

            }
        }
    }
}
