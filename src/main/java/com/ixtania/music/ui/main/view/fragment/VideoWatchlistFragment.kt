package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.LibraryMusicAdapter2
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import com.ixtania.music.data.model.BookmarkCountRespModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The video watchlist: how many movies, clips (types 96, 97, 98), short films (93) and short
 * videos (119) the user keeps, one entry per kind that has any, in that order; with none, the
 * explore section shows instead. A tap on a kind opens its videos ([VideoWatchlistItemFragment]).
 */
class VideoWatchlistFragment : BaseFragment(), LibraryMusicAdapter2.OnItemClickListener {

    var musicPlayList: ArrayList<LibraryMusicModel>? = ArrayList()
    lateinit var musicLibarayAdapter: LibraryMusicAdapter2

    /** The kinds' list, under the name the watchlist loader checks. */
    val watchlistAdapter: LibraryMusicAdapter2? get() = if (::musicLibarayAdapter.isInitialized) musicLibarayAdapter else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video_watchlist, container, false)

    override fun initializeComponent(view: View) {
        musicLibarayAdapter = LibraryMusicAdapter2(requireContext(), ArrayList(), this)
        val list = view.findViewById<RecyclerView>(R.id.rvWatchlist)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = musicLibarayAdapter
        // Explore (shown while the watchlist holds nothing) opens the Videos tab.
        view.findViewById<View>(R.id.btnExplore).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 26))
        loadWatchlist()
    }

    fun onDataLoadError() {
        ViewUtils.show(view?.findViewById<ConstraintLayout>(R.id.clExplore))
    }

    /** A kind's videos: movies (4), clips (96, 97, 98), short films (93), short videos (119). */
    override fun onItemClick(item: LibraryMusicModel) {
        val types = when (item.id) {
            "101" -> "4"
            "102" -> "96,97,98"
            "104" -> "93"
            else -> "119"
        }
        val fragment = VideoWatchlistItemFragment()
        fragment.arguments = Bundle().apply {
            putString("typeIds", types)
            putString("title", item.title)
        }
        addFragment(R.id.fl_container, this, fragment, false)
    }
}
