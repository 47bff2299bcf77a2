/*
 * Fills the album detail screen from a PlaylistDynamicModel, but only when the model and its body
 * are present. It first stores the model in a field shared through the MyMixDetailFragment class
 * and obtains a LiveDataFactory view model for the fragment. If the device is online it requests
 * bookmark data, which ResultDispatcher handles; offline, it shows a toast instead. It then sets
 * up the song list, the recommendation list with its scroll tracking, and optional auto play, all
 * by looking up views on the fragment's current view.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.tasks.ResultDispatcher
import app.viewmodel.LiveDataFactory

/**
 * AlbumDetailsListLambda - Coroutine class for AlbumDetailsList operations.
 * Fills the fragment with the album details: song list, recommendations and auto play.
 * 
 * @param model The playlist dynamic model containing album data
 * @param fragment The MyMixDetailFragment context
 */
class AlbumDetailsListLambda(
    private val model: PlaylistDynamicModel?,
    private val fragment: MyMixDetailFragment
) {

    /**
     * Every path ends by hiding the shimmer layout, including a null model or body.
     * requireArguments is called outside the try, so the fragment must have an arguments bundle
     * when the body is present.
     */
    fun invokeSuspend() {
        if (model != null) {
            if (model.data?.body != null) {
                // The model is stored before any view work, so code that reads cureentPlaylist
                // sees it even if a later step stops early.
                MyMixDetailFragment.cureentPlaylist = model
                
                // ViewModelProvider scoped to the fragment returns the same LiveDataFactory
                // instance on repeated calls for that fragment.
                fragment.analyticsTracker = ViewModelProvider(fragment)[LiveDataFactory::class.java]
                
                // Only the bookmark request is inside this try, so a failure there is dropped and
                // list setup below still runs.
                try {
                    if (fragment.isAdded && fragment.context != null) {
                        val connectionUtil = ConnectionUtil(fragment.requireContext())
                        if (connectionUtil.isOnline()) {
                            if (fragment.analyticsTracker != null) {
                                // The result goes to ResultDispatcher with key 22. The observer is
                                // tied to the fragment's lifecycle, not its view lifecycle, so it
                                // stays active until the fragment itself is destroyed.
                                LiveDataFactory.getUserBookmarkedData(fragment.requireContext(), 1, "1")
                                    ?.observe(fragment, ResultDispatcher(fragment, 22))
                            }
                        } else {
                            // Show no internet message
                            val msgModel = MessageModel(
                                fragment.getString(R.string.toast_str_35),
                                fragment.getString(R.string.toast_message_5),
                                MessageType.NEGATIVE, true
                            )
                            // The last two strings label the screen and call that produced the
                            // toast.
                            CommonUtils.showToast(
                                fragment.requireContext(), msgModel,
                                "AlbumDetailFragment", "getUserBookmarkedData"
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Handle exception silently
                }

                // Handle album list
                val rows = model.data?.body?.rows
                
                // An empty or missing rows list skips all song list setup, so the download icons
                // get no click listener.
                if (rows != null && rows.isNotEmpty()) {
                    fragment.rows = model.data!!.body!!.rows
                    val imageView =
                        fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
                    // The fragment is the click listener for both download icons, so their
                    // handling lives in its onClick.
                    imageView?.setOnClickListener(fragment)
                    val ivDownloadFullListActionBar =
                        fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                    ivDownloadFullListActionBar?.setOnClickListener(fragment)

                    val lView =
                        fragment.view?.findViewById<RecyclerView>(R.id.rvAlbumlist)
                    lView?.let {
                        // A grid with one span lays items out as a single column. Nested scrolling
                        // is off so the list scrolls with its parent.
                        it.layoutManager = GridLayoutManager(it.context, 1)
                        it.isNestedScrollingEnabled = false
                        it.setHasFixedSize(true)
                    }
                    // Filling the song list is handed to AlbumSongAdapterCoroutine in the
                    // fragment's scope. It is launched after the layout manager is set, and this
                    // method carries on without waiting for it.
                    fragment.scope.launch {
                        val coroutine = AlbumSongAdapterCoroutine(fragment)
                        coroutine.invokeSuspend()
                    }
                }

                // Handle recommendations
                if (model.data?.body?.recomendation != null && model.data?.body?.recomendation!!.size > 0) {
                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.visibility = View.VISIBLE
                    fragment.view?.findViewById<RecyclerView?>(R.id.rvRecomendation)
                        ?.visibility = View.VISIBLE
                    val adapter = RecommendationAdapter(
                        model.data!!.body!!.recomendation!!, fragment.requireContext(),
                        fragment, fragment,
                        3, HeadItemsItem(), 2
                    )

                    val manager = LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)
                        ?.layoutManager = manager
                    fragment.view?.findViewById<RecyclerView?>(R.id.rvRecomendation)
                        ?.adapter =adapter
                    adapter.setItems(model.data!!.body!!.recomendation!!)
                    // The shimmer placeholder is stopped and hidden once recommendation rows are
                    // in place.
                    fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.stopShimmer()
                    fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE


                     // The listener reads the visible range from the manager captured above, not
                     // from the recyclerView argument.
                     fragment.view?.findViewById<RecyclerView?>(R.id.rvRecomendation)?.addOnScrollListener(object :
                         RecyclerView.OnScrollListener() {
                         override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                             val firstVisibleItemPosition: Int = manager.findFirstVisibleItemPosition()
                             val lastVisibleItemPosition: Int = manager.findLastVisibleItemPosition()
                             CommonUtils.log(
                                fragment.TAG,
                                "onScrolled: firstVisiable:$firstVisibleItemPosition lastVisiable:$lastVisibleItemPosition"
                            )
                            // An event needs two different visible rows, neither at position 0.
                            // For example, first 2 and last 5 pass, while first 0 and last 3 fail.
                            if (firstVisibleItemPosition != lastVisibleItemPosition &&
                                firstVisibleItemPosition > 0 && lastVisibleItemPosition > 0
                                && lastVisibleItemPosition > firstVisibleItemPosition
                            ) {
                                // The positions index the same recommendation list the adapter was
                                // given, so they match only while that list is unchanged.
                                val firstRowItem: RowsItem? =
                                     model.data!!.body!!.recomendation?.get(firstVisibleItemPosition)
                                val heading1: String? = firstRowItem?.heading
                                val lastRowItem: RowsItem? =
                                     model.data!!.body!!.recomendation?.get(lastVisibleItemPosition)
                                val heading2: String? = lastRowItem?.heading

                                // The screen name and sub screen name are joined with an
                                // underscore, so "A" and "B" give "A_B".
                                val screenId = (MainActivity.screenName + "_" +
                                        MainActivity.subScreenName).toString()

                                // A scroll event is sent only when the first and last visible rows
                                // have different headings, compared without case; no event is sent
                                // when either heading is missing.
                                if (heading1 != null && heading2 != null &&
                                    !heading1.equals(heading2, ignoreCase = true)) {
                                    // The event is sent from the fragment's view scope. The last
                                    // position is sent as text, so position 5 becomes "5".
                                    fragment.viewScope.launch {
                                        val substitute = "" + lastVisibleItemPosition
                                        val lastHeading = heading2
                                        val heading = heading1

                                        // The arguments are the screen id, the last visible
                                        // position, the first heading, then the last heading.
                                        fragment.callPageScrollEvent(screenId, substitute,  heading , lastHeading!!)
                                    }
                                }

                            }
                         }
                     })
                    // Both lists have their padding set to zero after the recommendations are set
                    // up.
                    fragment.view?.findViewById<RecyclerView>(R.id.rvAlbumlist)
                        ?.setPadding(0, 0, 0, 0)
                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)
                        ?.setPadding(0, 0, 0, 0)
                }
                
                // Handle autoplay
                var isPlay = 0
                // isPlay stays 0 when the key is missing, and only the value 1 starts playback.
                if (fragment.requireArguments().containsKey("isPlay")) {
                    isPlay = fragment.requireArguments().getInt("isPlay")
                }
                CommonUtils.log(
                    fragment.TAG,
                    "setPlayListSongAdapter: auto play$isPlay"
                )
                if (isPlay == 1) {
                    // performClick runs the Play All layout's own click listener, so auto play
                    // takes the same path as a tap. Nothing happens if the view is not found.
                    fragment.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAll)
                        ?.performClick()
                }
            }
        }
        // Hide shimmer layout if it exists
        fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE
    }
}
