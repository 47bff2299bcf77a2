/*
 * Builds a list of downloaded video categories (movies, TV shows, short films and short videos)
 * and shows it in a RecyclerView. Tapping a row opens a screen for that category.
 * initializeComponent does all the work inside one coroutine: it resets the counters, queries
 * finished downloads and the download queue for each category, adds a row for every category with
 * a positive total, then wires up the adapter, buttons and search field. The counter fields are
 * shared between that build and the row click listener, which uses them to decide whether to
 * navigate. The fixed row ids set during the build are the keys the click listener switches on.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.LibraryMusicAdapter2
import app.analytics2.EventManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.internal.b_2
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.util2.ViewUtils

/**
 * The fragment is its own TextWatcher, so the search field can be pointed straight at it; only
 * afterTextChanged does anything.
 */
class VideoDownloadAllFragment : BaseFragment(), TextWatcher {

    /**
     * Rows handed to the adapter, in the order the categories are checked: movies, TV shows, short
     * films, short videos.
     */
    private var downloadItems: ArrayList<LibraryMusicModel> = ArrayList()
    /**
     * Assigned inside the coroutine. The search listener is attached only after this assignment in
     * the same coroutine, so afterTextChanged can read it.
     */
    private lateinit var musicLibarayAdapter: LibraryMusicAdapter2
    /**
     * Per-category totals, each the sum of queued and downloaded items, read later by the click
     * listener to decide whether a row may open its screen.
     */
    private var movieCount = defaultCount;
    private var tvShowCount = defaultCount;
    private var musicVideoCount = defaultCount;
    private var shortFilmCount = defaultCount;
    private var shortVideoCount = defaultCount;

    companion object {
        /**
         * Starting value for every counter, applied both at construction and at the start of each
         * rebuild.
         */
        const val defaultCount = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached here (false); the layout is only inflated and returned.
        return inflater.inflate(R.layout.fr_video_download_all, container, false)
    }

    override fun initializeComponent(view: View) {
        // The whole build runs as one coroutine on the base class scope, so the queries, the row
        // building and the view wiring happen in this order on every run.
        scope.launch {

            // The counters must be reset because this method runs again from the download button
            // and the tab visibility listener; otherwise the totals would pile up across runs.
            movieCount = defaultCount;
            tvShowCount = defaultCount;
            musicVideoCount = defaultCount;
            shortFilmCount = defaultCount;
            shortVideoCount = defaultCount;
            CommonUtils.showRippleView(requireContext(), view.findViewById<LinearLayoutCompat>(R.id.btnDownload))
            downloadItems = ArrayList()
            // Finished downloads and queued entries are fetched separately and added together. If
            // the database instance or a DAO is null, that list is null and contributes nothing.
            val downloadedContentList =
                AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.MOVIES.value))
            val downloadedContentList1 =
                AppDatabase.getInstance()?.downloadQueueDao()
                    ?.getByContentType(ContentTypes.MOVIES.value)
            val downloadMson = getString(R.string.download_str_18)
            // A null list makes the comparison false, so it is skipped. For example, 2 queued and
            // 3 finished movies give movieCount 5 and the label "5 " followed by the
            // download_str_18 text.
            if (downloadedContentList1?.isNotEmpty() == true && downloadedContentList1.size > 0) {
                movieCount += downloadedContentList1.size
            }
            if (downloadedContentList?.isNotEmpty() == true && downloadedContentList.size > 0) {
                movieCount += downloadedContentList.size
            }
            if (movieCount > 0) {
                val downloadString1 = "$movieCount $downloadMson"
                // The shared event manager is created on first use
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                // Called only when the total is positive, with a one-entry map whose value is the
                // total as text.
                b_2.g(
                    EventManager.instance,
                    "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager",
                    hashMapOf(
                        "Number of Downloaded Videos" to "${movieCount}"
                    )
                )
                // The id "8001" is the key onItemClick matches for the movie row; image and title
                // are left empty.
                downloadItems.add(
                    LibraryMusicModel(
                        id = "8001",
                        name = getString(R.string.search_str_6),
                        songCount = downloadString1,
                        image = "",
                        title = ""
                    )
                )
            }

