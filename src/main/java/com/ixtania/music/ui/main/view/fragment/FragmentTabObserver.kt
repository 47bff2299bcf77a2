/*
 * Turns loading, success and error updates into screen changes for one of two fragments, and
 * separately names the tabs of a tab layout. In mode 1 it shows or hides the progress bar of a
 * VideoWatchlistItemFragment, refreshes its watchlist or reports the error. In any other mode it
 * passes results to a ShortsFragment, which may swap the content URL for a trailer before playing.
 * The constructor's fragment is cast on every call, so it must have the concrete type that the
 * mode or the tab use expects.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import app.state.Resource
import app.state.ResourceStatus as Status
import util.showSnackBar

/**
 * An instance used as a tab strategy must wrap a TvShowDetailsFragment, one in mode 1 a
 * VideoWatchlistItemFragment, and one in other modes a ShortsFragment; any other pairing throws
 * ClassCastException on first use.
 */
class FragmentTabObserver(private val fragment: BaseFragment, private val mode: Int) :
    TabLayoutMediator.TabConfigurationStrategy, Observer<Any> {

    /**
     * Every value is cast to Resource, so observing a LiveData of any other type throws here.
     */
    override fun onChanged(value: Any) {
        when (mode) {
            1 -> when ((value as Resource<*>).status) {
                Status.SUCCESS -> {
                    (fragment as VideoWatchlistItemFragment).setProgressBarVisible(false)
                    (value.data as BookmarkDataModel?)?.apply {
                        // rows is null if data, body or rows is missing, and the !! below then
                        // throws.
                        val rows = data?.body?.rows
                        // The static rows and the adapter are always replaced, so an empty
                        // result clears the old list.
                        VideoWatchlistItemFragment.watchlistRows = rows!!
                        // The static update helper runs only for a non-empty list, while the
                        // adapter below is updated even when the list is empty.
                        if (rows.size > 0) {
                            VideoWatchlistItemFragment.updateWatchlistRows(VideoWatchlistItemFragment.watchlistRows)
                        }
                        (fragment as VideoWatchlistItemFragment).watchlistAdapter?.updateList(
                            VideoWatchlistItemFragment.watchlistRows
                        )
                    }
                }
                Status.LOADING -> {
                    (fragment as VideoWatchlistItemFragment).setProgressBarVisible(true)
                }
                // The error callback runs before the bar is hidden, and the snackbar's message!!
                // throws if the Resource has no message.
                Status.ERROR -> {
                    (fragment as VideoWatchlistItemFragment).onDataLoadError()
                    (fragment as VideoWatchlistItemFragment).setProgressBarVisible(false)
                    showSnackBar(
                        (fragment as VideoWatchlistItemFragment).requireContext(),
                        (fragment as VideoWatchlistItemFragment).requireView(),
                        true,
                        value.message!!
                    )
                }
                else -> {}
            }
            else -> when ((value as Resource<*>).status) {
                // With null data a toast shows the message text, which reads "null" when there is
                // no message. LOADING is ignored in this mode.
                Status.SUCCESS -> {
                    (fragment as ShortsFragment).apply {
                        value.data?.also {
                            // Clears the previous feed before the new model is stored and shared
                            // with the activity.
                            if (shortsList.isNotEmpty()) shortsList.clear()
                            val model = it as ShortsDataModel
                            shortsDataModel = model
                            (activity as MainActivity).updateShortsData(model, false)
                            val imgStr = model.data.head.image
                            val titleStr = model.data.head.title
                            // Holds the first track of the first season of the first row, when
                            // each of those lists is non-empty.
                            var track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track? = null
                            var trailerURl = ""
                            // The trailer swap is considered only for non-premium users, typeId
                            // "118" and at least one row. Otherwise the content URL plays
                            // unchanged with an empty trailer URL.
                            if (!CommonUtils.isPremiumUser() && typeId == "118"
                                && model.data.body.rows.isNotEmpty()
                            ) {
                                if (model.data.body.rows[0].seasons.isNotEmpty()
                                    && model.data.body.rows[0].seasons[0].data.misc.tracks.isNotEmpty()
                                ) {
                                    track = model.data.body.rows[0].seasons[0].data.misc.tracks[0]
                                }
                                if (track != null) {
                                    // A track whose rights lack the SVOD name gets the trailer
                                    // only when the ads config flag allows it. For example, with a
                                    // non-empty trailer_url and the flag false, trailerURl stays
                                    // "" and contentUrl is kept. Rights that contain SVOD get the
                                    // trailer whenever trailer_url is non-empty.
                                    if (!track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
                                        if (model.data.head.trailer_url.isNotEmpty() && CommonUtils.getAdsConfigFromCache().show_trailer_for_free_user_when_episode_is_free) {
                                            trailerURl = model.data.head.trailer_url
                                            contentUrl = ""
                                        }
                                    } else if (model.data.head.trailer_url.isNotEmpty()) {
                                        trailerURl = model.data.head.trailer_url
                                        contentUrl = ""
                                    }
                                }
                            }
                            CommonUtils.logDebugMessage(
                                "sgsfasffad",
                                contentUrl + " " + trailerURl
                            )
                            // Playback starts with whichever URL is left non-empty, and only then
                            // is the feed loaded.
                            playContent(contentUrl, trailerURl)
                            loadShortsFeed()
                        } ?: CommonUtils.showMessageToast(
                            requireContext(),
                            MessageModel(value.message.toString())
                        )
                    }
                }
                Status.ERROR -> {
                    (fragment as ShortsFragment).apply {
                        // Error handling here hides the progress bar through the binding and
                        // toasts the message.
                        binding.progressBar.visibility = View.GONE
                        CommonUtils.showMessageToast(
                            requireContext(),
                            MessageModel(value.message.toString())
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Positions beyond tabTitles keep their default text; with three titles, position 3 gets none.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(fragment as TvShowDetailsFragment) {
            if (tabTitles.size > position) tab.setText(tabTitles[position])
        }
    }
}
