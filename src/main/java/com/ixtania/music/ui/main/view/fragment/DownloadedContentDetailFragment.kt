package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.base.BaseFragment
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
class DownloadedContentDetailFragment : BaseFragment() {

    /** The content type shown (a ContentTypes value). */
    var contentType = ContentTypes.AUDIO.value

    /** The downloaded items shown, once read. */
    var downloadedAudioList: ArrayList<DownloadedAudio>? = null

    /** The list's adapter, once a list is shown. */
    var contentAdapter: RecyclerView.Adapter<*>? = null

    /** The vibrant colour of the page's art (0 until one is taken). */
    var vibrantColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_downloaded_content_detail, container, false)

    override fun initializeComponent(view: View) {
        contentType = arguments?.getInt("contentType", ContentTypes.AUDIO.value) ?: ContentTypes.AUDIO.value
        ioScope.launch {
            val list = AppDatabase.getInstance()?.downloadedAudioDao()?.getByContentType(contentType)
            withContext(Dispatchers.Main) {
                if (view == null) return@withContext
                downloadedAudioList = list
                downloadedSongList = list
                DownloadedDetailsLambda(this@DownloadedContentDetailFragment, list)()
            }
        }
    }

    companion object {
        /** The downloaded items last shown. */
        @JvmField var downloadedSongList: ArrayList<DownloadedAudio>? = null
    }
}