            val downloadedContentList2 =
                AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.TV_SHOWS.value))
            val downloadedContentList3 =
                AppDatabase.getInstance()?.downloadQueueDao()?.getByContentType(ContentTypes.TV_SHOWS.value)
            // TV shows are summed the same way as movies, but no event call is made for them.
            val downloadTVShow = getString(R.string.download_str_19)
            if (downloadedContentList3?.isNotEmpty() == true && downloadedContentList3.size > 0) {
                tvShowCount += downloadedContentList3.size
            }
            if (downloadedContentList2?.isNotEmpty() == true && downloadedContentList2.size > 0) {
                tvShowCount += downloadedContentList2.size
            }
            if (tvShowCount > 0) {
                val downloadTVString = "$tvShowCount $downloadTVShow"
                downloadItems.add(
                    LibraryMusicModel(
                        id = "8002",
                        name = getString(R.string.search_str_8),
                        songCount = downloadTVString,
                        image = "",
                        title = ""
                    )
                )
            }

            val downloadedContentList6 =
                AppDatabase.getInstance()?.downloadedAudioDao()
                    ?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.SHORT_FILMS.value))
            val downloadedContentList7 =
                AppDatabase.getInstance()?.downloadQueueDao()
                    ?.getByContentType(ContentTypes.SHORT_FILMS.value)
            val downloadShortFilm = getString(R.string.library_video_str_6)
            // isNullOrEmpty().not() plays the same role as the checks above; the ?: 0 covers the
            // nullable type even though null cannot get past this check.
            if (downloadedContentList7.isNullOrEmpty().not()) {
                shortFilmCount += downloadedContentList7?.count() ?: 0
            }
            if (downloadedContentList6.isNullOrEmpty().not()) {
                shortFilmCount += downloadedContentList6?.count() ?: 0
            }
            if (shortFilmCount > 0) {
                val downloadShortFilmString = "$shortFilmCount $downloadShortFilm"
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                b_2.g(
                    EventManager.instance,
                    "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager",
                    hashMapOf(
                        "Number of Downloaded Short Film" to "${shortFilmCount}"
                    )
                )
                // The row name and the label suffix both come from library_video_str_6.
                downloadItems.add(
                    LibraryMusicModel(
                        id = "8004",
                        name = getString(R.string.library_video_str_6),
                        songCount = downloadShortFilmString,
                        image = "",
                        title = ""
                    )
                )
            }

            val downloadedContentList8 =
                AppDatabase.getInstance()?.downloadedAudioDao()
                    ?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.SHORT_VIDEO.value))
            val downloadedContentList9 =
                AppDatabase.getInstance()?.downloadQueueDao()?.getByContentType(ContentTypes.SHORT_VIDEO.value)

            // Short videos follow the short film pattern and get row id "8005".
            val downloadShortVideo = getString(R.string.library_video_str_8)
            if (downloadedContentList9.isNullOrEmpty().not()) {
                shortVideoCount += downloadedContentList9?.count() ?: 0
            }
            if (downloadedContentList8.isNullOrEmpty().not()) {
                shortVideoCount += downloadedContentList8?.count() ?: 0
            }
            if (shortVideoCount > 0) {
                val downloadShortString = "$shortVideoCount $downloadShortVideo"
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                b_2.g(
                    EventManager.instance,
                    "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager",
                    hashMapOf(
                        "Number of Downloaded Short Video" to "${shortVideoCount}"
                    )
                )
                downloadItems.add(
                    LibraryMusicModel(
                        id = "8005",
                        name = getString(R.string.library_video_str_8),
                        songCount = downloadShortString,
                        image = "",
                        title = ""
                    )
                )
            }

            val musicRecycler: RecyclerView? = view.findViewById(R.id.rvMusicPlaylist)

            // With no rows, the views below keep whatever visibility the layout or an earlier run
            // left. With rows, the explore panel is hidden and the search bar and list are shown.
            if (downloadItems.isNotEmpty()) {
                view.findViewById<LinearLayout>(R.id.clExplore).visibility = View.GONE
                view.findViewById<ConstraintLayout?>(R.id.clSearchView)?.let {
                    ViewUtils.showView(it)
                }
                musicRecycler?.let {
                    ViewUtils.showView(it)
                }
            }

            // The click handler is replaced on each run and rebuilds the whole screen from the
            // current root view.
            view.findViewById<LinearLayoutCompat?>(R.id.btnDownload)?.let { button ->
                button.setOnClickListener {
                    initializeComponent(requireView())
                }
            }

            musicLibarayAdapter =
                LibraryMusicAdapter2(
                    requireContext(),
                    downloadItems,
                    object : LibraryMusicAdapter2.OnItemClickListener {
                        override fun onItemClick(musicData: LibraryMusicModel) {

                            // Dispatches on the id string fixed when the row was created.
                            when (musicData.id) {
                                "8005" -> {
                                    // Inside this branch the id is always "8005", so contentType
                                    // always ends up as SHORT_VIDEO. The row only exists when
                                    // shortVideoCount is positive, so this check passes for it.
                                    if (musicVideoCount > 0 || shortVideoCount > 0) {
                                        var contentType = ContentTypes.VIDEO.value
                                        if (musicData.id == "8005") {
                                            contentType = ContentTypes.SHORT_VIDEO.value
                                        }
                                        val bundle = Bundle().apply {
                                            putInt("content_type", contentType)
                                        }
                                        // The new screen gets its content type through the
                                        // "content_type" argument and is swapped into fl_container
                                        // through the base class helper.
                                        replaceFragment(
                                            R.id.fl_container,
                                            this@VideoDownloadAllFragment,
                                            MusicVideoDownloadFragment().apply {
                                                arguments = bundle
                                            },
                                            false
                                        )
                                    }
                                }

                                "8001", "8004" -> {
                                    // "8001" passes MOVIES and "8004" passes SHORT_FILMS. Both
                                    // open MovieDownloadFragment and differ only in that argument.
                                    if (movieCount > 0 || shortFilmCount > 0) {
                                        var contentType = ContentTypes.MOVIES.value
                                        if (musicData.id == "8004") {
                                            contentType = ContentTypes.SHORT_FILMS.value
                                        }
                                        val bundle = Bundle().apply {
                                            putInt("content_type", contentType)
                                        }
                                        replaceFragment(
                                            R.id.fl_container,
                                            this@VideoDownloadAllFragment,
                                            MovieDownloadFragment().apply {
                                                arguments = bundle
                                            },
                                            false
                                        )
                                    }
                                }

                                "8002" -> {
                                    // TV shows open the episodes screen with no arguments.
                                    if (tvShowCount > 0) {
                                        replaceFragment(
                                            R.id.fl_container,
                                            this@VideoDownloadAllFragment,
                                            DownloadedEpsiodesFragment(),
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                )
            // The layout manager and adapter are reset on each rebuild, so the list always shows
            // the freshly built rows.
            musicRecycler!!.layoutManager = LinearLayoutManager(requireContext())
            musicRecycler!!.adapter = musicLibarayAdapter
            musicLibarayAdapter.notifyDataSetChanged()

            // When notified, the listener rebuilds the screen, but only while this fragment is
            // added, because requireView needs an attached view.
            LibraryMainTabFragment().setTabVisibilityListener(object : LibraryMainTabFragment.TabVisibilityListener {
                override fun onVisibilityChanged() {
                    if (isAdded && requireView() != null) {
                        CommonUtils.setLog(TAG, "onHiddenChanged: initializeComponent called")
                        initializeComponent(requireView())
                    }
                }
            })

            // The search field reports text changes to this fragment, which forwards them to the
            // adapter filter.
            view.findViewById<AppCompatEditText>(R.id.downloadSearch)?.addTextChangedListener(this@VideoDownloadAllFragment)
        }
    }

    /**
     * Left empty; only the state after the change matters.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Left empty for the same reason as beforeTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The text is read back from the field instead of from s and trimmed, so leading and
        // trailing spaces do not affect the query.
        val st = view?.findViewById<AppCompatEditText>(R.id.downloadSearch)?.text.toString().trim()
        // A new filter object from the adapter is created on each change and handed the query.
        musicLibarayAdapter.LibraryMusicFilter().filter(st)
    }
}
