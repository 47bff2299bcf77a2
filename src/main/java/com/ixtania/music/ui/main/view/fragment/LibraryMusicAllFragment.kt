package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.LibraryMusicAdapter
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseActivityDownloads
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The Library tab's music page: create a playlist, the downloads (songs, podcasts, audiobooks,
 * stories), the favourite songs and the device's songs, one row each ([LibraryMusicAdapter] picks
 * each row's art by its id).
 */
class LibraryMusicAllFragment : BaseFragment(), LibraryMusicAdapter.OnItemClickListener, contract.TracksView {

    /** Told the id of a playlist this page created. */
    interface PlaylistListener {
        fun playListCreatedSuccessfull(playlistId: String)
    }

    val musicplayList = ArrayList<LibraryMusicModel>()
    lateinit var musicLibarayAdapter: LibraryMusicAdapter

    /** What the tab was opened for ("create-playlist" opens the name dialog once the list is bound). */
    var libraryAction: String? = null

    /** The name of the playlist being created. */
    var playlistName = ""

    /** The row tapped. */
    var libraryMusicModel: LibraryMusicModel? = null

    /** The tapped row's playable tracks, and the model that starts their playback. */
    var playableTracks = ArrayList<player.model.Track>()
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        BaseActivity.currentTrackIndex = index
        androidx.core.content.ContextCompat.startForegroundService(context,
            android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    /** The download rows' subtitles (counts), as the database refresh ([FetchDataFromDbCoroutine]) builds them. */
    var downloadingSubtitle = ""
    var downloadedSongsSubtitle = ""
    var downloadedPodcastSubtitle = ""
    var downloadedAudioBookSubtitle = ""
    var downloadedAudioStorySubtitle = ""

    /** Whether the Downloading row (5002) shows, right after the first row. */
    var isDownloadingProgressShown = false

    /** A created playlist opens for songs to be added. */
    val playlistListener = object : PlaylistListener {
        override fun playListCreatedSuccessfull(playlistId: String) {
            openCreatedPlaylist(this@LibraryMusicAllFragment, playlistId, playlistName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_library_music_all, container, false)

    override fun initializeComponent(view: View) {
        libraryAction = arguments?.getString("libraryAction")
        musicplayList.clear()
        musicplayList.add(LibraryMusicModel("5001", getString(R.string.library_create_playlist), "", "", ""))
        musicplayList.add(LibraryMusicModel("5003", getString(R.string.library_all_str_1), "", "", ""))
        musicplayList.add(LibraryMusicModel("5005", getString(R.string.library_all_str_2), "", "", ""))
        musicplayList.add(LibraryMusicModel("5007", getString(R.string.library_audiobooks), "", "", ""))
        musicplayList.add(LibraryMusicModel("5008", getString(R.string.library_stories), "", "", ""))
        musicplayList.add(LibraryMusicModel("5004", getString(R.string.library_favorite_songs), "", "", ""))
        musicplayList.add(LibraryMusicModel("5006", getString(R.string.library_my_device), "", "", ""))
        musicLibarayAdapter = LibraryMusicAdapter(requireContext(), musicplayList, this, false)
        val list = view.findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = musicLibarayAdapter
        SetupAllListCoroutine(this).invokeSuspend()
        (activity as? BaseActivity)?.addDownloadStatusListener(downloadStatusListener)
        val queue = AppDatabase.getInstance()?.downloadQueueDao()
        updateView(!queue?.getItemsByContentType(ContentTypes.AUDIO.value).isNullOrEmpty()
                || !queue?.getItemsByContentType(ContentTypes.PODCAST.value).isNullOrEmpty())
    }

    /** Each change of an audio download goes to DownloadQueueItemChangedCoroutine: a completed one refreshes the download rows' counts. */
    private val downloadStatusListener = object : BaseActivityDownloads.DownloadStatusListener {
        override fun onDownloadStatusChanged(download: downloads.DownloadItem, status: status.DownloadStatus) =
            DownloadQueueItemChangedCoroutine(this@LibraryMusicAllFragment, download, status).invokeSuspend()
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeDownloadStatusListener(downloadStatusListener)
        super.onDestroyView()
    }

    /**
     * Shows the Downloading row (5002) while [isDownloading], or takes it away, then refreshes the
     * download rows' counts from the database.
     */
    fun updateView(isDownloading: Boolean) {
        if (isDownloading && !isDownloadingProgressShown && musicplayList.size > 1) {
            musicplayList.add(1, LibraryMusicModel("5002", getString(R.string.library_all_str_4), "", "", ""))
            musicLibarayAdapter.notifyItemInserted(1)
            isDownloadingProgressShown = true
        } else if (!isDownloading && isDownloadingProgressShown) {
            musicplayList.removeAt(1)
            musicLibarayAdapter.notifyItemRemoved(1)
            isDownloadingProgressShown = false
        }
        uiScope.launch { FetchDataFromDbCoroutine(this@LibraryMusicAllFragment).invokeSuspend() }
    }

    /** Shows the list, or the explore view when there is nothing to list. */
    fun setListVisibility(visible: Boolean) {
        view?.findViewById<View>(R.id.rvMusicPlaylist)?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.clExplore)?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Asks for a playlist name and creates the playlist; the answer goes through the first
     * commit's CallbackDispatcher kind 21 (the created playlist opens, or the answer's message).
     */
    fun openCreatePlaylist(fromAction: Boolean) {
        if (fromAction) libraryAction = null
        val dialog = CreatePlaylistDialog { name -> playlistName = name }
        dialog.repository.createPlaylistLiveData.observe(this, app.tasks.CallbackDispatcher(this, 21))
        dialog.show(childFragmentManager, "CreatePlaylistDialog")
    }

    override fun onItemClick(musicData: LibraryMusicModel) {
        libraryMusicModel = musicData
        val page: Fragment = when (musicData.id) {
            "5001" -> return openCreatePlaylist(false)
            "5003" -> DownloadedContentDetailFragment()
            "5004" -> FavoritedSongsDetailFragment()
            "5006" -> LocalDeviceSongsDetailFragment()
            "5007" -> AudioBookFragment()
            else -> return
        }
        addFragment(R.id.fl_container, parentFragment ?: this, page, false)
    }

    companion object {
        /** What goes between two parts of a subtitle: nothing before the first. */
        @JvmStatic
        fun getSeparator(subtitle: String): String = if (subtitle.isEmpty()) "" else ", "

        /** Opens the playlist [playlistId] just created, for songs to be added. */
        @JvmStatic
        fun openCreatedPlaylist(from: BaseFragment, playlistId: String, name: String) {
            val page = MyPlaylistDetailFragment(PlaylistSetupCallback(from.parentFragment as? LibraryMainTabFragment ?: return))
            page.arguments = Bundle().apply {
                putString("id", playlistId)
                putString("playlistName", name)
                putString("playerType", "0")
            }
            from.addFragment(R.id.fl_container, from.parentFragment, page, false)
        }
    }
}
