/*
 * Lists the user's saved bookmarks, or shows an explore panel with a button when there are none.
 * onViewCreated builds the adapter over bookmarkRows and observes the bookmark LiveData. On each
 * successful result it refills the rows, refreshes the adapter and toggles the panels. A broadcast
 * listener registered in onResume re-applies the list padding when event 109 arrives.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.MusicVideoDownloadAdapter as BookmarkAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.ResourceStatus
import kotlinx.coroutines.launch
import app.viewmodel.LiveDataFactory

class SavedVideoFragment : BaseFragment(), BaseActivity.BroadcastListener {

    companion object {
        /**
         * Fallback when the EVENT extra is missing; also passed as the last argument to
         * setViewGroupPadding.
         */
        const val DEFAULT_INT = 0
    }

    var adapter: BookmarkAdapter ?= null
    /**
     * Given to the adapter once, then cleared and refilled in place rather than replaced, so the
     * adapter keeps the same list object.
     */
    var bookmarkRows : ArrayList<BookmarkDataModel.Data.Body.Row> = ArrayList()
    var liveDataFactory : LiveDataFactory ?= null

    // The layout's views, read by id as the synthetic accessors did (null once the view is gone).
    private val rvMusicPlaylist get() = `_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView?
    private val clExplore get() = `_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout?
    private val clSaved get() = `_$_findCachedViewById`(R.id.clSaved) as ConstraintLayout?
    private val btnExplore get() = `_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_saved_video, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val rootActivity = requireActivity() as MainActivity
        // Done on each resume; broadcasts for "AudioPlayerEvent" are delivered to
        // onBroadcastReceived.
        rootActivity.registerBroadcastReceiver(this,"AudioPlayerEvent")
    }




    override fun onBroadcastReceived(context: Context?, intent: Intent) {
        // Drops events after detach, when requireContext() and resources would throw.
        if (!isAdded)
            return

        // A missing EVENT extra reads as 0, which matches no handled event.
        val event = intent.getIntExtra("EVENT", DEFAULT_INT)
        if(event == 109)
        {
            CommonUtils.setViewGroupPadding(
                rvMusicPlaylist,
                requireContext(),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_5),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                DEFAULT_INT
            )
        }
    }

    /**
     * True means there are no bookmarks: the explore panel shows and the saved panel hides; false
     * reverses it. The ?. calls skip views that are gone with the layout.
     */
    fun setSavedVisible(isSaved:Boolean){
        if(isSaved){
            clExplore?.visibility = View.VISIBLE
            clSaved?.visibility = View.GONE
        }else{
            clSaved?.visibility = View.VISIBLE
            clExplore?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View) {

        CommonUtils.showRippleView(requireContext(),btnExplore)
        btnExplore.setOnClickListener {
            (requireActivity() as BaseActivity).openExplore()
        }
        // Sets the panels from the current rows before any LiveData result arrives.
        uiScope.launch {
            setSavedVisible(bookmarkRows.isEmpty())
        }
        // The saved list: the user's bookmarked music videos (type 22), each opening its page.
        adapter = BookmarkAdapter(requireContext(), bookmarkRows, SavedVideoClickListener(this))
        rvMusicPlaylist?.layoutManager = LinearLayoutManager(requireContext())
        rvMusicPlaylist?.adapter = adapter
        // Tied to viewLifecycleOwner, so the observer ends with the view and does not stack up
        // when the view is recreated.
        LiveDataFactory.getUserBookmarkedData(requireContext(), 2, "22").observe(viewLifecycleOwner, Observer {
            // Other statuses leave the rows and panels unchanged.
            if (it?.status == ResourceStatus.SUCCESS) {
                bookmarkRows.clear()
                // Any null in the response path gives an empty list and so the explore panel; e.g.
                // 3 received rows leave 3 rows, and setSavedVisible(false) shows the saved panel.
                bookmarkRows.addAll(it.data?.data?.body?.rows ?: arrayListOf())
                adapter?.notifyDataSetChanged()
                setSavedVisible(bookmarkRows.isEmpty())
            }
        })
        // The same padding that onBroadcastReceived re-applies.
        CommonUtils.setViewGroupPadding(
            rvMusicPlaylist,
            requireContext(),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_5),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            DEFAULT_INT
        )
    }
}
