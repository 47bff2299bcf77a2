package com.ixtania.music.ui.main.view.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.webkit.URLUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DiscoverRowsAdapter
import app.repository.SongDetailViewModel
import app.repository.songDetailCoroutine
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.ArtistRowAdapter
import app.ui.adapter.BodyRowsAdapter
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.viewmodel.MoodRadioViewModel
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.SongDetailModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.detailPageFor
import com.google.gson.Gson
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

/**
 * The song page: opened with the song's "id" (and "image", "playerType") in the arguments, it
 * loads the song's detail (songDetailCoroutine), shows its title, subtitle and art, its
 * recommendation rows (a tapped item opens its page, "more" the row's list), its artists and the
 * playlists that hold it; a failed load shows the request's message.
 */
class SongDetailFragment : BaseFragment(), OnParentItemClickListener, DiscoverRowsAdapter.OnMoreItemClickListener, contract.TracksView {

    /** The song's art, from the "image" argument and then from the song's head. */
    var artImageUrl: String? = null

    /** The content type of the song (its head's type) and of the item that opened the page. */
    var contentType: String? = null
    var playerType: String? = null

    /** The art's colours: the page background's, the heading bar's, and the art's size. */
    var bgColor = 0
    @JvmField var headingColor = 0
    var bitmapSize = 0

    private val viewModel = SongDetailViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_song_detail, container, false)

    override fun initializeComponent(view: View) {
        val songId = arguments?.getString("id")
        artImageUrl = arguments?.getString("image")
        playerType = arguments?.getString("playerType")
        viewModel.songDetail.observe(viewLifecycleOwner, app.tasks.ActionHandler(this, 28))
        if (songId.isNullOrEmpty()) return
        // The fetch publishes with setValue, so it starts on the main thread.
        uiScope.launch { songDetailCoroutine(songId, viewModel, requireContext()) }
    }

    /** A song's stream could not be loaded (ResultObserver kind 6): the page's loading look ends. */
    fun onDataLoadError() = hideLoading()

    /** The page background takes the art's colour. */
    fun applyArtBgColor(color: Int) {
        view?.findViewById<View>(R.id.songDetailroot)?.setBackgroundColor(color)
    }

    /** The heading bar and the status bar take [color]. */
    fun applyToolbarColor(color: Int) {
        headingColor = color
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /** The song's artists, or the playlists that hold it, in full under [title]. */
    fun showArtists(title: String, items: ArrayList<BodyRowsItemsItem>) = showAll(title, items)
    fun showPlaylists(title: String, items: ArrayList<BodyRowsItemsItem>) = showAll(title, items)

    private fun showAll(title: String, items: ArrayList<BodyRowsItemsItem>) {
        val row = Gson().fromJson("{}", RowsItem::class.java).apply {
            heading = title
            this.items = ArrayList<BodyRowsItemsItem?>(items)
        }
        val page = MoreBucketListFragment().apply { arguments = Bundle().apply { putParcelable("selectedMoreBucket", row) } }
        addFragment(R.id.fl_container, this, page, false)
    }

    /**
     * An item of a recommendation row was tapped: a song's stream is fetched and ResultObserver
     * kind 6 plays it with the row's songs after it (SongRecommendedPlayableContentCoroutine);
     * another item's page opens.
     */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        rowsItem = parent
        currentRowIndex = childPosition
        val item = parent.items?.getOrNull(childPosition)?.data
        val id = item?.id
        if (item?.type == SONG_TYPE && !id.isNullOrEmpty()) {
            ViewModelProvider(this).get(MoodRadioViewModel::class.java).fetchPlayableContent(requireContext(), id)
                .observe(viewLifecycleOwner, ResultObserver(this, 6))
        } else {
            handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
        }
    }

    /**
     * The recommended songs' play (SongRecommendedPlayableContentCoroutine, ResultObserver kind 6):
     * the row last tapped (its item [currentRowIndex]), the queue built from it and the player the
     * queue goes to.
     */
    lateinit var rowsItem: RowsItem
    var trackList: ArrayList<player.model.Track>? = null
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the row's song at [index], with its stream from [model] when it came. */
    fun updateRow(model: com.ixtania.music.data.model.PlayableContentModel?, row: RowsItem, index: Int) {
        val data = row.items?.getOrNull(index)?.data ?: return
        val track = player.model.Track(0)
        track.id = data.id?.toLongOrNull() ?: 0L
        track.title = data.title ?: ""
        track.subTitle = data.subTitle ?: ""
        track.image = data.image ?: ""
        track.url = model?.data?.head?.headData?.misc?.url ?: ""
        trackList?.add(track)
    }

    /** The queue in play order. */
    class TrackQueue(val tracks: ArrayList<player.model.Track>)

    fun buildTrackQueue(list: ArrayList<player.model.Track>?) = TrackQueue(list ?: ArrayList())

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        ContextCompat.startForegroundService(context,
            android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    /** "More" of a recommendation row was tapped: the row's full list opens. */
    override fun onMoreItemClick(row: RowsItem?) {
        onMoreClick(row)
    }

    companion object {
        /** The song last loaded, read by the page's parts under this name. */
        @JvmField var songDetailModel: SongDetailModel? = null
        val songDetail: SongDetailModel? get() = songDetailModel

        /** The item of a recommendation row last tapped. */
        @JvmField var currentRowIndex = 0

        /** The content type of a song (a recommendation row's item that plays here). */
        const val SONG_TYPE = "21"
    }

    /** Ends the loading look: the progress and any shimmer go (the merged observers' error path). */
    fun hideLoader() {
        setProgressBarVisible(false)
        view?.findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.shimmerLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /** A fetched content with its stream (ResultDispatcher's playable-content kinds) plays. */
    fun setPlayableContentListData(model: com.ixtania.music.data.model.PlayableContentModel) {
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playContent(model, false)
    }
}
