/*
 * Flags which discovered item matches the track at the player queue's now-playing position, and
 * records row and item indices for refreshDiscoverContent to repaint. Only rows of type 7 or 8 are
 * walked, and within them only items whose data type prints as "21". Each such item's
 * isCurrentPlaying flag is rewritten, and the fragment's currentRow/currentItem and
 * lastPlayingRow/lastPlayingItem fields are updated in place. The function returns true once any
 * item matched. An exception stops the walk silently and returns whatever was found up to that
 * point.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseActivity

/**
 * Walk rows → items → data; for every item whose type == "21", decide if it is
 * the track currently playing (BaseActivity.playQueue[nowPlayingCurrentIndex].id == item.data.id), keep the
 * current+last-playing indices in sync, and return true if a playing row was found.
 */
fun DiscoverTabFragment.scanDiscoverContent(homeData: HomeModel): Boolean {
    // A detached fragment returns false without touching any item flags or index fields.
    if (!isAdded || context == null) {
        return false
    }

    if (homeData.data?.body?.rows.isNullOrEmpty()) {
        return false
    }

    var isPlaying = false
    try {
        val rows = homeData.data?.body?.rows
        rows?.forEachIndexed { i, row ->
            if (row != null && (row.type == 7 || row.type == 8)) {
                if (!row.items.isNullOrEmpty()) {
                    row.items?.forEachIndexed { j, item ->
                        if (item?.data?.type.toString() == "21") {
                            // The queue is shared static player state; the bounds checks below
                            // keep the index lookup from going out of range when the queue is
                            // empty or the index is stale.
                            val queue = BaseActivity.playQueue

                            // Compare the item with the track at the queue's now-playing position
                            val isSamePlayerPlaying = !queue.isNullOrEmpty() &&
                                    BaseActivity.nowPlayingCurrentIndex >= 0 &&
                                    BaseActivity.nowPlayingCurrentIndex < queue.size &&
                                    queue[BaseActivity.nowPlayingCurrentIndex]?.id?.toString()?.equals(item?.data?.id) == true

                            if (isSamePlayerPlaying) {
                                item?.data?.isCurrentPlaying = true
                                // While currentItem is still negative, the match also becomes the
                                // last-playing position. For example, a first match at row 2, item
                                // 0 sets both pairs to (2, 0), so refresh repaints that row. With
                                // several matches, the current pair ends at the last one.
                                if(currentItem<0){
                                    lastPlayingRow = i
                                    lastPlayingItem =j
                                }
                                currentRow=i
                                currentItem=j
                                isPlaying=true
                            } else {
                                // An item still flagged from an earlier scan but no longer
                                // matching becomes the last-playing position, so its row is
                                // repainted with the flag cleared.
                                if (item?.data?.isCurrentPlaying == true) {
                                    lastPlayingRow = i
                                    lastPlayingItem =j
                                }

                                item?.data?.isCurrentPlaying = false
                            }
                        }
                    }
                }
            }
        }
    } catch (exception: Exception) {
    }

    return isPlaying
}
