package com.ixtania.music.ui.main.view.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.repository.PlaylistDynamicCarouselViewModel
import app.repository.loadAudioBookDetail
import app.tasks.stopShimmer
import app.tasks2.DispatchCallback
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL

/**
 * The audiobook page: opened with the book's "id" in the arguments, it loads the book's detail
 * (head and episode rows) from the backend and shows its title and episodes' count; its parts
 * colour the page and refresh episode rows as downloads move.
 */
class AudioBookDetailsFragment : BaseFragment() {

    /** The book's episodes, once loaded. */
    var trackList: ArrayList<PlaylistModel.Data.Body.Row?> = ArrayList()

    /** The adapter of the episode list, once a list is shown. */
    var _audiobookEpisodeListAdapter: RecyclerView.Adapter<*>? = null

    /** The episode list's adapter under the name the download step refreshes. */
    val trackListAdapter: RecyclerView.Adapter<*>? get() = _audiobookEpisodeListAdapter

    /** Each change of an episode's download goes to DownloadQueueChangedHandler, which refreshes its row. */
    private val downloadStatusListener = object : com.ixtania.music.ui.base.BaseActivityDownloads.DownloadStatusListener {
        override fun onDownloadStatusChanged(download: downloads.DownloadItem, status: status.DownloadStatus) {
            ioScope.launch { DownloadQueueChangedHandler(download, status, this@AudioBookDetailsFragment).invokeSuspend() }
        }
    }

    override fun onDestroyView() {
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.removeDownloadStatusListener(downloadStatusListener)
        super.onDestroyView()
    }

    /** The user's followed (bookmarked) books, and whether this one is among them. */
    var followModel: com.ixtania.music.data.model.FollowModel? = null
    var isFollowing = false

    /** The page's background colour (0 until one is applied). */
    var bgColor = 0

    /** The art's size as CommonUtils.getBitmapSize reports it (ArtPaletteCallback sets it). */
    var artBitmapSize = 0

    private val repository = PlaylistDynamicCarouselViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_audio_book_details, container, false)

    override fun initializeComponent(view: View) {
        val bookId = arguments?.getString("id")
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.addDownloadStatusListener(downloadStatusListener)
        // The book's detail answer goes to the first commit's observer (DispatchCallback's page kind):
        // it shows the head, the art and the description, then the rows (setDetailData) or a season's.
        repository.playlistDynamic.observe(viewLifecycleOwner, DispatchCallback(DETAIL_OBSERVER, this, arguments?.getString("image") ?: ""))
        if (bookId.isNullOrEmpty() || !ConnectionUtil(requireContext()).isConnected) return
        val context = requireContext().applicationContext
        ioScope.launch { loadAudioBookDetail(bookId, repository, context) }
    }

    /** Shows the book's details (the detail callbacks hand the updated book here). */
    fun setDetailsData(model: PlaylistDynamicModel) = showBook(model)

    /** The same step under the name the book's detail observer (DispatchCallback) calls; the book's page view is sent once it shows. */
    fun setDetailData(model: PlaylistDynamicModel) {
        showBook(model)
        // The book's page view (PodcastDetailsAnalyticsSender, from the book just kept).
        PodcastDetailsAnalyticsSender.send()
    }

    /** The book's share link and trailer as the page was opened with them; they stand over the answer's. */
    var shareUrl: String? = null
    var trailerUrl: String? = null

    /** The book's art, once its detail came. */
    var imageUrl: String? = null

    /** The season whose episodes the page lists in place of the book's rows, and the model that loads them. */
    var seasonId: String? = null
    var detailViewModel: app.viewmodel.PlaylistDetailViewModel? = null

    /** Puts the book's art behind the page (as its detail came). */
    fun updateHeaderBackground() = loadArtBackground(imageUrl)

    /** The page's loading ends. */
    fun stopLoading() = stopShimmer()

    private fun showBook(model: PlaylistDynamicModel) {
        playlistModel = model
        trackList = ArrayList(model.data.body.rows)
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvTitle)?.text = model.data.head.data.title
        root.findViewById<TextView>(R.id.tvSubTitle)?.text = model.data.head.data.subtitle
        loadArtBackground(model.data.head.data.image)
    }

    /** Downloads the book's art [url]; ArtImageBgCoroutine puts it behind the page and applies the page's colour. */
    private fun loadArtBackground(url: String?) {
        if (url.isNullOrEmpty()) return
        val bitmap = ioScope.async {
            try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }
        val gradient = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gradient_placeholder)!!
        coroutineScope.launch { ArtImageBgCoroutine(bitmap, this@AudioBookDetailsFragment, true, ColorDrawable(bgColor), gradient).invoke(this) }
    }

    /** Paints the page's background (the root and the compact heading bar) in [color]. */
    override fun applyBackgroundColor(color: Int) {
        if (color == 0) return
        view?.setBackgroundColor(color)
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
    }

    /**
     * The names the episode stream's answer (CallbackRouter kind 13) calls: a fetched episode
     * plays; an episode without a stream makes the next one's be fetched.
     */
    fun setPlayableContentListData(model: com.ixtania.music.data.model.PlayableContentModel) {
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playContent(model, false)
    }

    fun loadPlayableContent(id: String) {
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.setUpPlayableContentListViewModel(id.toLongOrNull() ?: 0L, null, false)
    }

    /** Notes the episode about to play and the book it is played from. */
    fun updateTrackInfo(id: String, title: String, parentTitle: String) {
        com.ixtania.music.utils.CommonUtils.logDebugMessage("AudioBookDetailsFragment", "playing $id $title from $parentTitle")
    }

    /** Told of an episode row's taps (row, options, download, play), as the episode list's adapter reports them. */
    interface AudioBookDetailsListener : app.ui.adapter.AudioBookDetailAdapter.OnItemActionListener

    companion object {
        /** The book last loaded. */
        @JvmField var playlistModel: PlaylistDynamicModel? = null

        /** The same book under the name the episode stream's answer reads. */
        val playlistRespModel: PlaylistDynamicModel? get() = playlistModel

        /** The same book under the name the download step reads. */
        val audioBookDetailsModel: PlaylistDynamicModel? get() = playlistModel

        /** The episode being played. */
        @JvmField var currentTrackIndex = 0

        /** DispatchCallback's kind for this page's detail answer (any kind but the sign-in's 9). */
        const val DETAIL_OBSERVER = 0
    }
}
