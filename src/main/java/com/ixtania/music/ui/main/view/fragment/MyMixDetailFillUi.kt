package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BookmarkDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyMixDetailFillUi(
    private val bookmarkModel: BookmarkDataModel?,
    private val fragment: MyMixDetailFragment
) {
    fun run() {
        bookmarkModel?.let { bookmark ->
            bookmark.data?.body?.rows?.let {
                if (it.isNotEmpty()) {
                    for (bookmarkItem in it) {
                        // Leaves the favorite flag unset when there is no current playlist id,
                        // because a null comparison result counts as no match.
                        if (MyMixDetailFragment.currentPlaylist?.data?.head?.data?.id?.equals(bookmarkItem?.data?.id) == true) {
                            fragment.favoriteAction = true
                        }

                        fragment.rows?.let {
                            if (it.isNotEmpty()) {
                                for (playlistRow in it) {
                                    // A row with a null data id is left unmarked.
                                    if (playlistRow.data?.id?.equals(bookmarkItem?.data?.id) == true) {
                                        playlistRow.data?.isFavorite = true
                                    }
                                }
                            }
                        }
                    }

                    // The follow-status update runs only when at least one bookmark row exists,
                    // after every row has been marked.
                    fragment.mainScope.launch(block = FollowingStatusUpdater(fragment, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
