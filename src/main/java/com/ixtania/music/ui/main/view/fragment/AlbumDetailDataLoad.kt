/*
 * When the playlist model has a body, stores it as the fragment's current playlist, attaches a
 * LiveDataFactory view model and, if the fragment is attached and online, observes live data
 * through a StateObserver; offline, it shows a toast instead. Non-empty rows are stored on the
 * fragment, an adapter coroutine is launched and the album list gets a one-column grid. An
 * "isPlay" argument of 1 then triggers the play-all control.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.tasks.StateObserver
import app.viewmodel.LiveDataFactory

class AlbumDetailDataLoad(private val playlistModel: PlaylistDynamicModel?,
                          private val fragment: AlbumDetailFragment) {
    fun run() {
        // Everything below runs only when the model, its data and its body are all non-null; a
        // null at any level makes run do nothing.
        playlistModel?.data?.body?.let {
            AlbumDetailFragment.currentPlaylist = playlistModel
            fragment.viewModel = ViewModelProvider(fragment).get(LiveDataFactory::class.java)
            try {
                fragment.let {
                    // Guards the requireContext calls below, which throw when the fragment has no
                    // context.
                    if (it.isAdded && it.context != null) {
                        if (ConnectionUtil(it.requireContext()).isConnected) {
                            if (fragment.viewModel != null) {
                                val liveData = LiveDataFactory.getLiveData(
                                    it.requireContext(),
                                    1,
                                    "1"
                                )
                                // Passing the fragment as lifecycle owner ties delivery of updates
                                // to the fragment's lifecycle.
                                liveData?.observe(fragment,
                                    StateObserver(fragment, 11))
                            }
                        } else {
                            // Reached only when attached but offline; the last two strings are the
                            // fragment and method names passed along with the message.
                            CommonUtils.showMessageToast(
                                it.requireContext(),
                                MessageModel(it.getString(R.string.toast_str_35),
                                    it.getString(R.string.toast_message_5),
                                    MessageType.NEGATIVE, true),
                                "AlbumDetailFragment",
                                "getUserBookmarkedData")
                        }
                    }
                }
            } catch (e: Exception) {
            }

            playlistModel.data?.body?.rows?.let {
                if (it.isNotEmpty()) {
                    // Launched on the fragment's scope, so the lines below do not wait for the
                    // adapter setup to finish.
                    fragment.scope.launch {
                        SetAlbumSongAdapterCoroutine(fragment).run()
                    }


                    // Re-reads the same chain that the enclosing let already checked for null.
                    val rowsData = playlistModel.data!!.body!!.rows
                    fragment.rows = rowsData

                    fragment.view?.findViewById<RecyclerView>(R.id.rvAlbumlist)
                        ?.apply {
                            // A span count of 1 makes the grid behave as a single-column list.
                            val layoutManager = GridLayoutManager(context, 1)
                            this.layoutManager = layoutManager
                            isNestedScrollingEnabled = false
                            setHasFixedSize(true)
                        }
                }
            }

            // A missing "isPlay" argument defaults to 0, so auto-play happens only when the caller
            // passed 1; requireArguments throws if the fragment has no arguments bundle.
            val isPlay = if (fragment.requireArguments().containsKey("isPlay")) {
                fragment.requireArguments().getInt("isPlay")
            } else 0
            CommonUtils.logDebugMessage(
                fragment.TAG,
                "setPlayListSongAdapter: auto play" + isPlay
            )
            if (isPlay == 1) {
                // Reuses the play-all button's own click handler; nothing happens when the view or
                // the control is absent.
                fragment.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAll)
                    ?.performClick()
            }
        }
    }
}
