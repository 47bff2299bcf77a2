/*
 * Shows the user's bookmarked albums in a single-column list, or an explore panel when there are
 * none. Each resume fetches the view model and launches AlbumsLoadCoroutine. updateContent
 * rebuilds rows from a BookmarkDataModel, launches albumsOfflineLoadCoroutine, reports favourited
 * titles to analytics, and then switches visibility between the list and the explore panel. The
 * explore button sends the main activity to bottom tab 1.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.EventManager
import app.ui.adapter.LibraryAdapter
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class AlbumsFragment : BaseFragment() {
    lateinit var viewModel: LiveDataFactory
    /**
     * updateContent replaces this list rather than clearing it, so an adapter built earlier keeps
     * a reference to the previous list.
     */
    @JvmField var rows: ArrayList<BookmarkDataModel.Data.Body.Row> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_library_albums, container, false)
    }

    /**
     * onClick only fires for the explore button because the listener is attached here, and it
     * needs the view to exist already.
     */
    override fun initializeComponent(view: View) {
        CommonUtils.showRippleView(requireContext(), requireView().findViewById(R.id.btnExplore))
        requireView().findViewById<LinearLayoutCompat>(R.id.btnExplore)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvNoContentBody).text = getString(R.string.library_music_str_15)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == requireView().findViewById(R.id.btnExplore)) {
            // Any animation failure is swallowed so the tab switch below still runs.
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById(R.id.btnExplore)
                )
            } catch (e: Exception) {
            }

            (activity as MainActivity).openBottomTab(1)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // ViewModelProvider gives back the same instance for this fragment on later resumes, so
        // refetching it here does not discard its state.
        viewModel = ViewModelProvider(this).get(LiveDataFactory::class.java)
        coroutineScope.launch(block = AlbumsLoadCoroutine(this))
    }

    companion object {

        @JvmStatic
        fun updateContent(fragment: AlbumsFragment, bookmarkDataModel: BookmarkDataModel?) {

            // A fresh list is assigned each time, so rows from an earlier call never carry over.
            fragment.rows=ArrayList()
            fragment.coroutineScope.launch { albumsOfflineLoadCoroutine(fragment) }

            // Rows are copied only when the model, its rows and a non-empty list are all present.
            // Otherwise rows stays empty and the explore panel is shown instead.
            if (bookmarkDataModel!=null && bookmarkDataModel?.data?.body?.rows!=null && !bookmarkDataModel?.data?.body?.rows?.isEmpty()!!) {
                fragment.rows.addAll(bookmarkDataModel.data.body.rows)
                val listOfFavAlbums = arrayListOf<String>()
                for (i in fragment.rows) {
                    // Rows with a null title are left out of the analytics titles and count.
                    i.data.title?.let { listOfFavAlbums.add(it) }
                }

                val eventMap = HashMap<String, String>()
                // For titles A and B, the favourite value is "[A, B]" and the count is "2". If
                // every title is null, these become "" and "0".
                val jsonString: String = if (listOfFavAlbums.size > 0) {
                    listOfFavAlbums.toString()
                } else {
                    ""
                }

                CommonUtils.logDebugMessage("arrayToString", "arrayToString arrayList to string:$jsonString")
                // Report the favourited album titles and their count to analytics
                eventMap["Favourited_Album"] = jsonString
                eventMap["Number of Favorited Albums"] = "" + listOfFavAlbums.size
                // The shared EventManager is created lazily on first use.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).pushEvent(eventMap)

            }

            // requireView throws if this runs after the fragment's view has been destroyed.
            if (fragment.rows.isNotEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist).apply {
                    // A span count of 1 lays the grid out as a single column.
                    layoutManager = GridLayoutManager(context, 1)
                    adapter = LibraryAdapter(context, fragment.rows, AlbumItemClickListener(fragment))
                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                    setHasFixedSize(true)
                }
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist).visibility = View.VISIBLE
                fragment.requireView().findViewById<ConstraintLayout>(R.id.clExplore).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist).visibility = View.GONE
                fragment.requireView().findViewById<ConstraintLayout>(R.id.clExplore).visibility = View.VISIBLE
            }
        }
    }

}
