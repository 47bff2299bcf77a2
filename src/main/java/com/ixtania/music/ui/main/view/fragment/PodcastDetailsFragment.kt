package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.MoodRadioViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.repository.PlaylistDynamicCarouselViewModel
import app.repository.PodcastEpisodeListFetcher
import app.state.ResourceStatus
import app.viewmodel.LiveDataFactory
import app.viewmodel.PlaylistDetailViewModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.followDownloads
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The podcast page: opened with the podcast's "id" (and its "image") in the arguments, it loads
 * the podcast and its episodes from the backend; ActionHandler kind 24 shows its head (title,
 * "By" host, description, art), and the page keeps the model and the episodes under the names
 * the page's parts read.
 */
class PodcastDetailsFragment : BaseFragment() {

    /** The header: its background, the picture behind the art, and the art (PodcastArtBackgroundCoroutine fills them). */
    class Binding(root: View) {
        val headerLayout: View = root.findViewById(R.id.headerLayout)
        val img1: ImageView = root.findViewById(R.id.img1)
        val ivAlbumArt: ImageView = root.findViewById(R.id.podcastAlbumArtImageView)
    }

    var binding: Binding? = null

    /** The podcast art, from the "image" argument and then from the podcast's head. */
    var artImageUrl: String? = null

    /** The art the background is drawn from (the same picture as [artImageUrl]). */
    var imageUrl: String?
        get() = artImageUrl
        set(value) {
            artImageUrl = value
        }

    /** Whether the user follows this podcast; the follow button shows it. */
    var isFollowing = false

    /** Size of the downloaded art as CommonUtils.getBitmapSize reports it. */
    var bitmapColor = 0

    /** The episodes' list adapter, once a list is shown. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** The episodes loaded so far. */
    var trackList: ArrayList<PlaylistModel.Data.Body.Row.Data.Misc.Track> = ArrayList()

    /** The episodes loaded so far, under the name "show more" reads them by. */
    val podcastEpisodeList get() = trackList

    /** How many episodes are shown; "show more" asks for more while it is below the podcast's count. */
    var currentSize = 0

    /** The page of episodes last asked for (the first comes with the podcast). */
    var currentPage = 1
    var isLoading = false
    var isLastPage = false

    /** The podcast's id, from the "id" argument. */
    var podcastId: Int? = null

    /** The season whose episodes the page lists, and the view model they are fetched through (ActionHandler kind 24). */
    var seasonId: String = ""
    var podcastViewModel: app.viewmodel.PlaylistDetailViewModel? = null

    /** The playlist view model "show more" sets before it asks for the next page. */
    var viewModel: PlaylistDetailViewModel? = null

    private val repository = PlaylistDynamicCarouselViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_podcast_detail, container, false)

    override fun initializeComponent(view: View) {
        binding = Binding(view)
        podcastId = arguments?.getString("id")?.toIntOrNull()
        val podcastId = podcastId
        artImageUrl = arguments?.getString("image")
        repository.playlistDynamic.observe(viewLifecycleOwner, app.tasks.ActionHandler(this, 24))
        view.findViewById<RecyclerView>(R.id.rvPodcastEpisodes).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.llFollow).setOnClickListener { setFollow(!isFollowing) }
        view.findViewById<View>(R.id.llFollowActionBar).setOnClickListener { setFollow(!isFollowing) }
        followDownloads { download, status -> PodcastDownloadChangedCoroutine(download, status, this)() }
        if (podcastId == null) return
        if (ConnectionUtil(requireContext()).isConnected) {
            val locale = SharedPrefHelper.getInstance().getLanguage()
            ioScope.launch {
                PodcastEpisodeListFetcher(locale, podcastId, repository, requireContext()).invokeSuspend()
            }
        } else {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "PodcastDetailsFragment",
                "getPodcastDetail"
            )
        }
    }

    /** The podcast shown last; a posted TaskRunnable (kind 11) shows it again. */
    val contentData: PlaylistDynamicModel? get() = cachedPlaylist

    /** The podcast (its head and episodes) shown, as the detail kind and its season answer hand it on. */
    fun setPodcastDetailData(model: PlaylistDynamicModel?) = renderContent(model)

    fun renderContent(model: PlaylistDynamicModel?) {
        if (model != null) showPodcast(model)
    }

    /** Keeps the loaded podcast under the names the page's parts read it by and lists its episodes (kind 24 shows its head). */
    private fun showPodcast(model: PlaylistDynamicModel) {
        dynamicModel = model
        playlistModel = model
        podcastModel = model
        PodcastDetailsFragment.model = model
        cachedPlaylist = model
        trackList = ArrayList(model.data.body.rows.firstOrNull()?.data?.misc?.tracks?.filterNotNull() ?: emptyList())
        currentSize = trackList.size
        val head = model.data.head.data
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvActionBarHeading)?.text = head.title
        adapter = EpisodeAdapter()
        root.findViewById<RecyclerView>(R.id.rvPodcastEpisodes)?.adapter = adapter
        root.findViewById<View>(R.id.rlShowMore)?.visibility =
            if (currentSize < (head.misc?.episodeCount ?: 0)) View.VISIBLE else View.GONE
        PodcastFollowingStatusCoroutine(this).run()
        if (SharedPrefHelper.getInstance().getUserId().isNotEmpty()) {
            // The user's followed podcasts: the first commit's StateObserver kind 23 marks this one
            // followed if it is among them; the button then shows it.
            val followed = LiveDataFactory.getPodcastLiveData(requireContext(), PODCAST_TYPE)
            followed.observe(viewLifecycleOwner, app.tasks.StateObserver(this, 23))
            followed.observe(viewLifecycleOwner, Observer { PodcastFollowingStatusCoroutine(this).run() })
        }
    }

    /** Follows or unfollows the podcast on the backend; the button shows the new state once it is kept. */
    fun setFollow(follow: Boolean) {
        val id = podcastDetailModel?.data?.head?.data?.id ?: return
        val json = JSONObject().put("contentId", id).put("typeId", PODCAST_TYPE).put("action", follow).put("module", 1)
        LiveDataFactory.postFavourite(requireContext(), json.toString()).observe(viewLifecycleOwner, Observer {
            if (it?.status == ResourceStatus.SUCCESS && isFollowing != follow) {
                isFollowing = follow
                PodcastFollowingStatusCoroutine(this).run()
                if (follow) PodcastFollowEventSender(this).send()
            }
        })
    }

    /** The episodes: title and release date; a tap plays the episode. */
    private inner class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = trackList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_search_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = trackList[position].data
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = episode?.title
            holder.itemView.findViewById<TextView>(R.id.tvSubTitle).text = episode?.releasedate
            holder.itemView.setOnClickListener {
                trackIndex = position
                getPlayableContent(episode?.id ?: return@setOnClickListener)
            }
        }
    }

    /** The episodes, and an episode's stream asked for and played, under the names ResponseDispatcher kind 4 uses. */
    val tracks: ArrayList<PlaylistModel.Data.Body.Row.Data.Misc.Track> get() = trackList

    /** Fetches episode [id]'s stream; ResponseDispatcher kind 4 plays it, or fetches the next episode when it has none. */
    fun getPlayableContent(id: String) {
        ViewModelProvider(this).get(MoodRadioViewModel::class.java).fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, ResponseDispatcher(this, 4))
    }

    fun setPlayableContentListData(model: com.ixtania.music.data.model.PlayableContentModel) {
        (activity as? BaseActivity)?.playContent(model, false)
    }

    /** Notes the episode [id] ([title] of [podcastTitle]) that plays next. */
    fun setCurrentTrack(id: String, title: String, podcastTitle: String) {
        CommonUtils.logDebugMessage(TAG, "next episode $id: $title of $podcastTitle")
    }

    /** Colours the compact heading bar and the status bar. */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<RelativeLayout>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }


    /** Whether the podcast's description shows in full (ConfirmBackClickListener kind 13 flips it). */
    var isToggled = false

    /** Shows the description in full when it was [toggled] short, else short again. */
    fun applyToggle(toggled: Boolean) {
        view?.findViewById<android.widget.TextView>(R.id.tvReadMore)?.maxLines = if (toggled) Int.MAX_VALUE else 3
    }

    companion object {
        /** The podcast last loaded, read by the page's parts under these names. */
        @JvmField var podcastDetailModel: PlaylistDynamicModel? = null
        @JvmField var dynamicModel: PlaylistDynamicModel? = null
        @JvmField var playlistModel: PlaylistDynamicModel? = null
        @JvmField var podcastModel: PlaylistDynamicModel? = null
        @JvmField var model: PlaylistDynamicModel? = null
        @JvmField var cachedPlaylist: PlaylistDynamicModel? = null

        /** The episode being played. */
        @JvmField var trackIndex = 0

        /** The content type of a podcast (what is followed). */
        const val PODCAST_TYPE = "109"
    }

    /** Ends the loading look: the progress and any shimmer go (the merged observers' error path). */
    fun hideLoader() {
        setProgressBarVisible(false)
        view?.findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.shimmerLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /** The paging state under the names the next page's observer (ResultDispatcher kind 23) sets. */
    var isLoadingMore: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    var trackCount: Int
        get() = currentSize
        set(value) { currentSize = value }
    var allLoaded: Boolean
        get() = isLastPage
        set(value) { isLastPage = value }
}
