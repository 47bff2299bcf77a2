package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.LibraryMusicAdapter
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The Library tab's playlists page: a create-playlist row, then the user's playlists and the
 * favourites and follows of the library list ([PlaylistAllListSetup] turns its rows into the
 * list). A row opens its page; the explore button creates a playlist.
 */
class LibraryPlaylistAllFragment : BaseFragment(), LibraryMusicAdapter.OnItemClickListener {

    var viewModel: LiveDataFactory? = null

    /** The library's rows last shown (kept for when the library can't be loaded). */
    var rows: ArrayList<LibraryAllRespModel.Row>? = ArrayList()

    /** The rows under the name CallbackDispatcher3 kind 25 keeps them by. */
    var playlistRows: ArrayList<LibraryAllRespModel.Row>?
        get() = rows
        set(value) {
            rows = value
        }

    /** The library shared with the library's other tabs (CallbackDispatcher3 kind 25 posts it there): the activity's. */
    var libraryViewModel: app.viewmodel.LibraryViewModel? = null

    /** The list shown: the create row first, then one entry a row. */
    var libraryMusicList: ArrayList<LibraryMusicModel>? = ArrayList()
    lateinit var musicLibarayAdapter: LibraryMusicAdapter

    var playlistName = ""

    /** A created playlist opens for songs to be added. */
    val playlistListener = object : LibraryMusicAllFragment.PlaylistListener {
        override fun playListCreatedSuccessfull(playlistId: String) {
            LibraryMusicAllFragment.openCreatedPlaylist(this@LibraryPlaylistAllFragment, playlistId, playlistName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_library_music_all, container, false)

    override fun initializeComponent(view: View) {
        libraryMusicList = arrayListOf(createRow())
        musicLibarayAdapter = LibraryMusicAdapter(requireContext(), libraryMusicList!!, this, false)
        val list = view.findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = musicLibarayAdapter
        view.findViewById<View>(R.id.btnExplore).setOnClickListener(app.listener.ClickDispatcher2(this, 9))
        setListVisible(false)
        setupUserViewModel()
    }

    private fun createRow() = LibraryMusicModel("5001", getString(R.string.library_create_playlist), "", "", "")

    /**
     * Asks for the user's library (playlists, favourites of albums, charts, songs and shared
     * playlists, followed artists and podcasts) and shows its rows (LibraryPlaylistSetupCoroutine).
     */
    fun setupUserViewModel() {
        LibraryPlaylistSetupCoroutine(this).invokeSuspend()
        // The answer also goes through the first commit's CallbackDispatcher3 kind 25: the rows
        // kept as playlistRows, the library posted to the activity's LibraryViewModel.
        libraryViewModel = androidx.lifecycle.ViewModelProvider(requireActivity()).get(app.viewmodel.LibraryViewModel::class.java)
        viewModel?.libraryLiveData?.observe(this, app.tasks.CallbackDispatcher3(this, 25))
    }

    /** "a,b" as its parts, for the downloaded songs' attributes. */
    fun splitAttributes(value: String): List<String> = value.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Shows [list] (the create row and these rows). */
    fun showPlaylists(list: ArrayList<LibraryAllRespModel.Row>) {
        libraryMusicList = arrayListOf(createRow())
        uiScope.launch { PlaylistAllListSetup(this@LibraryPlaylistAllFragment, list).setupAllList() }
    }

    /** Takes the rows as the page's rows. */
    fun applyRows(list: ArrayList<LibraryAllRespModel.Row>?) {
        rows = list
        if (list != null) SharedPrefHelper.getInstance().setLibraryRows(list)
    }

    fun stopLoading() {
        hideLoading()
    }

    fun setListVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.rvMusicPlaylist)?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.clExplore)?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Asks for a playlist name and creates the playlist; the answer goes through the first
     * commit's StateObserver kind 16 (the created playlist opens, or the answer's message).
     */
    fun createPlaylist() {
        val dialog = CreatePlaylistDialog { name -> playlistName = name }
        dialog.repository.createPlaylistLiveData.observe(this, app.tasks.StateObserver(this, 16))
        dialog.show(childFragmentManager, "CreatePlaylistDialog")
    }

    override fun onItemClick(musicData: LibraryMusicModel) {
        if (musicData.id == "5001") return createPlaylist()
        val page = if (musicData.id == "1") AlbumDetailFragment() else
            MyPlaylistDetailFragment(PlaylistSetupCallback(parentFragment as? LibraryMainTabFragment ?: return))
        page.arguments = Bundle().apply {
            putString("id", musicData.containId)
            putString("image", musicData.image)
            putString("playerType", "0")
        }
        addFragment(R.id.fl_container, parentFragment ?: this, page, false)
    }
}
