/*
 * Routes asynchronous results from LiveData, a swipe-to-refresh gesture and a Facebook Graph user
 * request back into the fragment that created the dispatcher. Each result is applied after casting
 * that fragment to the type the callback or caseId expects. LiveData emissions arrive in
 * onChanged, which unwraps a Resource and switches on its status. It then updates progress bars,
 * lists, playback and snackbars on the fragment. onRefresh re-registers the shared cards observer,
 * and onCompleted turns the Graph response fields into the argument list for the profile
 * fragment's social login. The only state kept here is the fragment, caseId and the single cards
 * observer; every other result is written straight onto the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.FollowingAdapter
import app.ui.adapter.SimilarSongsAdapter as PlaylistDetailAdapter
import app.tasks.CallbackDispatcher
import app.tasks.continueWhereLeftModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import com.moengage.cards.ui.CategoryFragment
import app.repository.ContinueWhereLeftViewModel
import app.repository.StreamDetailFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util2.SnackbarHelper
import app.state.Resource
import java.util.concurrent.TimeUnit

/**
 * One dispatcher serves several fragments. caseId picks the type that fragment is cast to in
 * onChanged: 1 RadioFragment, 2 SearchAllFragment, 3 SimilarSongsFragment, 4
 * SubscriptionDialogBottomsheetFragment, 5 TvShowDetailsFragment, 6 UserProfileFollowingFragment,
 * and any other value VideoTabFragment. onRefresh always expects a CategoryFragment and onCompleted always
 * expects a ProfileFragment. If the fragment does not match, the cast throws ClassCastException.
 */
