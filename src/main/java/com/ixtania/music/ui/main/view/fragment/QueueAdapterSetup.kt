/*
 * Builds the queue list for a QueueFragment: a QueueAdapter over the given tracks, an
 * ItemTouchHelper for dragging, and a LinearLayoutManager on the rvQueue RecyclerView, then a
 * deferred scroll to the player's current index. Row taps act on the shared static
 * BaseActivity.trackList and nowPlayingIndex and hand off to one of three play methods on the
 * fragment. Row removal goes through DeleteContentFromQueueDialog. The listener uses touchHelper,
 * which is assigned right after the adapter is built.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.QueueAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.DetailPages
import player.model.Track
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * Sets up the queue RecyclerView adapter, touch helper, layout manager and binds the data
 * source.
 */
internal fun QueueFragment.setupQueueAdapter(tracks: List<Track>) {
        // Returns early when the fragment is not attached, since requireActivity and
        // requireContext below would throw.
        if (!isAdded) return

        queueAdapter = QueueAdapter(
            requireActivity(),
            tracks as ArrayList<Track>,
            object : QueueAdapter.QueueActionListener {

                override fun onPlayItem(position: Int) {
                    try {
                        // The rights check reads the adapter's tracks list, while playback below
                        // indexes BaseActivity.trackList with the same position.
                        val listTracks = arrayListOf<Any>()
                        listTracks.addAll(tracks[position].rights)
                        // A non-premium user tapping a track that has rights entries only has
                        // notifications cleared, and nothing plays.
                        if (!CommonUtils.isPremiumUser() && CommonUtils.hasItems(listTracks)) {
                            CommonUtils.clearNotifications(requireContext())
                            return
                        }
                        // Remember the selected row before acting on the shared play queue.
                        this@setupQueueAdapter.selectedPosition = position

                        // Runs only when the shared list has an entry at the tapped position; for
                        // example, a tap on row 4 of a 3-item list does nothing.
                        if (!BaseActivity.trackList.isNullOrEmpty() && BaseActivity.trackList.size > this@setupQueueAdapter.selectedPosition) {
                            if (BaseActivity.trackList.size > BaseActivity.nowPlayingIndex) {
                                // Refreshes the entry that is playing now, before the selection
                                // changes, if nowPlayingIndex is within the list.
                                BaseActivity.updateQueueItem(activity as MainActivity, -1, BaseActivity.trackList[BaseActivity.nowPlayingIndex], BaseActivity.nowPlayingIndex, 8)
                            }

                            // Picks the play path: playQueueTracks when containsItemId matches,
                            // otherwise local-device playback for that page type, otherwise
                            // playback by the track's id.
                            if (CommonUtils.containsItemId(BaseActivity.trackList, this@setupQueueAdapter.selectedPosition)) {
                                playQueueTracks(BaseActivity.trackList, this@setupQueueAdapter.selectedPosition)
                            } else {
                                if (BaseActivity.trackList[this@setupQueueAdapter.selectedPosition]?.pageType == DetailPages.LOCAL_DEVICE_SONG_PAGE.value) {
                                    playLocalDeviceTracks(BaseActivity.trackList, this@setupQueueAdapter.selectedPosition)
                                } else {
                                    playTrackById(BaseActivity.trackList[this@setupQueueAdapter.selectedPosition]?.id!!)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Any failure, including a null id on the path below, is only written to
                        // the debug log.
                        CommonUtils.logDebugMessage("openQueue", "QueueFragment-onPlayItem-error=${ex.message}")
                    }
                }

                override fun onRemoveItem(i: Int) {
                    // Reads the fragment's trackList, not the adapter's tracks; a null list or
                    // null entry does nothing.
                    val track = trackList?.get(i)

                    if (track != null) {
                        val deleteContentFromQueueDialog = DeleteContentFromQueueDialog(
                            this@setupQueueAdapter, track.title.toString(), track.contentType, i
                        )
                        if (deleteContentFromQueueDialog.isVisible.not()) {
                            deleteContentFromQueueDialog.show(activity?.supportFragmentManager!!, "open logout dialog")
                        } else {
                            deleteContentFromQueueDialog.dismiss()
                        }
                    }
                }

                // Drags start from the row's own handle through the shared touchHelper.
                override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
                    touchHelper.startDrag(viewHolder)
                }
            })

        // The touch callback gets the adapter that was just created, so the adapter must be built
        // first.
        touchHelper = ItemTouchHelper(QueueFragment.QueueTouchCallback(requireActivity(), queueAdapter!!))
        touchHelper.attachToRecyclerView(view?.findViewById(R.id.rvQueue))

        queueLayoutManager = LinearLayoutManager(requireActivity())

        view?.findViewById<RecyclerView>(R.id.rvQueue)?.let { recyclerView ->
            recyclerView.layoutManager = queueLayoutManager
            // A fresh RecycledViewPool keeps this list from sharing recycled views with other
            // lists.
            recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
            recyclerView.setHasFixedSize(true)
        }

        // The adapter is attached after the layout manager, so the list lays out with the linear
        // manager.
        view?.findViewById<RecyclerView>(R.id.rvQueue)?.adapter = queueAdapter
    try {
        if (view?.findViewById<RecyclerView>(R.id.rvQueue) != null) {
            // Post defers the scroll until the list has been laid out. Offset 0 puts the current
            // track at the top; index 5 shows row 5 first.
            CommonUtils.logDebugMessage("openQueue", "QueueFragment-setQueueAdapter-rvQueueLayout=${view?.findViewById<RecyclerView>(R.id.rvQueue)!!.layoutManager}")
            // Scroll to the currently playing item once the list has been laid out.
            view?.findViewById<RecyclerView>(R.id.rvQueue)?.post {
                CommonUtils.logDebugMessage(
                    "openQueue",
                    "QueueFragment-setQueueAdapter-rvQueueLayout2=${view?.findViewById<RecyclerView>(R.id.rvQueue)?.layoutManager}"
                )
                (activity as? BaseActivity)?.audioPlayer?.currentIndex()?.let { index ->
                    queueLayoutManager?.scrollToPositionWithOffset(index, 0)
                }
            }
        }
    } catch (e: Exception) {
    }
    }
