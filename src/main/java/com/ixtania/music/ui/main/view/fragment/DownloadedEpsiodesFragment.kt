package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.StringConstants
import app.ui.adapter.DownloadedEpisodesAdapter
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The downloaded TV show episodes of the video downloads page: an episode plays its file
 * offline, its options (or its downloaded icon) ask to remove it (file and row).
 */
class DownloadedEpsiodesFragment : BaseFragment(), DownloadedEpisodesAdapter.EpisodeActionListener,
    DeleteDownloadedContentDialog.DownloadDeleteListener {

    var epsiodeAdapter: DownloadedEpisodesAdapter? = null
    var episodes = ArrayList<DownloadedAudio>()
    private var selectedEpisode: DownloadedAudio? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_downloaded_episodes, container, false)

    override fun initializeComponent(view: View) {
        epsiodeAdapter = DownloadedEpisodesAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.rvEpisodes).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = epsiodeAdapter
        }
        loadEpisodes()
    }

    private fun loadEpisodes() {
        ioScope.launch {
            val list = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.TV_SHOWS.value)) ?: ArrayList()
            withContext(Dispatchers.Main) {
                episodes = list
                setBottomView()
            }
        }
    }

    /** Shows the episodes read last. */
    fun setBottomView() {
        CommonUtils.setLog(TAG, StringConstants.epsiodeAdapterUpdateLog)
        epsiodeAdapter?.episodes = episodes
        epsiodeAdapter?.notifyDataSetChanged()
    }

    override fun onEpisodeClicked(episode: DownloadedAudio, adapterPosition: Int) {
        mainScope.launch { CommonUtils.playMovies(episode.contentId ?: "") }
    }

    override fun onMoreClicked(episode: DownloadedAudio) {
        selectedEpisode = episode
        DeleteDownloadedContentDialog(this, 1, getString(R.string.download_str_19))
            .show(childFragmentManager, "DeleteDownloadedContentDialog")
    }

    override fun onDownloadClicked(adapterPosition: Int) {
        episodes.getOrNull(adapterPosition)?.let { onMoreClicked(it) }
    }

    /** Toggles the episode's selection (1 and 2, as the row draws it). */
    override fun onSelectionClicked(adapterPosition: Int) {
        val episode = episodes.getOrNull(adapterPosition) ?: return
        episode.isSelected = if (episode.isSelected == 2) 1 else 2
        epsiodeAdapter?.notifyItemChanged(adapterPosition)
    }

    override fun onDownloadDeleteChoice(isDelete: Boolean) {
        val episode = selectedEpisode ?: return
        if (!isDelete) return
        ioScope.launch {
            File(episode.downloadedFilePath).delete()
            AppDatabase.getInstance()?.downloadedAudioDao()?.deleteByContentId(episode.contentId ?: "")
            loadEpisodes()
        }
    }
}
