/*
 * Fills the artist details screen from a playlist model and then starts follow-up work in a fixed
 * order. First it stores the model and, when online, requests the user's social data; when offline
 * it shows a toast instead. Next it finds the "top-songs" recommendation row, binds all
 * recommendation rows to the list, and swaps the shimmer placeholder for the scroll view. It then
 * refreshes the artist list with the top-song items. After a one-second delay on the main thread,
 * it may start a load when the screen was opened from a banner. The scroll listener reads the same
 * recommendation list the adapter shows, so it can report when the visible section headings
 * change.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.CallbackDispatcher2
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment.Companion.playlistModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.preference.SharedPrefHelper
import app.util2.ViewUtils
import app.viewmodel.LiveDataFactory

/**
 * Coroutine implementation extracted from ArtistDetailsFragment.
 * Functions are implemented as extensions on the fragment.
 */
object ArtistListDataCoroutine {

    suspend fun ArtistDetailsFragment.setArtistListData(providedModel: PlaylistDynamicModel?) {

        // A null model, or one without a body, returns before any fragment state is changed.
        val model = providedModel ?: return
        if (model.data?.body == null) return
        // The model goes into the companion-level playlistModel, so it is shared across fragment
        // instances, and the code below reads it back with !!.
        playlistModel = model

        if (isAdded && context != null) {
            viewModel = ViewModelProvider(this@setArtistListData)[LiveDataFactory::class.java]
            try {
                // A null user id makes getUserId()!! throw, and the empty catch swallows that
                // exception, so the binding below still runs.
                if (isAdded && context != null && ConnectionUtil(requireContext()).isConnected) {
                    if (viewModel != null) {
                        viewModel!!.fetchUserSocialData(
                            requireContext(),
                            (SharedPrefHelper.getInstance() as SharedPrefHelper).getUserId()!!
                        )
                            ?.observe(
                                this@setArtistListData,
                                CallbackDispatcher2(this@setArtistListData, 22)
                            )
                    }
                } else if (isAdded && isAdded && context != null) {
                    // Offline case, which shows a negative toast instead of fetching social data.
                    CommonUtils.showMessageToast(
                        requireContext(),
                        MessageModel(
                            getString(R.string.toast_str_35),
                            getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        ),
                        "ArtistDetailsFragment",
                        "getUserSocialData"
                    )
                }
            } catch (e: Exception) {

            }

        }

        if (playlistModel!!.data?.body?.recomendation != null && playlistModel!!.data?.body?.recomendation!!.isNotEmpty()) {
            // Remember the row whose first keyword is "top-songs"
            for (index in playlistModel?.data?.body?.recomendation?.indices!!) {
                // The match is exact and case-sensitive on the first keyword only, and a later
                // match overwrites an earlier one. For example, if rows 1 and 4 both start with
                // "top-songs", topSongsIndex ends at 4. The index is not reset here, so a value
                // from an earlier call stays when no row matches.
                if (playlistModel?.data?.body?.recomendation!![index]?.keywords?.isNotEmpty() == true &&
                    playlistModel?.data?.body?.recomendation!![index]?.keywords!![0].equals(
                        "top-songs",
                        ignoreCase = false
                    )
                ) {
                    topSongsIndex = index
                }
            }
            // -1 means no top-songs row was found, and topSongItems is left unchanged.
            if (topSongsIndex != -1) {
                this.topSongItems =
                    playlistModel?.data?.body?.recomendation?.get(topSongsIndex)?.items
            }
            recommendationAdapter = RecommendationAdapter(
                playlistModel?.data?.body?.recomendation!!,
                requireContext(),
                this,
                this,
                3, HeadItemsItem(), 2
            )
            val manager = LinearLayoutManager(activity)
            (view?.findViewById<View>(R.id.rvRecomendation) as? RecyclerView)?.layoutManager =
                manager
            (view?.findViewById<View>(R.id.rvRecomendation) as? RecyclerView)?.adapter =
                recommendationAdapter
            // The same recommendation list is passed again through setItems after the adapter is
            // attached.
            recommendationAdapter?.setItems(playlistModel?.data?.body?.recomendation!!)
            (view?.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout).stopShimmer()
            (view?.findViewById<View>(R.id.scrollView) as? NestedScrollView)?.let { ViewUtils.showView(it) }
            (view?.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout).visibility =
                View.GONE
            (view?.findViewById<View>(R.id.rvRecomendation) as? RecyclerView)?.addOnScrollListener(
                ArtistListScrollListener(manager, this@setArtistListData, model)
            )
            // The !! throws if the view is gone by this point.
            view?.findViewById<RecyclerView?>(R.id.rvRecomendation)!!.setPadding(0, 0, 0, 0)

        }

        // async immediately followed by await just runs refreshArtistList and waits for it before
        // the banner check.
        coroutineScope {
            async {
                refreshArtistList()
            }.await()
        }

        withContext(Dispatchers.Main) {
            delay(1000)
            // Both conditions are needed: the "isPlayFromBanner" argument flag and at least one
            // top-song item. requireArguments throws if the fragment has no arguments.
            if (requireArguments().getBoolean("isPlayFromBanner") && !this@setArtistListData.topSongItems.isNullOrEmpty()) {
                setProgressBarVisible(true)
                this@setArtistListData.isLoadingFromBanner = true
                fragmentScope.launch(block = ArtistDetailsLoadAction(this@setArtistListData))
            }
        }
    }

    private fun ArtistDetailsFragment.refreshArtistList() {
        // Passes topSongItems, which may be null when no top-songs row was ever found.
        this.updateArtistList(this.topSongItems)
    }

    class ArtistListScrollListener(
        private val manager: LinearLayoutManager,
        private val fragment: ArtistDetailsFragment,
        private val playlistModel: PlaylistDynamicModel
    ) : RecyclerView.OnScrollListener() {
        /**
         * Indices from the layout manager are used directly as positions in the model's
         * recommendation list.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val isVisiblePosition = manager.findFirstVisibleItemPosition()
            val isLastPosition = manager.findLastVisibleItemPosition()
            CommonUtils.logDebugMessage(
                fragment.TAG, "onScrolled: firstVisiable:" + isVisiblePosition
                        + " lastVisiable:" + isLastPosition
            )
            // Both positions must be above 0, so row 0 never takes part. For example, with first=2
            // and last=5, the headings of rows 2 and 5 are compared.
            if (isVisiblePosition != isLastPosition && isVisiblePosition > 0 && isLastPosition > 0 && isLastPosition > isVisiblePosition) {
                val fromHeading =
                    playlistModel.data?.body?.recomendation?.get(isVisiblePosition)?.heading
                val toHeading =
                    playlistModel.data?.body?.recomendation?.get(isLastPosition)?.heading
                // The key joins the activity's event source and sub-source with an underscore.
                val fromKey = "${
                    MainActivity.eventSource                    }_${MainActivity.eventSubSource}"
                // Nothing is tracked when either heading is null.
                if (fromHeading != null && toHeading != null && !fromHeading.equals(toHeading, ignoreCase = true)) {
                    // The last visible position is sent as a string, together with both headings,
                    // only when the headings differ ignoring case.
                    BaseFragment.trackScrollEvent(
                        fromKey,
                        "" + isLastPosition,
                        fromHeading,
                        toHeading
                    )
                }
            }
        }
    }

}
