/*
 * Turns a recommended "similar" song into a playlist row, appends it to the fragment's playlist
 * and refreshes the list, the artwork and the empty-state views, then logs an analytics event for
 * that song. The fragment's playlistRows list is shared state: it is appended to, assigned into
 * the companion playlistModel and handed to the adapter. The first call builds the adapter inside
 * uiScope and later calls only update it. Logging always runs last, in its own main-thread
 * coroutine.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistSongAdapter
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.toContentTypeName as toContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MyPlaylistDetailFragment.addSongIntoMyPlaylist(similar: RecommendedSongListRespModel.Data.Body.Similar){
    val rows = PlaylistModel.Data.Body.Row()
    // Data and Misc must exist first, otherwise every ?. assignment below would be skipped and the
    // row would stay blank.
    rows.data = PlaylistModel.Data.Body.Row.Data(misc = PlaylistModel.Data.Body.Row.Data.Misc())
    rows.itype = similar.itype
    rows.data?.image = similar.data?.image
    rows.data?.duration = similar.data?.duration
    rows.data?.id = similar.data?.id
    rows.data?.title = similar.data?.title
    rows.data?.subtitle = similar.data?.subtitle
    rows.data?.type = similar.data?.type
    rows.data?.misc?.artist = similar.data?.misc?.artist
    rows.data?.misc?.attributeCensorRating = similar.data?.misc?.attributeCensorRating
    rows.data?.misc?.favCount = similar.data?.misc?.favCount
    rows.data?.misc?.playcount = similar.data?.misc?.playcount
    rows.data?.misc?.lang = similar.data?.misc?.lang
    rows.data?.misc?.explicit = similar.data?.misc?.explicit
    rows.data?.misc?.description = similar.data?.misc?.description
    rows.data?.misc?.pid = similar.data?.misc?.pid

    playlistRows.add(rows)
    // The shared model now points at the same list object, so later appends also show there;
    // nothing is assigned if playlistModel, data or body is null.
    MyPlaylistDetailFragment.playlistModel?.data?.body?.rows = playlistRows

    if(playlistAdapter!=null) {
        playlistAdapter?.updateList(playlistRows,listMode)
        // Only the exact count 4 sets artwork; e.g. adding a third song skips it, the fourth sets
        // it, and a fifth leaves it unchanged.
        if(playlistRows.size==4){
            // the images of the first four songs make up the playlist artwork
            val podcastImages = ArrayList<String>()
            for (it in playlistRows.indices) {
                if (it < 4)
                    // A null image becomes the text "null" through toString.
                    podcastImages.add(playlistRows[it].data?.image.toString())

            }
            setPlaylistArtwork(podcastImages)
        }else{
            playlistAdapter?.updateList(playlistRows,listMode)
            // A non-empty list hides llDetails2 and shows llDetails3; an empty one does the
            // reverse.
            if(playlistRows.size!=0){
                requireView().findViewById<LinearLayoutCompat>(R.id.llDetails2).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.llDetails3).visibility = View.VISIBLE
            }else{
                requireView().findViewById<LinearLayoutCompat>(R.id.llDetails2).visibility = View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.llDetails3).visibility = View.GONE
            }
        }
    }else{
        uiScope.launch {
            playlistAdapter= PlaylistSongAdapter(requireActivity(), playlistRows, this@addSongIntoMyPlaylist, this@addSongIntoMyPlaylist, this@addSongIntoMyPlaylist,listMode)
            // Resetting the value to false after handling makes one true cause one refresh.
            refreshPlaylistLiveData.observe(viewLifecycleOwner) { b ->
                if (b) {
                    playlistAdapter?.refreshItems(true)
                    refreshPlaylistLiveData.value = false
                }
            }
            // Songs come before the footer because the adapters are added in that order.
            playlistConcatAdapter = ConcatAdapter()
            playlistConcatAdapter?.addAdapter(playlistAdapter!!)
            playlistConcatAdapter?.addAdapter(footerAdapter)
            playlistRecyclerView.adapter = playlistConcatAdapter
            (playlistRecyclerView.layoutManager as GridLayoutManager?)?.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val concatAdapter = playlistRecyclerView.adapter as ConcatAdapter
                        // Positions are resolved through the concat adapter, so BANNER items span
                        // two grid columns and all other types, the footer included, span one.
                        return when (concatAdapter.getItemViewType(position)) {
                            PlaylistSongAdapter.BANNER -> 2
                            PlaylistSongAdapter.CONTENT -> 1
                            else -> 1
                        }
                    }
                }
        }
    }
    // Runs after either branch, including before the uiScope block has built the adapter.
    refreshDetails()
    CoroutineScope(Dispatchers.Main).launch {
       val jsonConverter = Gson()
        // The row added above is the one reported, so the event describes the song just added.
        val log_value = MainActivity.currentPageId+" "+MainActivity.currentPageEvent+" "+MainActivity.currentPageInfo+"\n"+jsonConverter.toJson(rows)
        CommonUtils.logDebugMessage("CheckPageViewSwip",log_value)
        // The event id is the page id, "_", the event and the suffix; e.g. "home", "tap" and "_x"
        // give "home_tap_x".
        CommonUtils.logAnalyticsEvent(
            rows.data?.id ?: "",
            rows.data?.title ?: "",
            rows.data?.type.toString().toContentType(),
            MainActivity.currentPageId,
            MainActivity.currentPageId+"_"+MainActivity.currentPageEvent+MainActivity.eventIdSuffix,
            "details_PlayList",
            MainActivity.referralEvent.toString()
        )
        // Clearing the suffix keeps it from being reused by the next event.
        MainActivity.eventIdSuffix = ""
}
}
