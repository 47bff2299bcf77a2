package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.QueueAdapter
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import player.model.Track
import java.util.Collections

/**
 * The play queue (BaseActivity.trackList) in order: played tracks, the one playing, then what
 * follows (QueueAdapter, set up by setupQueueAdapter). A tap on a row plays that track, a drag
 * moves it, and the row's remove button asks (DeleteContentFromQueueDialog) before it goes.
 */
class QueueFragment : BaseFragment(), DeleteContentFromQueueDialog.QueueDeleteListener {

    var queueAdapter: QueueAdapter? = null
    lateinit var touchHelper: ItemTouchHelper
    var queueLayoutManager: LinearLayoutManager? = null
    var selectedPosition = 0

    /** The queue as this screen shows it. */
    val trackList: ArrayList<Track>?
        get() = BaseActivity.trackList

    private val player get() = (activity as? BaseActivity)?.player

    private val queueListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            queueAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_queue, container, false)

    override fun initializeComponent(view: View) {
        setupQueueAdapter(BaseActivity.trackList)
        player?.addListener(queueListener)
    }

    override fun onDestroyView() {
        player?.removeListener(queueListener)
        super.onDestroyView()
    }

    /** Plays the queue's track at [position]. */
    fun playQueueTracks(tracks: ArrayList<Track>, position: Int) {
        val player = player ?: return
        if (player.mediaItemCount != tracks.size) {
            BaseActivity.setTrackListData(tracks)
            player.setMediaItems(tracks.map { AudioPlayerService.mediaItem(it) }, position, 0L)
            player.prepare()
        } else {
            player.seekTo(position, 0L)
        }
        player.play()
    }

    /** A song of the device's own storage: its URL is a local file, played as any other. */
    fun playLocalDeviceTracks(tracks: ArrayList<Track>, position: Int) = playQueueTracks(tracks, position)

    /**
     * Opens the main screen's screen numbered [screen] (MainActivity.openScreenAt: its bottom tabs,
     * 0 to 5) from the queue ([from]); a number the main screen has no screen for opens none.
     */
    fun navigateToScreen(screen: Int, from: androidx.fragment.app.Fragment) {
        CommonUtils.logDebugMessage("QueueFragment", "navigateToScreen $screen from ${from.javaClass.simpleName}")
        (activity as? com.ixtania.music.ui.main.view.activity.MainActivity)?.openScreenAt(screen, true)
    }

    /**
     * The names the queue's stream answer (CallbackRouter kind 22) reads and calls: the queue, the
     * place in it being fetched, a fetched track playing, the next track's stream fetched.
     */
    val queueList: ArrayList<Track>? get() = trackList
    var currentIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    fun setPlayableContentListData(model: com.ixtania.music.data.model.PlayableContentModel) {
        (activity as? BaseActivity)?.playContent(model, false)
    }

    /** The track's stream is fetched; its answer goes to the first commit's observer (CallbackRouter kind 22). */
    fun loadPlayableContent(id: Long) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id.toString())
            .observe(viewLifecycleOwner, app.ui.observer.CallbackRouter(this, 22))
    }

    /** Notes the track about to play. */
    fun updateTrackInfo(id: String, title: String, parentTitle: String) {
        CommonUtils.logDebugMessage("QueueFragment", "playing $id $title $parentTitle")
    }

    /** The fetch ended with an error: the loading look ends. */
    fun stopLoading() = hideLoading()

    /** A queued track without its stream (QueueAdapterSetup): the stream is fetched, then it plays (kind 22). */
    fun playTrackById(id: Long) = loadPlayableContent(id)

    override fun onQueueItemDeleteChoice(pos: Int, isDelete: Boolean) {
        if (!isDelete || pos !in BaseActivity.trackList.indices || pos == BaseActivity.currentTrackIndex) return
        BaseActivity.trackList.removeAt(pos)
        player?.removeMediaItem(pos)
        if (pos < BaseActivity.currentTrackIndex) BaseActivity.currentTrackIndex--
        queueAdapter?.notifyItemRemoved(pos)
    }

    /** Drags a queued row to another place; the player's items move with it. */
    class QueueTouchCallback(private val context: Context, private val adapter: QueueAdapter) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            val a = from.adapterPosition
            val b = to.adapterPosition
            Collections.swap(adapter.items, a, b)
            (context as? BaseActivity)?.player?.moveMediaItem(a, b)
            if (BaseActivity.currentTrackIndex == a) BaseActivity.currentTrackIndex = b
            else if (BaseActivity.currentTrackIndex == b) BaseActivity.currentTrackIndex = a
            adapter.notifyItemMoved(a, b)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }
}

/** The queue adapter's row actions, under the name its constructor takes them by. */
typealias QueueAdapterCallbacks = QueueAdapter.QueueActionListener
