package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.state.ResourceStatus
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The user's favourited songs (bookmarks of module 1, song type "21"), loaded from the backend
 * and counted in the page's heading; reloaded after a song is liked from the three-dot menu.
 * (The class stands in this file because FavoritedSongsDetailFragment.kt holds its download
 * refresh, which waits for the download types.)
 */
class FavoritedSongsDetailFragment : BaseFragment() {

    /** The favourited songs shown. */
    var songList: ArrayList<BookmarkDataModel.Data.Body.Row> = ArrayList()

    /** The colour taken from the page's art (0 until one is taken). */
    var backgroundColor: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_favorited_songs_detail, container, false)

    override fun initializeComponent(view: View) {
        setupUserViewModel()
    }

    /** Loads the favourited songs and shows them. */
    fun setupUserViewModel() {
        if (!isAdded || view == null) return
        setProgressBarVisible(true)
        LiveDataFactory.getLiveData(requireContext(), 1, SONG_TYPE_ID)
            .observe(viewLifecycleOwner, Observer { result ->
                when (result?.status) {
                    ResourceStatus.SUCCESS -> {
                        setProgressBarVisible(false)
                        bookmarkData = result.data
                        updateSongList(result.data?.data?.body?.rows)
                    }
                    ResourceStatus.ERROR -> setProgressBarVisible(false)
                    else -> {}
                }
            })
    }

    /** Takes [list] as the songs shown and shows their count. */
    fun updateSongList(list: List<BookmarkDataModel.Data.Body.Row>?) {
        songList = ArrayList(list ?: emptyList())
        view?.findViewById<TextView>(R.id.tvSubTitle2)?.text =
            "${songList.size} " + getString(if (songList.size == 1) R.string.song else R.string.library_playlist_str_8)
    }

    companion object {
        /** The bookmark type id of songs. */
        private const val SONG_TYPE_ID = "21"

        /** The favourites last loaded. */
        @JvmField var bookmarkData: BookmarkDataModel? = null
    }
}
