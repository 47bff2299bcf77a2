/*
 * Handles actions from the three-dot dialog on a saved video. Remove deletes the bookmark, then
 * drops the row from the local list and notifies the adapter. Share sends the item's share text.
 * Dismiss and cancel do nothing.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BookmarkDataModel.Data.Body.Row
import app.util2.SnackbarHelper

class SavedVideoWatchlistCallback(val fragment: SavedVideoFragment) :
    WatchlistThreeDotDialog.WatchlistDialogListener {
    override fun onRemoveItem(selectedItem: Row?, position: Int) {
        fragment.removeBookmark(
            selectedItem?.data?.id, selectedItem?.data?.type.toString(), "", false
        )
        // The row is removed from the backing list before notifyItemRemoved, so the adapter's
        // count already matches when it animates the removal.
        fragment.bookmarkRows?.remove(selectedItem)
        fragment.adapter?.notifyItemRemoved(position)
    }

    override fun onShareItem(selectedItem: Row?) {
        // Throws if the fragment has no context, or if the item, its data, misc or share is null.
        fragment.context!!
            .let { SnackbarHelper.shareText(it, selectedItem!!.data!!.misc!!.share) }
    }

    override fun onDismiss() {

    }

    override fun onCancel() {
    }

}