class FragmentEventDispatcher(
    val fragment: Fragment,
    val caseId:Int

    ): GraphRequest.GraphJSONObjectCallback, SwipeRefreshLayout.OnRefreshListener,
    Observer<Any> {
    /** The cards observer every refresh registers, so LiveData holds it once however often the user refreshes. */
    private val cardsObserver = FragmentLiveDataObserver(fragment, 7)

    /**
     * Refreshing registers the FragmentLiveDataObserver with case 7 and the fragment as lifecycle
     * owner. LiveData removes that observer when the fragment is destroyed.
     */
    override fun onRefresh() {
        // The cast runs first, so a dispatcher built for any other fragment type fails here before
        // the call below and before any observer is registered.
        val categoryFragment = this.fragment as CategoryFragment
        xj.h_2.c(categoryFragment.v.d, 0, ri.b_2(categoryFragment), 3)
        // Passing the fragment itself, not its view lifecycle, as owner means delivery follows the
        // fragment's own started and destroyed states.
        categoryFragment.p.d.a().observe(categoryFragment, cardsObserver)
    }


    /**
     * Each emission is routed only by caseId, never by its runtime type. The Any value is cast
     * unchecked to the Resource shape that case expects, so a wrong caseId shows up as a
     * ClassCastException when a field is read, not at the generic cast.
     */
    override fun onChanged(it: Any) {
        when(caseId){
            1 -> {
                // The typed local shadows the constructor property so the RadioFragment members
                // used below can be reached directly.
                val fragment: RadioFragment = this.fragment as RadioFragment
                val resource = it as Resource<PlayableContentModel>
                // status ordinal: 0 success, 1 error, 2 loading
                when (resource.status.ordinal) {
                    // Success hides the progress bar first, then does nothing further unless the
                    // data is present and carries a non-empty misc URL in its head data.
                    0 -> {
                        var b2: PlayableContentModel? = resource.data
                        fragment.setProgressBarVisible(false)
                        if (b2 != null) {
                            if (!TextUtils.isEmpty(b2.getData()?.getHead()?.getHeadData()?.getMisc()?.getUrl())) {
                                val id = b2.getData()?.getHead()?.getHeadData()?.getId()
                                    CommonUtils.logDebugMessage(
                                        "PlayableItem", id.toString()
                                    )
                                // The track list and resume flag are reset before each rebuild, so
                                // a repeated emission starts from an empty queue instead of
                                // appending to the previous one.
                                fragment.playableTrackList = ArrayList()
                                fragment.isContinueWhereLeftFound = false
                                // playableItemData and its type must be non-null here or the !!
                                // throws. The type picks the source list: the three listed values
                                // use moodRadioList, and any other value uses bookmarkRows.
                                val type: String = fragment.playableItemData?.getType()!!
                                if (type.equals("33", true) || type.equals(
                                        "35",
                                        true
                                    ) || type.equals("36", true)
                                ) {
                                    // moodRadioList must be non-null. For an empty list first is 0
                                    // and last is -1, so the check below skips the loop entirely.
                                    val e = fragment.moodRadioList?.indices!!
                                    var i2 = e.first
                                    val f2 = e.last
                                    if (i2 <= f2) {
                                        while (true) {
                                            val id2 = b2.getData()?.getHead()?.getHeadData()?.getId()
                                            val id3 = fragment.moodRadioList?.get(i2)?.getData()
                                                ?.getId()
                                            // Both checks run for every index. Example: three
                                            // entries, selectedPosition 0, head id equal to entry
                                            // 0. Index 0 adds the loaded item, and indexes 1 and 2
                                            // add null entries, giving three tracks in list order.
                                            // An index past selectedPosition whose id also matches
                                            // receives both calls.
                                            if (id2 == id3) {
                                                fragment.addMoodRadioTrack(
                                                    b2,
                                                    fragment.moodRadioList?.get(i2),
                                                    fragment.playableItemData
                                                )
                                            }
                                            if (i2 > fragment.selectedPosition) {
                                                fragment.addMoodRadioTrack(
                                                    null,
                                                    fragment.moodRadioList?.get(i2),
                                                    fragment.playableItemData
                                                )
                                            }
                                            // Breaking on the last index before the increment
                                            // keeps i2 from running past last, which also covers a
                                            // single-entry list where first equals last.
                                            if (i2 == f2) {
                                                break
                                            }
                                            i2++
                                        }
                                    }
                                    // The queue is published to BaseActivity only after the loop
                                    // has filled it and before any startPlayback call below.
                                    BaseActivity.setTrackListData(fragment.playableTrackList)

                                    // Resume lookup: a null or empty continue-where-left list
                                    // starts at position 0 with no offset.
                                    if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null) {
                                        if (IxtaniaMusicApp.instance!!.continueWhereLeftModel?.size!! > 0) {
                                            if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null) {
                                                // Every entry is checked with no break, so if
                                                // several entries share the head id, startPlayback
                                                // is called once for each of them.
                                                for (i3 in IxtaniaMusicApp.instance!!.continueWhereLeftModel!!) {
                                                    if (i3?.getData()?.getId()
                                                        == b2.getData()?.getHead()
                                                                ?.getHeadData()?.getId()
                                                    ) {
                                                        // A positive saved duration is read as seconds and
                                                        // converted to milliseconds, e.g. 95 becomes 95000.
                                                        // A null, zero or negative value starts from the
                                                        // beginning instead.
                                                        if (i3?.getData()?.getDurationPlay() != null && i3?.getData()?.getDurationPlay()
                                                                    ?.toLong()!! > 0
                                                        ) {
                                                            fragment.tracksViewModel.startPlayback(
                                                                0,
                                                                TimeUnit.SECONDS.toMillis(
                                                                    i3?.getData()?.getDurationPlay()?.toLong()!!
                                                                )
                                                            )
                                                        } else {
                                                            fragment.tracksViewModel.startPlayback(
                                                                0
                                                            )
                                                        }

                                                        fragment.isContinueWhereLeftFound = true
                                                    }

                                                }

                                            }

                                            // Only when no entry matched the head id does this
                                            // fallback start at position 0.
                                            if (fragment.isContinueWhereLeftFound == false) {
                                                fragment.tracksViewModel.startPlayback(
                                                    0
                                                )
                                            }


                                        } else {
                                            fragment.tracksViewModel.startPlayback(
                                                0
                                            )
                                        }
                                    } else {
                                        fragment.tracksViewModel.startPlayback(
                                            0
                                        )
                                    }
                                } else {
                                    // bookmarkRows must be non-null. Unlike the mood-radio loop,
                                    // the id match and the position test are exclusive here.
                                    // Example: five rows, selectedPosition 1, head id equal to row
                                    // 1. Row 1 gets the loaded item and rows 2, 3 and 4 get null
                                    // entries, while row 0 adds nothing.
                                    val number2 = fragment.bookmarkRows!!.size
                                    for (i4 in 0 until number2) {
                                        if (b2.getData()?.getHead()?.getHeadData()?.getId() == fragment.bookmarkRows?.get(
                                                i4
                                            )?.getData()?.getId()
                                        ) {
                                            fragment.addBookmarkTrack(b2, fragment.playableItemData)
                                        } else if (i4 > fragment.selectedPosition) {
                                            fragment.addBookmarkTrack(null, fragment.playableItemData)
                                        }
                                    }

                                    BaseActivity.setTrackListData(fragment.playableTrackList)

                                    // Same resume lookup as in the mood-radio branch, applied to
                                    // the bookmark queue.
                                    if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null) {
                                        if (IxtaniaMusicApp.instance!!.continueWhereLeftModel?.size!! > 0) {
                                            if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null) {
                                                for (i3 in IxtaniaMusicApp.instance!!.continueWhereLeftModel!!) {
                                                    if (i3?.getData()?.getId()
                                                        == b2.getData()?.getHead()
                                                                ?.getHeadData()?.getId()
                                                    ) {
                                                        if (i3?.getData()?.getDurationPlay() != null && i3?.getData()?.getDurationPlay()
                                                                    ?.toLong()!! > 0
                                                        ) {
                                                            fragment.tracksViewModel.startPlayback(
                                                                0,
                                                                TimeUnit.SECONDS.toMillis(
                                                                    i3?.getData()?.getDurationPlay()?.toLong()!!
                                                                )
                                                            )
                                                        } else {
                                                            fragment.tracksViewModel.startPlayback(
                                                                0
                                                            )
                                                        }

                                                        fragment.isContinueWhereLeftFound = true
                                                    }

                                                }

                                            }

                                            if (fragment.isContinueWhereLeftFound == false) {
                                                fragment.tracksViewModel.startPlayback(
                                                    0
                                                )
                                            }


                                        } else {
                                            fragment.tracksViewModel.startPlayback(
                                                0
                                            )
                                        }
                                    } else {
                                        fragment.tracksViewModel.startPlayback(
                                            0
                                        )
                                    }
                                }

                            }
                        }
                    }
                    // Failure notifies the fragment, hides the progress bar and shows the message
                    // in a snackbar. The message must be non-null or the !! throws, and the
                    // fragment must still have a view for requireView.
                    1 -> {
                        fragment.onLoadFailed()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }

            // Recent-search results touch no UI beyond the progress bar, which every status hides;
            // success and failure only write a debug line.
            2 -> {
                val fragment: SearchAllFragment = this.fragment as SearchAllFragment
                val resource = it as Resource<BaseSuccessRespModel>
                when (resource.status.ordinal) {
                    0 -> {
                        var b2: BaseSuccessRespModel? = resource.data
                        fragment.setProgressBarVisible(false)
                        if (b2 != null) {
                            CommonUtils.logDebugMessage(fragment.TAG, "addRecentSearch $b2")
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "addRecentSearch " + resource.message
                        )

                    }

                    2 -> {
                        fragment.setProgressBarVisible(false)
                    }

                    else -> {}
                }
            }
            3 -> {
                val resource = it as Resource<RecommendedSongListRespModel>
                val fragment: SimilarSongsFragment = this.fragment as SimilarSongsFragment
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        // A success must carry data; the !! throws on a null payload.
                        var b2: RecommendedSongListRespModel = resource.data!!
                        // Only a non-empty similar list rebuilds the RecyclerView; an empty or
                        // missing one leaves whatever list and adapter were already there.
                        if (b2.getData()?.getBody()?.getSimilar() != null && b2.getData()?.getBody()?.getSimilar()!!.size > 0) {
                            fragment.similarSongList = b2.getData()?.getBody()?.getSimilar()!!
                            fragment.requireView()
                                .findViewById<RecyclerView>(R.id.rvSimilarSong)
                                .apply {
                                    context.let {
                                        // A grid with span count 1 lays the items out as a single
                                        // column.
                                        layoutManager = GridLayoutManager(
                                            it,
                                            1
                                        )
                                        // A new view pool is created on every rebuild rather than
                                        // shared with earlier adapters.
                                        setRecycledViewPool(RecyclerView.RecycledViewPool())
                                        setHasFixedSize(true)
                                        // The adapter receives the fragment's list cast to
                                        // ArrayList, so similarSongList must be an ArrayList at
                                        // runtime, together with a SimilarSongsActionListener
                                        // bound to this fragment.
                                        fragment.similarSongAdapter = PlaylistDetailAdapter(
                                            fragment.requireContext(),
                                            fragment.similarSongList as ArrayList<RecommendedSongListRespModel.Data.Body.Similar>,
                                            SimilarSongsActionListener(fragment)
                                        )
                                    }
                                }
                            // The adapter is attached in a second lookup, after the layout
                            // manager, pool and fixed size are set.
                            fragment.requireView()
                                .findViewById<RecyclerView>(R.id.rvSimilarSong).apply {
                                    adapter = fragment.similarSongAdapter
                                }
                        }
                        // The companion field is set on every success, even when the similar list
                        // was empty and the view was left unchanged.
                        SimilarSongsFragment.similarSongModel = b2
                    }

                    1 -> {
                        fragment.onLoadFailed()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }


            // Subscription results go to the fragment's companion handler with the Resource cast
            // only to a star-projected type, so no payload type is checked here.
            4->{
                SubscriptionDialogBottomsheetFragment.handleSubscriptionResult(
                    fragment as SubscriptionDialogBottomsheetFragment,
                    it as Resource<*>
                )
            }
            5-> {

                val fragment:TvShowDetailsFragment = this.fragment as TvShowDetailsFragment
                val resource = it  as Resource<PlaylistDynamicModel>
                when (resource.status.ordinal) {
                    0 -> {
                        // Success must carry data; the show root is made visible before its
                        // content is filled.
                        var b2: PlaylistDynamicModel = resource.data!!
                        fragment.setProgressBarVisible(false)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.tvShowDetailroot).visibility = View.VISIBLE
                        // Two coroutines start here. TvShowModelLoader runs in the fragment's
                        // scope, and a separate IO-scope coroutine hops to Main to call
                        // fillTvShowDetail. That call is therefore dispatched after this onChanged
                        // returns, not run inline.
                        fragment.fragmentScope.launch(
                            block = TvShowModelLoader(b2, fragment, null)
                        )
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) {
                                fragment.fillTvShowDetail(b2)
                            }
                        }
                        // The continue-where-left lookup runs only for premium users and only when
                        // the body has at least one row; only the first row's seasons are read.
                        if (CommonUtils.isPremiumUser() && b2.data.body.rows.isNotEmpty()){
                            val rowsItemsItem = b2.data.body.rows.get(0)
                            var app_IDs = ""
                            // Track ids from every season of the first row are joined with commas,
                            // in season and then track order. For example, season one tracks A and
                            // B and season two track C give A,B,C. The index-0 branch checks for
                            // an empty string because the index restarts at 0 in each season, so
                            // later seasons still get a separating comma.
                            rowsItemsItem.seasons?.forEachIndexed { skips, it ->
                                it.data?.misc?.tracks?.forEachIndexed { index, track ->
                                    if (index ==0){
                                        app_IDs =  if (app_IDs.isEmpty()) track.data.id else StringBuilder(app_IDs).append(',').append(track.data.id).toString()

                                    }else{
                                        val sb = StringBuilder(app_IDs)
                                        sb.append(",")
                                        sb.append(track.data.id)

                                        app_IDs = sb.toString()
                                    }
                                }

                            }
                            // The fetch is skipped when offline or while the fragment has no track
                            // list adapter.
                            if (ConnectionUtil(fragment.context).isOnline() && fragment.trackListAdapter != null){
                                val context1 = fragment.requireContext()
                                // A new view model is created for each emission. The fetcher runs
                                // on IO and fills it, while the observer is attached on the main
                                // thread right after the launch.
                                val viewModel = ContinueWhereLeftViewModel()
                                CoroutineScope(Dispatchers.IO).launch {
                                    StreamDetailFetcher(
                                            app_IDs, viewModel, context1
                                    ).fetchStreamDetails()
                                }
                                // With the fragment as lifecycle owner, CallbackDispatcher case 29
                                // is removed when the fragment is destroyed. If
                                // continueWhereLeftData is null, nothing is observed.
                                viewModel.continueWhereLeftData?.observe(
                                    fragment,
                                    CallbackDispatcher(fragment, 29)
                                )
                            }
                        }
                        // tvShowModel is assigned only after the coroutines above have been
                        // launched.
                        fragment.tvShowModel = b2
                        // A null head or a blank trailer URL greys out the trailer label and tints
                        // its icon grey; otherwise both are set to white.
                        if (b2.data?.head?.trailer_url.isNullOrBlank()){
                            fragment.requireView().findViewById<TextView>(R.id.tv_trailer).setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.gray_scale)
                            )
                            DrawableCompat.setTint(
                                fragment.requireView().findViewById<ImageView>(R.id.ivTrailer).drawable,
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.gray_scale)
                            )
                        }else{
                            fragment.requireView().findViewById<TextView>(R.id.tv_trailer).setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.colorWhite)
                            )
                            DrawableCompat.setTint(
                                fragment.requireView().findViewById<ImageView>(R.id.ivTrailer).drawable,
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.colorWhite)
                            )
                        }
                        // Launched last on a main-thread scope with the whole Resource; the cast
                        // lets the action be passed as the coroutine block.
                        CoroutineScope(Dispatchers.Main).launch(
                            block = TvShowPlayerReleaseAction(fragment, resource, null) as suspend CoroutineScope.() -> Unit
                        )

                    }

                    1 -> {
                        fragment.onLoadFailed()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    // In this case the loading state hides the progress bar as well.
                    2 -> {
                        fragment.setProgressBarVisible(false)
                    }
                }
            }



            // A new FollowingListObserver is built for each emission and handles the value itself,
            // so nothing carries over between emissions here.
            6 -> FollowingListObserver(fragment as UserProfileFollowingFragment).onChanged(it)

            else -> {


                // Any caseId not listed above, including 0 or negative values, lands here.
                val fragment: VideoTabFragment = this.fragment as VideoTabFragment
                val resource = it as Resource<MoodRadioListRespModel>
                when (resource.status.ordinal) {
                    0 -> {
                        var b2: MoodRadioListRespModel? = resource.data
                        fragment.setProgressBarVisible(false)
                        if (b2 != null) {
                            // The whole list is stored on the fragment before any item is
                            // requested.
                            fragment.moodRadioListModel = b2
                            // Only when a_2.a(b2) returns a positive value is the first entry's id
                            // requested, and that id must be non-null or the !! throws.
                            if (com.google.android.gms.measurement.internal.a_2.a(b2) > 0) {
                                fragment.getPlayableContentUrl(
                                    b2.get(0).getData()?.getId()!!
                                )
                            }

                        }
                    }
                    // Failure here hides the bar and shows the message but does not call
                    // onLoadFailed, unlike cases 1, 3 and 5.
                    1 -> {

                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }
        }

    }

    /**
     * A current access token must exist, or the !! at either read throws before jsonObject is even
     * checked for null.
     */
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        val profileFragment = fragment as ProfileFragment
        val facebookToken: String = AccessToken.getCurrentAccessToken()?.token!!
        // Only whether the token is empty is logged, never its value.
        val str2 = "FACEBOOK TOKEN : " + if (facebookToken.isEmpty()) "empty" else "received"
        CommonUtils.logDebugMessage("Profile-Fragment", str2)
        val currentAccessToken = AccessToken.getCurrentAccessToken()?.token!!
        // A null object ends the callback without any call to the fragment.
        if (jsonObject == null) {
            return
        }
        try {

            // optString yields an empty string for a missing key, so every field below is a
            // non-null string even when the user did not share it.
            var str3: String = jsonObject.optString("id")
            var str4: String = jsonObject.optString("name")
            var str5: String = jsonObject.optString("gender")
            var str6: String = jsonObject.optString("email")
            var str7: String = jsonObject.optString("first_name")
            var str8: String = jsonObject.optString("last_name")
            // The picture URL is built from the id alone; with an empty id it still holds its
            // fixed prefix and suffix.
            val str9 = "http://graph.facebook.com/" + str3 + "/picture?type=large"
            val str10: String = "Tag"
            val str11: String =
                "FBDATA-->\nId " + str3 + "\n-->Name " + str4 + "\n-->email " + str6 + str4 + "\n-->email " + str6 + "\n-->FirstName " + str7 + "\n-->LAstName " + str8
            CommonUtils.logDebugMessage(str10, str11)
            // The login type is set on the fragment before either handleSocialLogin call below.
            profileFragment.socialLoginType = "Facebook"
            val str12: String
            if (!TextUtils.isEmpty(str3)) {
                str12 = str3.toString()
            } else {
                str12 = ""
            }
            var str13: String
            var str14: String
            // Both branches pass the same values in the same order: id, email, full name, picture
            // URL, the literal facebook, first name and last name. currentAccessToken comes from a
            // !! read, so it is non-null here.
            if (TextUtils.isEmpty(currentAccessToken)) {
                val str22: String
                if (!TextUtils.isEmpty(str6)) {
                    str22 = str6.toString()
                } else {
                    str22 = ""
                }
                // The full name joins first and last with a space when either is present. For
                // example, Ana with an empty last name gives a trailing space, and two empty names
                // give an empty string.
                if (!TextUtils.isEmpty(str7 + str8)) {
                    str13 = str7 + " " + str8
                } else {
                    str13 = ""
                }
                // The picture URL always contains its fixed text, so this check never selects the
                // empty string.
                if (!TextUtils.isEmpty(str9)) {
                    str14 = str9
                } else {
                    str14 = ""
                }
                val str15: String = "facebook"
                var str16: String
                if (!TextUtils.isEmpty(str7)) {
                    str16 = str7.toString()
                } else {
                    str16 = ""
                }
                var str17: String
                if (!TextUtils.isEmpty(str8)) {
                    str17 = str8.toString()
                } else {
                    str17 = ""
                }
                profileFragment.handleSocialLogin(
                    str12,
                    str22,
                    str13,
                    str14,
                    str15,
                    str16,
                    str17
                )
                return
            }
            // On this path str13 holds the picture URL and str14 the first name, the reverse of
            // how the branch above used them.
            var str18: String
            if (!TextUtils.isEmpty(str6)) {
                str18 = str6.toString()
            } else {
                str18 = ""
            }
            var str19: String
            if (!TextUtils.isEmpty(str7 + str8)) {
                str19 = str7 + " " + str8
            } else {
                str19 = ""
            }
            if (!TextUtils.isEmpty(str9)) {
                str13 = str9
            } else {
                str13 = ""
            }
            val str20: String = "facebook"
            if (!TextUtils.isEmpty(str7)) {
                str14 = str7.toString()
            } else {
                str14 = ""
            }
            val str21: String
            if (!TextUtils.isEmpty(str8)) {
                str21 = str8.toString()
            } else {
                str21 = ""
            }
            profileFragment.handleSocialLogin(
                str12,
                str18,
                str19,
                str13,
                str20,
                str14,
                str21
            )
            // Any exception from reading fields or from handleSocialLogin is caught and dropped
            // without logging.
            return
        } catch (unused: Exception) {
        }
    }
}
