/*
 * Applies a recommended-songs response to the fragment. It hides the progress bar and replaces
 * recommendedSongs with a new list. It shows the playlist root and copies in the similar songs.
 * The first non-empty result creates an AddSongAdapter with a RecommendedSongClickListener and
 * shows the list if the playlist has fewer than 10 rows. Later results push the new list into the
 * existing adapter. Exceptions in the main body are caught and dropped, so the fragment stays as
 * far as the update got.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.AddSongAdapter
import android.view.View
import android.widget.RelativeLayout
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

class RecommendedSongsUpdate(
    val fragment: MyPlaylistDetailFragment,
    val recommendedResponse:Resource<RecommendedSongListRespModel>?
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If hiding the progress bar throws, the whole update stops before any fragment state
        // changes.
        try {
            fragment.setProgressBarVisible(false)
        } catch (e: Exception) {
            return
        }
        val TAG = fragment.TAG
        try {
            // A null response, or one with null data, leaves recommendedSongs and the adapter as
            // they were.
            if (recommendedResponse!=null){
                if (recommendedResponse.data != null) {
                    // The new list is assigned before similar is checked. So when similar is null
                    // or empty, the old recommendations are cleared from the fragment, but the
                    // adapter is not given the new list.
                    fragment.recommendedSongs = ArrayList<RecommendedSongListRespModel.Data.Body.Similar>()
                    CommonUtils.logDebugMessage(
                        TAG, "setPlaylistDetailsListData 3 recommendedListRespObserver"
                    )
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.playlistDetailroot).visibility =
                        View.VISIBLE
                    if (recommendedResponse!!.data?.data?.body?.similar != null) {
                        if (recommendedResponse!!.data?.data?.body?.similar?.size!! > 0) {
                            fragment.recommendedSongs?.addAll(recommendedResponse!!.data?.data?.body?.similar!!)
                            CommonUtils.logDebugMessage(
                                TAG,
                                "setPlaylistDetailsListData 4 recommendedSongList${fragment.recommendedSongs?.size}"
                            )
                            var isAdapterCreated = false
                            if (fragment.recommendedAdapter == null && fragment.requireActivity() != null) {
                                if (fragment.recommendedSongs!!.size > 0) {
                                    // The adapter gets the fragment's recommendedSongs list object
                                    // itself.
                                    fragment.recommendedAdapter = AddSongAdapter(
                                        (fragment.requireActivity()), (fragment.recommendedSongs)!!,
                                        RecommendedSongClickListener(fragment)
                                    )
                                    isAdapterCreated = true
                                    // The working condition is the 10-row limit. Example: with 4
                                    // rows the list is shown; with 12 rows the adapter is created
                                    // but the list stays hidden.
                                    if (fragment.recommendedSongs?.isNotEmpty() == true && (fragment.recommendedSongs!!.size > 0) && fragment.playlistRows.size < 10) {
                                        fragment.showRecommendedSongs()
                                    }
                                }
                            }
                            // This branch is reached when an adapter already exists. It refreshes
                            // the contents but does not call showRecommendedSongs.
                            if (isAdapterCreated == false) {
                                CommonUtils.logDebugMessage(
                                    TAG,
                                    "setPlaylistDetailsListData recommendedSongsAdapter already craeted: "
                                );
                                fragment.recommendedAdapter?.updateList(fragment.recommendedSongs!!)
                                fragment.recommendedAdapter?.notifyDataSetChanged()
                            }
                            CommonUtils.logDebugMessage(
                                TAG,
                                "setPlaylistDetailsListData 5 recommendedSongList${fragment.recommendedSongs?.size}"
                            )
                            // Returning here means the "6" log below runs only when similar is
                            // null or empty.
                            return Unit
                        }
                    }
                    CommonUtils.logDebugMessage(
                        TAG,
                        "setPlaylistDetailsListData 6 recommendedSongList${fragment.recommendedSongs?.size}"
                    )
                }
            }

        } catch (e: java.lang.Exception) {
        }
        return Unit
    }
}
