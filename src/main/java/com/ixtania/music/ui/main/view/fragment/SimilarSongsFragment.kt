package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.PlaylistViewModel
import app.repository.SimilarSongListRequest
import app.state.ResourceStatus
import app.ui.adapter.SimilarSongsAdapter
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The songs similar to one song (argument "id"), listed by the first commit's SimilarSongsAdapter
 * with SimilarSongsActionListener as its listener (FragmentEventDispatcher kind 3); a tapped song's
 * stream is played by app.tasks.CallbackDispatcher kind 28. Written from its callers
 * (SimilarSongsActionListener, those two kinds, ViewClickDispatcher kind 20), with the members they
 * read; no file opens it yet.
 */
class SimilarSongsFragment : BaseFragment(), downloads.DownloadCompletionHandler {

    /** The similar songs listed (FragmentEventDispatcher's name; [similarSongs] is the listener's). */
    var similarSongList: List<RecommendedSongListRespModel.Data.Body.Similar>? = null
    val similarSongs: List<RecommendedSongListRespModel.Data.Body.Similar>? get() = similarSongList
    var similarSongAdapter: SimilarSongsAdapter? = null

    /** Where the page was opened from (the download's source). */
    var sourceKey: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_similar_songs, container, false)

    override fun initializeComponent(view: View) {
        sourceKey = arguments?.getString("source")
        val songId = arguments?.getString("id") ?: return
        val repository = PlaylistViewModel()
        // The first commit's observer (FragmentEventDispatcher kind 3) lists the songs.
        repository.recommendedSongsSecond.observe(viewLifecycleOwner, FragmentEventDispatcher(this, 3))
        CoroutineScope(Dispatchers.IO).launch(block = SimilarSongListRequest(requireContext(), repository, songId))
    }

    /** A song is played or favourited only from an attached page. */
    fun hasPlaybackAccess(): Boolean = isAdded && activity != null

    /** A song's ⋮ ([module] 24): the song at [selectedPosition] goes to the user's favourites. */
    fun showPopup(module: Int) {
        val song = similarSongs?.getOrNull(selectedPosition)?.data ?: return
        val json = JSONObject().put("contentId", song.id).put("typeId", FavoritedSongsDetailFragment.SONG_TYPE_ID).put("action", true).put("module", 1)
        LiveDataFactory.publish(requireContext(), json.toString())
    }

    /** A downloaded song of the list, played from its file. */
    var playableContentListData: PlayableContentModel? = null
        set(value) {
            field = value
            if (value != null) (activity as? BaseActivity)?.playContent(value, true)
        }

    /** Plays song [id]: its stream is fetched ([fetchPlayableContent]). */
    fun loadSong(id: String) = fetchPlayableContent(id)

    /**
     * The names the similar songs' observers (FragmentEventDispatcher kind 3, app.tasks.CallbackDispatcher
     * kind 28) call: the fetched content played, the next song fetched when one has no stream, the
     * song noted as playing, a failed load.
     */
    @JvmName("playPlayableContentListData")
    fun setPlayableContentListData(model: PlayableContentModel?) {
        (activity as? BaseActivity)?.playContent(model, false)
    }

    /** Fetches song [id]'s stream; the answer goes to app.tasks.CallbackDispatcher kind 28, which plays it or moves on. */
    fun fetchPlayableContent(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, app.tasks.CallbackDispatcher(this, 28))
    }

    fun updatePlayingItem(id: String, title: String, source: String) = playSong(id, title, source)

    fun onLoadFailed() = hideLoading()

    /** Notes the song played and where from. */
    fun playSong(id: String, title: String, source: String) {
        CommonUtils.logDebugMessage("SimilarSongsFragment", "playing $id $title $source")
    }

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        activity?.runOnUiThread { similarSongAdapter?.notifyDataSetChanged() }
    }

    companion object {
        /** The row last tapped. */
        @JvmField var selectedPosition = 0
        /** The row CallbackDispatcher plays next when a song has no stream. */
        @JvmField var currentItemPosition = 0
        /** The last similar-songs answer. */
        @JvmField var similarSongModel: RecommendedSongListRespModel? = null
    }
}
