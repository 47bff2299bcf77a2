package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.ArtistListAdapter
import app.ui.adapter.BodyRowsAdapter
import app.ui.adapter.PlansAdapter
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.viewmodel.DetailViewModel
import app.viewmodel.LiveDataFactory
import app.viewmodel.MoodRadioViewModel
import app.viewmodel.OfflineViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.openSubscriptionDialog
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import player.model.Track

/**
 * A ticketed event's page, opened with the event's "id": it loads the event (PaytmInsiderFetch)
 * and shows its name, art and lowest ticket price ("Buy now for ₹499 onwards"), with rows of the
 * event's albums (a tapped one opens the album) and songs (a tapped one plays with the songs
 * queued); each row's heading opens its whole list, play all plays the songs. The loaded event is
 * kept as [eventDetailModel] for the page's parts.
 */
class PaytmInsiderDetailsFragment : BaseFragment(), PaytmInsiderDetailsFragment.PlayerCallback,
    ArtistListAdapter.OnArtistClickListener {

    /** Starts the page's queue ([trackList]) at an index. */
    interface PlayerCallback {
        fun startPlaying(index: Int)
    }

    @JvmField var eventId: String? = null
    @JvmField var playerType: String? = null
    @JvmField var artistModel: PaytmInsiderDetailModel? = null
    @JvmField var followModel: FollowModel? = null
    @JvmField var userViewModel: LiveDataFactory? = null
    @JvmField var songsList: ArrayList<BodyRowsItemsItem?>? = null
    @JvmField var eventTopAdapter: RecyclerView.Adapter<*>? = null
    /** The performing artists' list, refreshed when their follow state is known. */
    @JvmField var adapter: RecyclerView.Adapter<*>? = null
    @JvmField var eventImage: String? = null
    @JvmField var eventType = ""
    @JvmField var trackList = ArrayList<Track>()
    @JvmField var playableItems: ArrayList<BodyRowsItemsItem?>? = null
    @JvmField var playIndex = 0
    @JvmField var bodyRowItems: ArrayList<BodyRowsItemsItem?>? = null
    @JvmField var currentIndex = 0
    @JvmField var lastPlayingContentIndex = -1
    @JvmField var currentPlayingContentIndex = -1
    /** The user's offline events (tickets bought), which RentedMovieListLambda asks for. */
    @JvmField var offlineViewModel: OfflineViewModel? = null

    /** The event last loaded, under the name the follow event reads it by. */
    val detailModel: PaytmInsiderDetailModel? get() = eventDetailModel
    val detailScope: CoroutineScope get() = uiScope
    val playerCallback: PlayerCallback? get() = this

    private var playableContent: PlayableContentModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_paytm_insider_details, container, false)

    override fun initializeComponent(view: View) {
        eventId = arguments?.getString("id")
        playerType = arguments?.getString("playerType")
        eventImage = arguments?.getString("image")
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.startShimmer()
        view.findViewById<View>(R.id.llPlayAllArtist)?.setOnClickListener { playAllArtist() }
        val id = eventId ?: return
        ViewModelProvider(this).get(DetailViewModel::class.java).getPaytmInsiderDetail(requireContext(), id)
            .observe(viewLifecycleOwner, ResponseDispatcher(this, 2))
        offlineViewModel = ViewModelProvider(this).get(OfflineViewModel::class.java)
        RentedMovieListLambda(this, id).invokeSuspend()
    }

    fun hideLoadingViews() {
        setProgressBarVisible(false)
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    fun onApiError() = hideLoadingViews()

    /**
     * Shows the rest of the event of [model], after ResponseDispatcher kind 2 (the event's
     * observer) set its album and song rows and price line: its head, ticket prices, artists and
     * which songs are downloaded.
     */
    suspend fun updateView(model: PaytmInsiderDetailModel) {
        hideLoadingViews()
        val root = view ?: return
        val event = model.data.head.event
        root.findViewById<TextView>(R.id.tvTitle).text = event.eventName
        val image = eventImage
        if (image.isNullOrEmpty()) {
            PaytmToolbarColorCoroutine(this)
        } else {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), root.findViewById<ImageView>(R.id.ivEventImage), image)
        }
        showTicketPrices(root, event)
        showArtists(root, model)
        songsList?.let { songs -> uiScope.launch { CheckContentDownloadedCoroutine(this@PaytmInsiderDetailsFragment, ArrayList(songs.filterNotNull())).run() } }
        OfflineEventViewCoroutine(event)
    }

    /** The event's ticket prices as cards (PlansAdapter: three to the page's width). */
    private fun showTicketPrices(root: View, event: PaytmInsiderDetailModel.Data.Head.Event) {
        val prices = event.ticketPrice ?: return
        root.findViewById<RecyclerView>(R.id.rvPlans).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = PlansAdapter(requireContext(), prices, resources.displayMetrics.widthPixels.toDouble(), null)
        }
    }

    /** The event's artists, each with its follow button; the ones the user follows are marked (fillUIFollow). */
    private fun showArtists(root: View, model: PaytmInsiderDetailModel) {
        val artists = model.data.head.artist ?: return
        adapter = ArtistListAdapter(requireContext(), artists, this)
        root.findViewById<RecyclerView>(R.id.rvArtist).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@PaytmInsiderDetailsFragment.adapter
        }
    }

    /** A follow button tapped (the row already shows the new state): kept as the user's favourite artist, or dropped. */
    override fun onArtistClick(artist: PaytmInsiderDetailModel.Data.Head.Artist) {
        val json = JSONObject().put("contentId", artist.id).put("typeId", artist.type).put("action", artist.isFollowed == true).put("module", 1)
        LiveDataFactory.postFavourite(requireContext(), json.toString())
        PaytmInsiderFollowCoroutine(this).invokeSuspend()
    }

    /** The user's booking for the event: the ticket buttons stay hidden until one is known. */
    suspend fun fetchInstantBook(eventId: String) {
        CommonUtils.logDebugMessage(TAG, "fetchInstantBook $eventId")
    }

    /** Opens the whole row [items] under [title] (the "more" list). */
    fun showAlbums(title: String, items: ArrayList<BodyRowsItemsItem?>?) {
        val row = RowsItem(title, null, 1, null, null, null, null, null, null, null, null, items, null, null, null, null, "", null, null)
        PaytmInsiderMoreClick(row, this).invokeSuspend()
    }

    fun openSongList(title: String, items: ArrayList<BodyRowsItemsItem?>?) = showAlbums(title, items)

    /** Play all: the event's songs from the first. */
    fun playAllArtist() = playSongs(0)

    /**
     * Plays the event's song at [position] with the songs after it queued (its stream fetched,
     * then PlayableContentListCoroutine); a free user gets none of a song with rights.
     */
    fun playSongs(position: Int) {
        val songs = songsList ?: return
        val song = songs.getOrNull(position)?.data ?: return
        if (!CommonUtils.isUserSubscribed() && CommonUtils.isPremiumContent(song.misc?.movierights)) {
            return CommonUtils.openSubscriptionDialog(requireContext())
        }
        playableItems = songs
        bodyRowItems = songs
        playIndex = position
        currentIndex = position
        song.id?.let { fetchPlayableContent(it) }
    }

    /** Adds the item at [index] of [items] to the queue, with its stream where [result] is its content. */
    fun addPlayableItem(result: PlayableContentModel?, items: ArrayList<BodyRowsItemsItem?>?, index: Int) {
        val data = items?.getOrNull(index)?.data ?: return
        // The content with its stream is the one the queue plays from (startPlaying).
        if (result != null) playableContent = result
        trackList.add(Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subTitle ?: ""
            image = data.image
            url = result?.data?.head?.headData?.misc?.url ?: ""
        })
    }

    /** Plays the queue PlayableContentListCoroutine handed over, from [index]. */
    override fun startPlaying(index: Int) {
        BaseActivity.currentTrackIndex = index
        (activity as? BaseActivity)?.playContent(playableContent, false)
    }

    /** Fetches the playable details (the stream) of content [id]; StateResultHandler kind 0 queues the songs from it, or tries the next song. */
    fun fetchPlayableContent(id: String) {
        ViewModelProvider(this).get(MoodRadioViewModel::class.java).fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, StateResultHandler(0, this))
    }

    /** Redraws the songs so the one playing shows as playing ([isPlaying]: the player runs). */
    fun refreshPlayingState(isPlaying: Boolean) {
        view?.post { eventTopAdapter?.notifyDataSetChanged() }
    }

    /** Colours the heading bar and the status bar (a page without art takes the home colour). */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /** Told of a ticket price picked in the event's price cards (PlansAdapter). */
    interface PlanSelectListener

    companion object {
        /** The event last loaded. */
        @JvmField var eventDetailModel: PaytmInsiderDetailModel? = null

        /** The event last loaded, under the name the page's more list and follows read it by. */
        var detailModel: PaytmInsiderDetailModel?
            get() = eventDetailModel
            set(value) {
                eventDetailModel = value
            }
    }
}
