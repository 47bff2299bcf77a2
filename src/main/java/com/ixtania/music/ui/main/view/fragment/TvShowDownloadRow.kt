package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.launch
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue

/** The show as loaded (an empty model until then), as downloadTvShowFn reads it. */
val TvShowDetailsFragment.data: PlaylistDynamicModel
    get() = playlistDynamicModel ?: PlaylistDynamicModel()

/**
 * Downloads the episodes of the season the user is on, from the show's row [row]: the first
 * episode's censor rating passes parental control and its rights the plan gate (as the home's
 * season download, TvSeriesDownloadCoroutine, checks them), then each episode not yet queued or
 * downloaded goes to the activity's download queue as a TV show item under the show.
 */
fun TvShowDetailsFragment.downloadTvShowRow(row: PlaylistModel.Data.Body.Row) {
    val seasons = row.seasons?.filterNotNull() ?: return
    val season = seasons.getOrNull(seasonIndex) ?: seasons.firstOrNull() ?: return
    val episodes = season.data.misc.tracks
    if (episodes.isEmpty()) return
    val first = episodes[0].data
    if (CommonUtils.checkPermissionDefault(requireContext(), first.misc.attributeCensorRating?.firstOrNull() ?: "")) return
    val check = DownloadPlayCheckModel()
    check.contentId = first.id
    check.contentTitle = first.title
    check.planName = first.misc.movierights.toString()
    check.audio = false
    check.downloadAction = true
    check.showSubscriptionPopup = true
    check.clickAction = ClickAction.FOR_SINGLE_CONTENT
    check.restrictedDownload = RestrictedDownload.valueOf(first.misc.restricted_download)
    if (!CommonUtils.checkSubscriptionStatus(requireContext(), check, this, "drawer_svod_tvshow_episode", "")) return

    val head = data.data.head.data
    val queue = ArrayList<DownloadQueue>()
    for (episode in episodes) {
        val item = episode.data
        if (AppDatabase.getInstance()?.downloadQueueDao()?.getByContentId(item.id) != null ||
            AppDatabase.getInstance()?.downloadedAudioDao()?.getByContentId(item.id) != null) continue
        val entry = DownloadQueue()
        entry.contentId = item.id
        entry.title = item.title
        entry.subTitle = item.subTitle
        entry.image = item.image
        entry.parentId = showId
        entry.pName = head.title
        entry.pSubName = head.subtitle
        entry.pReleaseDate = head.releasedate
        entry.pImage = artImageUrl
        entry.planName = item.misc.movierights.toString()
        entry.planType = CommonUtils.getResourceIdByName(entry.planName)
        entry.pType = DetailPages.TVSHOW_DETAIL_ADAPTER.value
        entry.contentType = ContentTypes.TV_SHOWS.value
        entry.source = IxtaniaMusicApp.instance?.findSource(showId)?.sourceName ?: ""
        queue.add(entry)
    }
    if (queue.isNotEmpty()) (requireActivity() as MainActivity).addDownloadQueue(queue, this, false)
    mainScope.launch { checkAllContentDWOrNot(episodes) }
}
