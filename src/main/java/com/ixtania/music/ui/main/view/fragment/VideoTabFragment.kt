package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * One page of the Videos tab, for one head item of the video listing: it loads the listing of its
 * page (home?lang=&page=&uid=) and shows its rows, each a heading over its videos. A tap on a
 * video opens it by its type: a music video [MusicVideoDetailsFragment], a movie [MovieV1Fragment],
 * a TV show [TvShowDetailsFragment]; any other plays in [VideoPlayerActivity]. A song (type 21)
 * plays in the audio player with the songs after it in its row: the tab's autoplay steps
 * ([getPlayableContentUrl], FragmentEventObserver, VideoTabPlayableContentCoroutine,
 * PlayableContentSetupCoroutine) fetch its stream, move on to the next item when it has none,
 * and queue the row from it.
 */
class VideoTabFragment : BaseFragment(), contract.TracksView {

    /** The tab this page shows; its page names the listing to load. */
    var headItem: HeadItemsItem? = null

    /** The page's listing, as loaded. */
    var homeData: HomeModel? = null

    /** The rows shown. */
    var rowList: List<RowsItem?> = emptyList()

    /** A radio's songs as FragmentEventDispatcher's last kind keeps them before playing the first: [moodRadioList]. */
    var moodRadioListModel: com.ixtania.music.data.model.MoodRadioListRespModel?
        get() = moodRadioList
        set(value) {
            moodRadioList = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_tab, container, false)

    override fun initializeComponent(view: View) {
        (view.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout?)?.startShimmer()
        loadPage()
    }

    fun loadPage() {
        val prefs = SharedPrefHelper.getInstance()
        val url = AppConstants.BASE_URL + "home?lang=" + (prefs.getLanguage() ?: "") +
                "&page=" + (headItem?.page ?: "") + "&uid=" + (prefs.getUserId() ?: "")
        CommonUtils.logDebugMessage(TAG, "loadPage url:$url")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, StateResultHandler(5, this))
    }

    fun setData() {
        if (!isAdded) return
        rowList = homeData?.data?.body?.rows ?: return
        val recyclerView = `_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView? ?: return
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = RowsAdapter()
        recyclerView.visibility = View.VISIBLE
        onApiError()
    }

    /** Ends the loading look: the shimmer stops and goes. */
    fun onApiError() {
        val shimmer = `_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout? ?: return
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    /** Opens the tapped video of a row by its type; a song plays from it through the row (autoplay). */
    fun onItemClick(row: RowsItem?, position: Int) {
        val data = row?.items?.getOrNull(position)?.data ?: return
        if (data.type == "21") {
            rowItem = row
            currentPlayingIndex = position
            contentType = row.type ?: 0
            getPlayableContentUrl(data.id ?: return)
            return
        }
        openVideo(this, data.id, data.type, data.image)
    }

    /** The autoplay's row, the index of the item it plays and the row's content type (6, 8, 36: a radio's songs). */
    var rowItem: RowsItem? = null
    var currentPlayingIndex = 0
    var contentType = 0

    /** The same row and index under the names the queue step reads. */
    val rowsItem: RowsItem? get() = rowItem
    val selectedIndex: Int get() = currentPlayingIndex

    /** A radio's songs, when the row is a radio's (its ids are played in place of the row's). */
    var moodRadioList: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    /** The queue the autoplay builds, handed to the audio player. */
    var playableList: ArrayList<player.model.Track> = ArrayList()
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Fetches the stream of the item [id]; its answer goes to the autoplay (FragmentEventObserver). */
    fun getPlayableContentUrl(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, FragmentEventObserver(this, 1))
    }

    /** The stream could not be had: the page's loading look ends. */
    fun handleContentError() = onApiError()

    /** Queues the row's item [index], with its stream where [model] is its content. */
    fun addPlayableItem(model: com.ixtania.music.data.model.PlayableContentModel?, row: RowsItem, index: Int) {
        val data = row.items?.getOrNull(index)?.data ?: return
        playableList.add(player.model.Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subTitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
        })
    }

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun addMoodRadioItem(
        model: com.ixtania.music.data.model.PlayableContentModel?,
        item: com.ixtania.music.data.model.MoodRadioListRespModel.MoodRadioListRespModelItem?,
        @Suppress("UNUSED_PARAMETER") index: Int,
        @Suppress("UNUSED_PARAMETER") row: RowsItem?
    ) {
        val data = item?.data ?: return
        playableList.add(player.model.Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
        })
    }

    /** The queue of [tracks], from its first. */
    fun buildTrackQueue(tracks: ArrayList<player.model.Track>) = player.model.TrackQueue(tracks, 0)

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        androidx.core.content.ContextCompat.startForegroundService(context,
            Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    /** The page's rows: a heading over a horizontal list of the row's videos. */
    inner class RowsAdapter : RecyclerView.Adapter<RowsAdapter.RowHolder>() {
        inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val heading: TextView = view.findViewById(R.id.tvHeading)
            val items: RecyclerView = view.findViewById(R.id.rvItems)
        }

        override fun getItemCount(): Int = rowList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_tab, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rowList[position]
            holder.heading.text = row?.heading ?: ""
            holder.items.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.items.adapter = ItemsAdapter(row)
        }
    }

    /** The videos of one row: image, title and subtitle; a tap opens the video. */
    inner class ItemsAdapter(private val row: RowsItem?) : RecyclerView.Adapter<ItemsAdapter.ItemHolder>() {
        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.ivUserImage)
            val title: TextView = view.findViewById(R.id.tvTitle)
            val subtitle: TextView = view.findViewById(R.id.tvSubTitle)
        }

        private val items: List<BodyRowsItemsItem?> = row?.items ?: arrayListOf()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_tab_item, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val data = items[position]?.data
            holder.title.text = data?.title ?: ""
            holder.subtitle.text = data?.subTitle ?: ""
            if (!data?.image.isNullOrEmpty()) {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), holder.image, data?.image ?: "")
            }
            holder.itemView.setOnClickListener { onItemClick(row, holder.adapterPosition) }
        }
    }

    companion object {
        /**
         * Opens the video [id] of [type] above [host]: a music video (22), a movie (4) and a TV
         * show (96) their pages; any other plays in the video player.
         */
        fun openVideo(host: BaseFragment, id: String?, type: String?, image: String?) {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("image", image)
            bundle.putString("playerType", type)
            when (type) {
                "4" -> {
                    val fragment = MovieV1Fragment()
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                "22" -> {
                    val fragment = MusicVideoDetailsFragment()
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                "96" -> {
                    val fragment = TvShowDetailsFragment(1)
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                else -> {
                    val extras = Bundle()
                    extras.putString("selected_content_id", id)
                    extras.putString("videoAudioList", "video")
                    extras.putInt("type_id", type?.toIntOrNull() ?: 0)
                    val intent = Intent(host.requireContext(), VideoPlayerActivity::class.java)
                    intent.putExtra("BundleKey", extras)
                    intent.putExtra("thumbnailImg", image)
                    host.startActivity(intent)
                }
            }
        }

        /** A page for [headItem], with [bundle] as its arguments. */
        fun newInstance(headItem: HeadItemsItem?, bundle: Bundle): VideoTabFragment {
            val fragment = VideoTabFragment()
            fragment.headItem = headItem
            fragment.arguments = bundle
            return fragment
        }
    }
}
