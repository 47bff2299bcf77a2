/*
 * Decides, for one pager position, whether to load that item's playlist songs. The item's
 * contentTypeId must match one of seven accepted values, and its secondaryCta must equal
 * "Download" exactly. Type "109" also waits 400 ms before loading. The function suspends, so it
 * must be called from a coroutine.
 */
package app.ui.adapter

import af.constants.eLbT
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import kotlinx.coroutines.delay

// Loads the playlist songs only for the listed content types whose secondary CTA is "Download".
private suspend fun Itype50PagerAdapter.checkDownloading(position: Int, ivDownloading: FontAwesomeImageView) {
    // Each test reads the item through safe calls, so a null items list, item or data makes every
    // test false and nothing loads. The CTA check is case-sensitive, so "download" fails. The
    // first three ids use ==, and the last four use equals with ignoreCase = true.
    if ((rowsItem.items?.get(position)?.data?.contentTypeId == "55555"
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals(
            "Download",
            ignoreCase = false
        ))
        || (rowsItem.items?.get(position)?.data?.contentTypeId == "96"
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals("Download", ignoreCase = false))
        || (rowsItem.items?.get(position)?.data?.contentTypeId == eLbT.ZvYAKnDe
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals("Download", ignoreCase = false))
        || (rowsItem.items?.get(position)?.data?.contentTypeId.equals("97", ignoreCase = true)
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals(
            "Download",
            ignoreCase = false
        ))
        || (rowsItem.items?.get(position)?.data?.contentTypeId.equals("102", ignoreCase = true)
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals(
            "Download",
            ignoreCase = false
        ))
        || (rowsItem.items?.get(position)?.data?.contentTypeId.equals("107", ignoreCase = true)
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals(
            "Download",
            ignoreCase = false
        ))
        || (rowsItem.items?.get(position)?.data?.contentTypeId.equals("109", ignoreCase = true)
                && rowsItem.items?.get(position)?.data?.secondaryCta.equals(
            "Download",
            ignoreCase = false
        ))
    ) {
        if (rowsItem.items?.get(position)?.data?.contentTypeId.equals("109", ignoreCase = true)
            && rowsItem.items?.get(position)?.data?.secondaryCta.equals("Download", ignoreCase = false)
        ) {
            // Example: contentTypeId "109" with secondaryCta "Download" passes both tests, waits
            // 400 ms, then loads. Other accepted types load at once.
            delay(400)
        }
        val data = rowsItem.items?.get(position)?.data?.playlistSongList
        loadPlaylistSongs(data, rowsItem.items?.get(position)?.data)
    }
}
