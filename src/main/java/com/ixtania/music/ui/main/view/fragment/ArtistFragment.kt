package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.tasks.StateObserver
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The user's favourite artists (the library's artists page): loaded on each resume
 * (ArtistDataFetchCoroutine), listed by StateObserver kind 12; a row opens the artist
 * (ArtistItemClickListener2). With none, or offline, the explore panel shows.
 */
class ArtistFragment : BaseFragment() {
    var viewModel: LiveDataFactory? = null

    /** The favourite artists listed; the row listener reads them as [artistList]. */
    @JvmField var artistList: ArrayList<BookmarkDataModel.Data.Body.Row> = ArrayList()
    var bookmarkArtistList: ArrayList<BookmarkDataModel.Data.Body.Row>
        get() = artistList
        set(value) { artistList = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_library_albums, container, false)

    override fun onResume() {
        super.onResume()
        viewModel = ViewModelProvider(this).get(LiveDataFactory::class.java)
        coroutineScope.launch { ArtistDataFetchCoroutine(this@ArtistFragment)() }
    }

    /** The favourites answer, handled as the first commit's observer does (kind 12). */
    fun onArtistDataLoaded(response: Resource<BookmarkDataModel>?) = StateObserver(this, 12).onChanged(response)

    /** No connection: the explore panel in place of the list. */
    fun onNoInternet() {
        (`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView?)?.visibility = View.GONE
        (`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout?)?.visibility = View.VISIBLE
    }
}
