/*
 * Handles the add tap on one recommended song and runs as a coroutine block on the fragment's
 * scope. It first decides whether to go on, then records the chosen index and song, and counts
 * taps. From the third tap on, when the playlist has at least three rows and the device is online,
 * it requests data for the last three rows' ids and observes the result through CallbackRouter. It
 * hides the recommendation views once the playlist reaches 10 rows. All state lives in fields of
 * MyPlaylistDetailFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import app.viewmodel.PlaylistViewModel2
import app.ui.observer.CallbackRouter
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecommendedAddSongLambda(val fragment: MyPlaylistDetailFragment, private val position: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if ((!fragment.recommendedSongs.isNullOrEmpty()) && (fragment.recommendedSongs!!.size > position) && (fragment.playlistRows.isNullOrEmpty())) {
            // an empty playlist always takes the recommended song
        } else if (fragment.playlistRows.isNullOrEmpty()) {
            return Unit
        } else if (fragment.playlistRows.size >= 10) {
            return Unit
        }
        // recommendedIndex is set before any range check, so it can hold an out-of-range position,
        // and later reads must be guarded.
        fragment.recommendedIndex = position
        if (!fragment.recommendedSongs.isNullOrEmpty() && fragment.recommendedSongs!!.size > fragment.recommendedIndex) {
            js.e_2.b(
                fragment.scope, null,
                AddSongLambda2(fragment.recommendedSongs!![fragment.recommendedIndex], fragment, null), 3
            )
            fragment.currentRecommended =
                fragment.recommendedSongs!![fragment.recommendedIndex]

        }

        // fetchCount is kept on the fragment and is not reset here, so once it reaches 3, every
        // later tap with at least three rows makes the request.
        fragment.fetchCount++
        if (fragment.fetchCount >= 3 && fragment.playlistRows.size >= 3) {
            // A row with no data gives an empty id.
            var recoId1 = fragment.playlistRows[fragment.playlistRows.size - 3].data?.id ?: ""
            var recoId2 = fragment.playlistRows[fragment.playlistRows.size - 2].data?.id ?: ""
            var recoId3 = fragment.playlistRows[fragment.playlistRows.size - 1].data?.id ?: ""
            val cd = ConnectionUtil(fragment.requireContext())
            val isInternetPresent = cd.isOnline()
            if (isInternetPresent) {

                // Scoped to the fragment, so repeated taps reuse the same view model instance.
                val playlistViewModel = ViewModelProvider(fragment).get(
                    PlaylistViewModel2::class.java
                )
                // A null result means nothing is observed; otherwise each qualifying tap adds
                // another observer.
                playlistViewModel.fetchPlaylistByIds(
                    fragment.requireContext(),
                    recoId1,
                    recoId2,
                    recoId3
                )
                    ?.observe(
                        fragment,
                        CallbackRouter(fragment, 20)
                    )
            }
        }

        if (fragment.playlistRows.size >= 10) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlRecomandedList).visibility =
                View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomandedSong).visibility =
                View.GONE
        }

        return Unit
    }
}
