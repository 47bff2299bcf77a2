package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The downloads page of one content type (songs, podcasts, audiobooks, stories: the
 * "contentType" argument, songs by default): it reads the downloaded items of that type from the
 * device's database and shows the page's heading and count.
 */
class DownloadedContentDetailFragment : BaseFragment(), DeleteDownloadedContentDialog.DownloadDeleteListener {

    /** The content type shown (a ContentTypes value). */
    var contentType = ContentTypes.AUDIO.value

    /** The downloaded items shown, once read. */
    var downloadedAudioList: ArrayList<DownloadedAudio>? = null

    /** The list's adapter, once a list is shown. */
    var contentAdapter: RecyclerView.Adapter<*>? = null

    /** The list's adapter of downloaded items. */
    var downloadedAudioAdapter: app.ui.adapter.DownloadedAudioAdapter? = null

    /** Whether the item whose options are open is a favourite. */
    var isFavoriteSong = false

    /** The vibrant colour of the page's art (0 until one is taken). */
    var vibrantColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_downloaded_content_detail, container, false)

    override fun initializeComponent(view: View) {
        contentType = arguments?.getInt("contentType", ContentTypes.AUDIO.value) ?: ContentTypes.AUDIO.value
        ioScope.launch { DownloadRemovedInnerCoroutine(this@DownloadedContentDetailFragment)() }
    }

    /** Shows [list], the downloaded items of the page's type just read: heading, count and rows. */
    suspend fun showDownloadedList(list: ArrayList<DownloadedAudio>?) {
        if (view == null) return
        downloadedAudioList = list
        DownloadedDetailsLambda(this, list)()
        js.e_2.b(coroutineScope, null, DownloadedSongsLoadCoroutine(list, this, contentType, null), 3)
    }

    /** The list is shown: the heading counts it. */
    fun onDownloadedListSet(list: ArrayList<DownloadedAudio>?) {
        CommonUtils.logDebugMessage(TAG, "downloaded items shown: ${list?.size}")
    }

    /** Whether a row's action may run now (the page is still shown). */
    fun canHandleClick(): Boolean = isAdded && activity != null

    /** The options of the item at selectedPosition: removing its download (asked first). */
    fun showMoreOptions(menu: Int, fragment: DownloadedContentDetailFragment, isFavorite: Boolean = false) {
        DeleteDownloadedContentDialog(fragment, 1, getString(R.string.song))
            .show(childFragmentManager, "DeleteDownloadedContentDialog")
    }

    /** Removes the download at selectedPosition (its file and its row) and shows the list again. */
    override fun onDownloadDeleteChoice(delete: Boolean) {
        val item = downloadedAudioList?.getOrNull(selectedPosition) ?: return
        if (!delete) return
        ioScope.launch {
            java.io.File(item.downloadedFilePath).delete()
            AppDatabase.getInstance()?.downloadedAudioDao()?.deleteByContentId(item.contentId ?: "")
            // Queued tracks of the removed download no longer play from its file.
            updateRemovedContent(item)
            DownloadRemovedCoroutine(this@DownloadedContentDetailFragment)()
        }
    }

    /** Plays the downloaded items from the one at selectedPosition, from their files. */
    fun playDownloadedContent() {
        val list = downloadedAudioList ?: return
        val tracks = ArrayList(list.map {
            player.model.Track().apply {
                id = it.contentId?.toLongOrNull() ?: 0L
                title = it.title ?: ""
                subTitle = it.subTitle ?: ""
                image = it.image ?: ""
                url = it.downloadedFilePath
            }
        })
        BaseActivity.trackList = tracks
        BaseActivity.currentTrackIndex = selectedPosition
        (activity as? BaseActivity)?.playContentOffline(selectedPosition, tracks, true)
    }

    companion object {
        /** The row last tapped. */
        @JvmField var selectedPosition = 0

        /** The downloaded items last shown. */
        @JvmField var downloadedSongList: ArrayList<DownloadedAudio>? = null
    }
}
