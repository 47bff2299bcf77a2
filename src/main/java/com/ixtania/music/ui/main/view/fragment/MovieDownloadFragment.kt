package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MovieDownloadAdapter
import app.ui.adapter.addData
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The downloaded movies, or short films, of the video downloads page (argument "content_type"):
 * a row plays its file offline in the video player (playAllMovies), its options ask to remove it (file and row).
 */
open class MovieDownloadFragment : BaseFragment(), MovieDownloadAdapter.OnItemClickListener,
    MovieDownloadAdapter.OnSelectionListener, DeleteDownloadedContentDialog.DownloadDeleteListener {

    var contentType = ContentTypes.MOVIES.value
    var movieDownloadAdapter: MovieDownloadAdapter? = null
    var selectedPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_movie_download, container, false)

    override fun initializeComponent(view: View) {
        contentType = arguments?.getInt("content_type", contentType) ?: contentType
        view.findViewById<TextView>(R.id.tvTitle).text = getString(
            if (contentType == ContentTypes.SHORT_FILMS.value) R.string.library_video_str_6 else R.string.download_str_18)
        refreshDownloads()
    }

    /** Reads this page's downloaded items again and shows them. */
    fun refreshDownloads() {
        ioScope.launch {
            val list = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudiosByContentTypes(arrayOf(contentType)) ?: ArrayList()
            if (this@MovieDownloadFragment is MusicVideoDownloadFragment) MusicVideoDownloadFragment.downloadedList = list
            else downloadedList = list
            val adapter = movieDownloadAdapter
            if (adapter != null) {
                adapter.addData(list)
                return@launch
            }
            withContext(Dispatchers.Main) {
                val recycler = view?.findViewById<RecyclerView>(R.id.rvDownloads) ?: return@withContext
                movieDownloadAdapter = MovieDownloadAdapter(requireContext(), list, this@MovieDownloadFragment, this@MovieDownloadFragment)
                recycler.layoutManager = LinearLayoutManager(requireContext())
                recycler.adapter = movieDownloadAdapter
            }
        }
    }

    override fun onChannelClick(position: Int) {
        val item = movieDownloadAdapter?.audioList?.getOrNull(position) ?: return
        mainScope.launch { playAllMovies(item.contentId ?: "") }
    }

    override fun onMoreInfoClick(position: Int) {
        selectedPosition = position
        DeleteDownloadedContentDialog(this, 1, getString(R.string.download_str_18))
            .show(childFragmentManager, "DeleteDownloadedContentDialog")
    }

    override fun onSelectionChanged(item: DownloadedAudio, isSelected: Int) {
        movieDownloadAdapter?.notifyDataSetChanged()
    }

    /** Removes the download whose options were opened: its file and its row. */
    override fun onDownloadDeleteChoice(isDelete: Boolean) {
        val item = movieDownloadAdapter?.audioList?.getOrNull(selectedPosition) ?: return
        if (!isDelete) return
        ioScope.launch {
            File(item.downloadedFilePath).delete()
            AppDatabase.getInstance()?.downloadedAudioDao()?.deleteByContentId(item.contentId ?: "")
            refreshDownloads()
        }
    }

    companion object {
        /** The items the page showed last. */
        @JvmField var downloadedList = ArrayList<DownloadedAudio>()
    }
}
