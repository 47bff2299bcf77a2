/*
 * Builds a coroutine block that replaces the pager adapter's data and refreshes it, skipping null
 * or empty lists.
 */
package app.ui.adapter

import player.model.Track
import kotlinx.coroutines.CoroutineScope

fun updateDataListAction(songs: ArrayList<Track>?, owner: PlayerPagerAdapter): suspend CoroutineScope.() -> Unit = {
    if (!songs.isNullOrEmpty()) {
        owner.dataList = songs
        owner.notifyDataSetChanged()
    }
}
