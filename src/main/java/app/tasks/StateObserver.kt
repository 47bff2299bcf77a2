/*
 * Routes asynchronous results to whatever object is held in target, with the integer kind choosing
 * which handler runs. As a LiveData Observer, onChanged switches on kind and casts target to the
 * fragment or activity that kind expects. It casts the value to a Resource; kind 14 takes a String
 * instead. In most kinds it then branches on the status ordinal: 0 consumes the data, 1 shows
 * resource.message and 2 shows a progress indicator. The other callbacks (execute, invoke,
 * onFailure, a, k and attachCompleter) each cast target to their own type, so target must match
 * the callback the instance is registered for, or the first call fails with ClassCastException.
 */
package app.tasks

import app.ui.adapter.LibraryAdapter as BookmarkArtistAdapter
import app.ui.adapter.CountryAdapter as CountryListAdapter
import app.ui.adapter.TicketPurchaseAdapter as EventPurchasesAdapter
import app.analytics2.EventManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.data.model.LiveEventCountModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.OfflineEventRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.CountrySelectionCallback as CountryItemClickListener
import com.ixtania.music.ui.main.view.activity.CountrySearchWatcher
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFillCoroutine as AlbumBookmarkTask
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.ArtistFragment
import com.ixtania.music.ui.main.view.fragment.ArtistItemClickListener2 as ArtistItemClickListener
import com.ixtania.music.ui.main.view.fragment.CreatePlaylistDialog
import com.ixtania.music.ui.main.view.fragment.createPlaylistEventContinuation as CreatePlaylistTask
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.EventPlayerFragment
import com.ixtania.music.ui.main.view.fragment.LibraryPlaylistAllFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MoreBucketListFragment
import com.ixtania.music.ui.main.view.fragment.MusicChildFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.OrderConformationFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailTask
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.TicketPaytmOpenListener as PurchasedEventClickListener
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.SearchRecommendationFragment
import com.ixtania.music.ui.main.view.fragment.TicketDetailsUnderPurchasesFragment
import com.ixtania.music.ui.main.view.fragment.FindFriendsObserver
import com.ixtania.music.ui.main.view.fragment.UserProfileFindFriendsFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileOtherUserProfileFragment
import com.ixtania.music.ui.main.view.fragment.OtherUserProfileObserver
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider as LocaleInfo
import app.util2.ViewUtils.hideView
import app.util2.loadImage
import app.util2.showMessage as showAlertMessage
import app.util2.ViewUtils.showView
import app.analytics.event.FavouritedEvent as FavoriteArtistEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.Resource
import app.state.ResourceStatus as Status
import player.model.Track
import app.async.l4_2
import app.async.m3_2

/**
 * Holds only the two constructor values, and neither changes after construction: target is the
 * object every callback casts and acts on, and kind selects the branch in onChanged, invoke and
 * attachCompleter. The same kind value means different things in different methods. For example,
 * kind 2 makes invoke call N1 with the target's value, but in onChanged it falls to the
 * user-profile default branch.
 */
class StateObserver(val target: Any, val kind: Int) :
    k1.b_2.c_2<Any?>, j3.o_2.a_2<Any?>, l4_2.e_2, ma.b_2.a_2, xc.a_2, Observer<Any?>, OnFailureListener {

    /**
     * Kind 26 turns a playable-content response into a play queue for SearchRecommendationFragment
     * and starts playback. For row types 33, 35 and 36 the queue is built here from the fragment's
     * mood radio list; for any other type, openMusicPlayerQueMatch builds it. Both paths then
     * search continueWhereLeftList for the same content id so playback can resume at the stored
     * position. vichumtiPlay records whether that search found an entry.
     */
    private fun handlePlayNextState(o: Any?) {
        val fragment = target as SearchRecommendationFragment
        val resource = o as Resource<*>
        // Ordinal 0 carries the data, 1 an error with resource.message, and 2 a loading state; any
        // other ordinal is ignored.
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                // A null model or an empty content URL ends the handler with the progress bar
                // hidden and nothing queued or played.
                val pojo = resource.data as PlayableContentModel?
                if (pojo != null && !TextUtils.isEmpty(pojo.data?.head?.headData?.misc?.url)) {
                    CommonUtils.setLog("PlayableItem", pojo.data?.head?.headData?.id.toString())
                    // Each response starts from a new empty queue and a cleared flag, so the
                    // previous request's tracks or resume match cannot leak into this one.
                    fragment.allQueItemList = ArrayList()
                    fragment.vichumtiPlay = false
                    val tag = fragment.TAG
                    CommonUtils.setLog(tag, "onClick btn_next_play_mini size 1: " + fragment.allQueItemList?.size)

                    // The type is read from the clicked row, not from the response; any other
                    // value, including a null row or null data, takes the else branch.
                    if (fragment.objRowDataItemNextPlay?.data?.type == 33
                        || fragment.objRowDataItemNextPlay?.data?.type == 35
                        || fragment.objRowDataItemNextPlay?.data?.type == 36
                    ) {
                        // Mood radio results: queue the entries that match the playable content
                        for (i in fragment.moodRadioListRespModel?.indices!!) {
                            // Only entries whose id equals the response's content id are queued.
                            // The comparison is exact, and if the list holds the same id twice,
                            // two identical tracks are added.
                            if (pojo.data?.head?.headData?.id == fragment.moodRadioListRespModel?.get(i)?.data?.id) {
                                val moodItem = fragment.moodRadioListRespModel?.get(i)
                                val rowItem = fragment.objRowDataItemNextPlay
                                val track = Track(0)
                                if (!TextUtils.isEmpty(moodItem?.data?.id)) {
                                    // The id is parsed as a number: a non-numeric id makes toLong
                                    // throw NumberFormatException, while an empty or null id
                                    // becomes 0.
                                    track.id = moodItem?.data?.id!!.toLong()
                                } else {
                                    track.id = 0L
                                }
                                if (!TextUtils.isEmpty(moodItem?.data?.title)) {
                                    track.title = moodItem?.data?.title ?: ""
                                } else {
                                    track.title = ""
                                }
                                if (!TextUtils.isEmpty(moodItem?.data?.subtitle)) {
                                    track.subTitle = moodItem?.data?.subtitle ?: ""
                                } else {
                                    track.subTitle = ""
                                }
                                if (moodItem?.data?.misc != null) {
                                    if (moodItem?.data?.misc?.artist != null) {
                                        // Artist names are joined with commas and no spaces, e.g.
                                        // a list holding "A" and "B" becomes "A,B".
                                        track.artistName = TextUtils.join(",", moodItem?.data?.misc?.artist!!)
                                    } else {
                                        track.artistName = ""
                                    }
                                } else {
                                    track.artistName = ""
                                }
                                // The URL, rights, DRM token and lyrics link come from the
                                // response; the title, subtitle, artists and image come from the
                                // mood entry; the content type and the three flags below come from
                                // the clicked row.
                                if (!TextUtils.isEmpty(pojo.data?.head?.headData?.misc?.url)) {
                                    track.url = pojo.data?.head?.headData?.misc?.url ?: ""
                                } else {
                                    track.url = ""
                                }
                                if (!pojo.data?.head?.headData?.misc?.movierights.isNullOrEmpty()) {
                                    track.movierights = pojo.data?.head?.headData?.misc?.movierights.toString()
                                } else {
                                    track.movierights = ""
                                }
                                // The DRM token, like the lyrics link and rights, falls back to an
                                // empty string rather than null when the response lacks it.
                                if (!TextUtils.isEmpty(pojo.data?.head?.headData?.misc?.downloadLink?.drm?.token)) {
                                    track.drmToken = pojo.data?.head?.headData?.misc?.downloadLink?.drm?.token
                                } else {
                                    track.drmToken = ""
                                }
                                if (!TextUtils.isEmpty(pojo.data?.head?.headData?.misc?.sl?.lyric?.link)) {
                                    track.songLyricsUrl = pojo.data?.head?.headData?.misc?.sl?.lyric?.link ?: ""
                                } else {
                                    track.songLyricsUrl = ""
                                }
                                if (!TextUtils.isEmpty(rowItem?.data?.type.toString())) {
                                    track.contentType = rowItem?.data?.type ?: 0
                                } else {
                                    track.contentType = 77777
                                }
                                if (!TextUtils.isEmpty(moodItem?.data?.image)) {
                                    track.image = moodItem?.data?.image ?: ""
                                } else {
                                    track.image = ""
                                }
                                // These three fields are copied only when present, so a missing
                                // value leaves whatever Track(0) already set.
                                if (rowItem?.data?.misc?.explicit != null) {
                                    track.explicit = rowItem?.data?.misc?.explicit!!
                                }
                                if (rowItem?.data?.misc?.restricted_download != null) {
                                    track.restrictedDownload = rowItem?.data?.misc?.restricted_download!!
                                }
                                if (rowItem?.data?.misc?.attributeCensorRating != null) {
                                    // The censor rating is stored as the string form of whatever
                                    // the row holds.
                                    track.attributeCensorRating = rowItem?.data?.misc?.attributeCensorRating.toString()
                                }
                                fragment.allQueItemList!!.add(track)
                            }
                        }
                        CommonUtils.setLog(tag, "onClick btn_next_play_mini size 2: " + fragment.allQueItemList?.size)
                        // The queue is handed to BaseActivity before any prepare call, so playback
                        // starts from the list just built.
                        BaseActivity.setTrackListData(fragment.allQueItemList)
                        // When continueWhereLeftList has entries, one of the prepare calls below
                        // runs and the handler returns. The unconditional prepare at the end of
                        // this branch therefore runs only when that list is null or empty.
                        if (IxtaniaMusicApp.instance!!.continueWhereLeftList != null) {
                            if (IxtaniaMusicApp.instance!!.continueWhereLeftList?.size!! > 0) {
                                val bodyRow = IxtaniaMusicApp.instance!!.continueWhereLeftList
                                if (bodyRow != null) {
                                    for (item in bodyRow) {
                                        if (item?.data?.id == pojo.data?.head?.headData?.id) {
                                            // A stored position above zero is treated as seconds
                                            // and converted to milliseconds, e.g. durationPlay 90
                                            // resumes at 90000 ms; zero or null starts from the
                                            // beginning.
                                            if (item?.data?.durationPlay != null
                                                && item?.data?.durationPlay?.toLong()!! > 0L
                                            ) {
                                                // The two-argument form is the extension at the end
                                                // of this file, which forwards to
                                                // prepareTrackPlayback(startPosition, 0, true).
                                                fragment.tracksViewModel.prepareTrackPlayback(
                                                    0,
                                                    TimeUnit.SECONDS.toMillis(item?.data?.durationPlay?.toLong()!!)
                                                )
                                            } else {
                                                fragment.tracksViewModel.prepareTrackPlayback(0)
                                            }
                                            // The loop does not stop at a match, so each entry
                                            // with this id issues its own prepare call; the flag
                                            // only suppresses the fallback below.
                                            fragment.vichumtiPlay = true
                                        }
                                    }
                                }
                                // No resumable entry exists for this id, so the first queued track
                                // plays from the start.
                                if (!fragment.vichumtiPlay) {
                                    fragment.tracksViewModel.prepareTrackPlayback(0)
                                    return
                                }
                                // Both outcomes return, so the unconditional prepare after this
                                // block never runs a second time.
                                return
                            }
                        }
                        fragment.tracksViewModel.prepareTrackPlayback(0)
                    } else {
                        // Here openMusicPlayerQueMatch fills the queue only when the response is
                        // for the clicked row. Otherwise allQueItemList stays the empty list
                        // created above, and that empty list is what BaseActivity receives.
                        if (pojo.data?.head?.headData?.id == fragment.objRowDataItemNextPlay?.data?.id) {
                            fragment.openMusicPlayerQueMatch(pojo, fragment.objRowDataItemNextPlay)
                        }
                        CommonUtils.setLog(tag, "onClick btn_next_play_mini size 2: " + fragment.allQueItemList?.size)
                        BaseActivity.setTrackListData(fragment.allQueItemList)

                        if (IxtaniaMusicApp.instance!!.continueWhereLeftList != null) {
                            if (IxtaniaMusicApp.instance!!.continueWhereLeftList?.size!! > 0) {
                                val bodyRow = IxtaniaMusicApp.instance!!.continueWhereLeftList
                                if (bodyRow != null) {
                                    for (i7 in bodyRow) {
                                        // Unlike the mood-radio branch, ids are compared ignoring
                                        // case here, so "AbC" matches "abc"; a null id on both
                                        // sides also counts as equal.
                                        if (i7?.data?.id.equals(pojo.data?.head?.headData?.id, ignoreCase = true)) {
                                            if (i7?.data?.durationPlay != null
                                                && i7?.data?.durationPlay?.toLong()!! > 0L
                                            ) {
                                                CommonUtils.setLog(
                                                    tag,
                                                    "onClick btn_next_play_mini size 3: " + fragment.allQueItemList?.size
                                                )
                                                fragment.tracksViewModel.prepareTrackPlayback(
                                                    0,
                                                    TimeUnit.SECONDS.toMillis(i7?.data?.durationPlay?.toLong()!!)
                                                )
                                            } else {
                                                CommonUtils.setLog(
                                                    tag,
                                                    "onClick btn_next_play_mini size 4: " + fragment.allQueItemList?.size
                                                )
                                                fragment.tracksViewModel.prepareTrackPlayback(0)
                                            }
                                            fragment.vichumtiPlay = true
                                        }
                                    }
                                }
                                // As in the mood-radio branch, only a missed search falls back to
                                // index 0 from the start, and both outcomes return.
                                if (!fragment.vichumtiPlay) {
                                    CommonUtils.setLog(
                                        tag,
                                        "onClick btn_next_play_mini size 5: " + fragment.allQueItemList?.size
                                    )
                                    fragment.tracksViewModel.prepareTrackPlayback(0)
                                    return
                                }
                                return
                            }
                        }
                        // Reached only when continueWhereLeftList is null or empty.
                        CommonUtils.setLog(tag, "onClick btn_next_play_mini size 6: " + fragment.allQueItemList?.size)
                        fragment.tracksViewModel.prepareTrackPlayback(0)
                    }
                }
            }
            // Error: the loading UI is cleared before the message is shown, and a null message
            // makes the !! throw.
            1 -> {
                fragment.hideLoading()
                fragment.setProgressBarVisible(false)
                showAlertMessage(fragment.requireContext(), fragment.requireView(), true, resource.message!!)
            }
            // Loading only toggles the progress bar; the queue and flag are untouched.
            2 -> fragment.setProgressBarVisible(true)
        }
    }

    /**
     * LiveData callback. `kind` chooses the screen; any unlisted kind, including 28's neighbours
     * such as 24, falls through to the user-profile state (OtherUserProfileObserver) and so needs a
     * UserProfileOtherUserProfileFragment target.
     */
    override fun onChanged(value: Any?) {
        val o = value
        // Each branch casts target and value for itself. Kinds 13, 17, 20 and 28 hand the value to
        // code on the target's side, and 26 goes to handlePlayNextState.
        when (kind) {
            // Kind 7: a playable-content response for VideoPlayerActivity replaces its playlist
            // with this single item and starts it at index 0.
            7 -> {
                val videoPlayerAct = target as VideoPlayerActivity
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        videoPlayerAct.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            // Clearing first keeps exactly one entry per response.
                            // playableContentModel is assigned before the add because the add
                            // reads it back with !!.
                            videoPlayerAct.playlist.clear()
                            videoPlayerAct.playableContentModel = playableContentModel
                            val subtitle = playableContentModel.data?.head?.headData?.misc?.sl?.subtitle?.link
                            // Without a subtitle link, the audio-subtitle label shows movie_str_9;
                            // with one, the label is left untouched here.
                            if (TextUtils.isEmpty(subtitle)) {
                                (videoPlayerAct.`_$_findCachedViewById`(R.id.tvAudioSubtitle) as TextView?)?.text =
                                    videoPlayerAct.getString(R.string.movie_str_9)
                            }
                            videoPlayerAct.playlist.add(videoPlayerAct.playableContentModel!!)
                            if (videoPlayerAct.playlist.size > 0) {
                                CommonUtils.setLog("LifeCycle:--", "Create")
                                videoPlayerAct.startContent(videoPlayerAct.playlist, 0)
                            } else {
                                CommonUtils.setLog("NoSong", "NoSong")
                            }
                        }
                    }
                    // Errors appear on the mainFullScreeen layout, and a null message throws.
                    1 -> {
                        videoPlayerAct.setProgressBarVisible(false)
                        showAlertMessage(
                            videoPlayerAct,
                            videoPlayerAct.`_$_findCachedViewById`(R.id.mainFullScreeen) as RelativeLayout,
                            true, resource.message!!
                        )
                    }
                    2 -> videoPlayerAct.setProgressBarVisible(true)
                }
            }
            // Kind 8: a country-list response for LoginMainActivity stores the list, preselects a
            // country and builds the searchable country picker.
            8 -> {
                val loginMainAct = target as LoginMainActivity
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        loginMainAct.showProgressBar(false)
                        val countryDataModel = resource.data as CountryDataModel?
                        if (countryDataModel != null) {
                            CommonUtils.setLog("TAG", "generateOTPCallRespObserver:: $resource?.data")
                            // Replaces any previously loaded list; the steps below read from this
                            // field, not from the response.
                            loginMainAct.countryDataList = countryDataModel
                            CommonUtils.setLog(
                                "listOfCountrySearch",
                                "setUpCountryData-countryDataList.size-" + loginMainAct.countryDataList.size
                            )
                            loginMainAct.defaultCountries()
                            // The flag is set before matching. Which code the loop matches against
                            // depends on isHEDataLoaded at this moment, and that value is set
                            // elsewhere.
                            loginMainAct.isCountryDataLoaded = true
                            CommonUtils.setLog(
                                "setCountryAndHE",
                                "setUpCountryData-isCountryDataLoaded-" + loginMainAct.isCountryDataLoaded +
                                    "-isHEDataLoaded-" + loginMainAct.isHEDataLoaded
                            )

                            // Walks the list until the first match. With isHEDataLoaded, the
                            // trimmed code is compared with heCountryCode; otherwise the untrimmed
                            // code is compared with LocaleInfo.countryCode. Both comparisons
                            // ignore case. A match fills the name, dial code, code field and flag,
                            // then breaks.
                            for (i in loginMainAct.countryDataList) {
                                if (loginMainAct.isHEDataLoaded) {
                                    val code = i.code?.trim()
                                    val heCode = loginMainAct.heCountryCode?.trim()
                                    // Trimming both sides means " in" and "IN " count as equal.
                                    if (code.equals(heCode, true)) {
                                        CommonUtils.setLog("setCountryAndHE", "countryDataList item:$i")
                                        // A matched country without a name or dial code throws
                                        // here.
                                        loginMainAct.countryName = i.name!!
                                        loginMainAct.countryCode = i.dialCode!!
                                        (loginMainAct.`_$_findCachedViewById`(R.id.etCountryCode) as EditText)
                                            .setText("(" + loginMainAct.countryCode + ")")
                                        // The flag image is loaded only when its URL is non-empty,
                                        // with bg_gradient_placeholder passed alongside it.
                                        if (!TextUtils.isEmpty(i.flag)) {
                                            loadImage(
                                                R.drawable.bg_gradient_placeholder, loginMainAct,
                                                loginMainAct.`_$_findCachedViewById`(R.id.imageFlag) as ImageView, i.flag!!
                                            )
                                        }
                                        (loginMainAct.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText?)
                                            ?.setText(loginMainAct.mobileNumber)
                                        // In the HE branch, the entered mobile number is also
                                        // restored before stopping; the locale branch below does
                                        // not restore it.
                                        break
                                    }
                                } else if (i.code.equals(LocaleInfo.countryCode, true)) {
                                    // Fallback match on the locale's country code, compared
                                    // ignoring case but without trimming.
                                    loginMainAct.countryName = i.name!!
                                    loginMainAct.countryCode = i.dialCode!!
                                    (loginMainAct.`_$_findCachedViewById`(R.id.etCountryCode) as EditText)
                                        .setText("(" + loginMainAct.countryCode + ")")
                                    if (!TextUtils.isEmpty(i.flag)) {
                                        loadImage(
                                            R.drawable.bg_gradient_placeholder, loginMainAct,
                                            loginMainAct.`_$_findCachedViewById`(R.id.imageFlag) as ImageView, i.flag!!
                                        )
                                    }
                                    break
                                }

                                // Runs for each country checked without a match, using whatever
                                // countryCode holds at that point. A code of "+91" turns on Indian
                                // number mode and, when the entered number is longer than 10
                                // characters, clears both the number and the send button's
                                // background. Any other code turns the mode off.
                                if (loginMainAct.countryCode == "+91") {
                                    loginMainAct.setIndianNumberMode(true)
                                    if ((loginMainAct.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText).text?.length!! > 10) {
                                        (loginMainAct.`_$_findCachedViewById`(R.id.btnSendOTP) as LinearLayoutCompat).background = null
                                        (loginMainAct.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText).setText("")
                                    }
                                } else {
                                    loginMainAct.setIndianNumberMode(false)
                                }
                            }

                            // The picker views live inside the coordinator layout, so each lookup
                            // goes through it. The list is laid out vertically and not reversed.
                            loginMainAct.countryListLayoutManager =
                                LinearLayoutManager(loginMainAct, LinearLayoutManager.VERTICAL, false)
                            (loginMainAct.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                .findViewById<RecyclerView>(R.id.rvCounrtyList).layoutManager = loginMainAct.countryListLayoutManager

                            val countryListSelectorAdapter = CountryListAdapter(loginMainAct)
                            countryListSelectorAdapter.onCountrySelected =
                                CountryItemClickListener(loginMainAct, countryListSelectorAdapter)

                            (loginMainAct.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                .findViewById<RecyclerView>(R.id.rvCounrtyList).adapter = countryListSelectorAdapter

                            // The adapter starts with defaultCountries(), the same call made above
                            // after storing the list.
                            countryListSelectorAdapter.setCountries(loginMainAct.defaultCountries())

                            // Typing in etSearch goes through this watcher to the same adapter; a
                            // new watcher is added on every successful response.
                            val textWatcher = CountrySearchWatcher(loginMainAct, countryListSelectorAdapter)

                            (loginMainAct.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                .findViewById<EditText>(R.id.etSearch).addTextChangedListener(textWatcher)
                        }
                    }
                    // An error only hides the progress indicator; this kind shows no message.
                    1 -> loginMainAct.showProgressBar(false)
                    2 -> loginMainAct.showProgressBar(true)
                }
            }
            // Kind 9 handles only the data state: the profile is saved first, then the activity
            // refreshes its user details and receives the model. Errors and loading are ignored,
            // and a success without data changes nothing.
            9 -> {
                val mainAct = target as MainActivity
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        val userProfileModel = resource.data as UserProfileModel?
                        if (userProfileModel != null) {
                            CommonUtils.saveUserProfile(userProfileModel)
                            mainAct.refreshUserDetails()
                            mainAct.updateUserProfile(userProfileModel)
                        }
                    }
                }
            }
            // Kind 10 does not check the status. Any emission with non-null data finishes the
            // payment flow, provided an order id is waiting in purchaseParams.
            10 -> {
                val activityPayment = target as PaymentWebViewActivity
                val resource = o as Resource<*>
                val billingProcessor = activityPayment.billingProcessor
                if (billingProcessor != null && billingProcessor.i()) {
                    CommonUtils.setLog("iabv3", "BillingClient can only be used once -- closing connection")
                    billingProcessor.c.e()
                }
                if (resource.data != null) {
                    // Without order_id, nothing happens. With it, the order page built from that
                    // id is loaded in the web view, the pending flag is cleared, and
                    // purchaseParams, purchaseList and productList are emptied. A repeated
                    // emission then finds no order_id and does nothing.
                    if (activityPayment.purchaseParams.containsKey("order_id")) {
                        val url = "https://payments.musicapp.example/order/" + activityPayment.purchaseParams["order_id"] as String?
                        activityPayment.addLog("callGoogleNotifyBillingApi: mURL:$url")
                        (activityPayment.`_$_findCachedViewById`(R.id.webView) as WebView?)?.loadUrl(url)
                        activityPayment.isPaymentPending = false
                        activityPayment.purchaseParams.clear()
                        activityPayment.purchaseList.clear()
                        activityPayment.productList.clear()
                    }
                }
            }
            // Kind 11: the bookmark list for AlbumDetailFragment is processed by
            // AlbumBookmarkTask, launched in the fragment's uiScope rather than run inline.
            11 -> {
                val albumDetailFragment = target as AlbumDetailFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        albumDetailFragment.setProgressBarVisible(false)
                        val bookmarkDataModel = resource.data as BookmarkDataModel?
                        if (bookmarkDataModel != null) {
                            albumDetailFragment.uiScope.launch(
                                block = { AlbumBookmarkTask(bookmarkDataModel, albumDetailFragment).run() }
                            )
                        }
                    }
                    1 -> {
                        albumDetailFragment.hideLoading()
                        albumDetailFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            albumDetailFragment.requireContext(), albumDetailFragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    2 -> albumDetailFragment.setProgressBarVisible(true)
                }
            }
            // Kind 12 shows the favourited artists in a single-column list and reports their
            // titles to analytics; an empty row list shows the explore panel instead.
            12 -> {
                val artistFragment = target as ArtistFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        artistFragment.setProgressBarVisible(false)
                        val bookmarkDataModel = resource.data as BookmarkDataModel?
                        if (bookmarkDataModel != null) {
                            // data, body and rows must all be present; a null at any level throws
                            // before either view is switched.
                            if (bookmarkDataModel.data!!.body!!.rows!!.size > 0) {
                                artistFragment.bookmarkArtistList = bookmarkDataModel.data!!.body!!.rows!!
                                val arrayList = ArrayList<String>()
                                for (i in artistFragment.bookmarkArtistList) {
                                    // Every row and its title must be non-null, or the !! throws
                                    // partway through collecting.
                                    arrayList.add(i!!.data!!.title!!)
                                }

                                val eventParams = HashMap<String, String>()
                                var text = ""
                                if (arrayList.size > 0) {
                                    // With titles "A" and "B", the event gets Favourited_Artist
                                    // "[A, B]" and a count of "2".
                                    text = arrayList.toString()
                                }
                                CommonUtils.setLog("arrayToString", "arrayToString arrayList to string:$text")
                                eventParams["Favourited_Artist"] = text
                                eventParams["Number of Favorited Artists"] = "" + arrayList.size
                                // The shared EventManager is created on first use if nothing has
                                // set it yet.
                                if (EventManager.instance == null) {
                                    EventManager.instance = EventManager()
                                }
                                (EventManager.instance as EventManager).sendEvent(FavoriteArtistEvent(eventParams))

                                val rec = artistFragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView
                                // A span count of 1 lays the grid out as one column.
                                rec.layoutManager = GridLayoutManager(rec.context, 1)
                                rec.adapter = BookmarkArtistAdapter(
                                    rec.context, artistFragment.bookmarkArtistList,
                                    ArtistItemClickListener(artistFragment)
                                )
                                // Each response gets a fresh adapter and recycled-view pool.
                                // setHasFixedSize tells RecyclerView that adapter changes do not
                                // change its own size.
                                rec.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                rec.setHasFixedSize(true)

                                (artistFragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView).visibility = View.VISIBLE
                                (artistFragment.`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout).visibility = View.GONE
                            } else {
                                (artistFragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView).visibility = View.GONE
                                (artistFragment.`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout).visibility = View.VISIBLE
                            }
                        }
                    }
                    1 -> {
                        artistFragment.hideLoading()
                        artistFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            artistFragment.requireContext(), artistFragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    2 -> artistFragment.setProgressBarVisible(true)
                }
            }
            // Kind 13 is handled entirely by CreatePlaylistDialog.handleCreatePlaylistResponse.
            13 -> CreatePlaylistDialog.handleCreatePlaylistResponse(target as CreatePlaylistDialog, o as Resource<*>)
            // Kind 14 receives a String, not a Resource. While the fragment is added and the first
            // tab is selected, pull-to-refresh is enabled only for an empty string: "" enables it
            // and "rock" disables it. On other tabs, or with the views missing, it is left as is.
            14 -> {
                val discoverMainTabFragment = target as DiscoverMainTabFragment
                val text = o as String
                if (discoverMainTabFragment.isAdded) {
                    CommonUtils.setLog("agasfda", "4")
                    val tabLayout = discoverMainTabFragment.`_$_findCachedViewById`(R.id.tabs) as TabLayout?
                    if (tabLayout != null && tabLayout.selectedTabPosition == 0) {
                        val mPtrFrame = discoverMainTabFragment.`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?
                        if (mPtrFrame != null) {
                            mPtrFrame.isEnabled = text.isEmpty()
                        }
                    }
                }
            }
            // Kind 15 compares the status with Status.SUCCESS directly; every other status is
            // ignored.
            15 -> {
                val eventPlayerFragment = target as EventPlayerFragment
                val resource = o as Resource<*>
                // Every emission is logged, whatever its status.
                CommonUtils.setLog("TAG", "getVolleyRequest: liveEventCountModel:$resource")
                when (resource.status) {
                    Status.SUCCESS -> {
                        val liveEventCountModel = resource.data as LiveEventCountModel?
                        if (liveEventCountModel != null) {
                            // The count is stored even when zero, but the labels and icons only
                            // change for a count above zero, so a drop to zero leaves the last
                            // number shown.
                            eventPlayerFragment.viewerCount = liveEventCountModel.count
                            if (liveEventCountModel.count > 0) {
                                (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCount) as AppCompatTextView).text =
                                    liveEventCountModel.count.toString()
                                (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCountLandscape) as AppCompatTextView).text =
                                    liveEventCountModel.count.toString()

                                // The landscape label and icon are used only when the fragment's
                                // recorded orientation is "landscape" and the current
                                // configuration agrees; any mismatch shows the portrait pair.
                                if (eventPlayerFragment.screenOrientation == "landscape"
                                    && eventPlayerFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                                ) {
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCount) as AppCompatTextView).visibility = View.GONE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.ivView) as AppCompatImageView).visibility = View.GONE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.ivViewLandscape) as AppCompatImageView).visibility = View.VISIBLE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCountLandscape) as AppCompatTextView).visibility = View.VISIBLE
                                } else {
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCount) as AppCompatTextView).visibility = View.VISIBLE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.ivView) as AppCompatImageView).visibility = View.VISIBLE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.ivViewLandscape) as AppCompatImageView).visibility = View.GONE
                                    (eventPlayerFragment.`_$_findCachedViewById`(R.id.tvLiveEventCountLandscape) as AppCompatTextView).visibility = View.GONE
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Kind 16: a playlist created with a non-empty id is reported to playlistListener with
            // that id, and the handler returns. Without an id, the response's message, if any, is
            // shown as a toast.
            16 -> {
                val libraryPlaylistAllFragment = target as LibraryPlaylistAllFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        libraryPlaylistAllFragment.setProgressBarVisible(false)
                        val createPlaylistRespModel = resource.data as CreatePlaylistRespModel?
                        if (createPlaylistRespModel != null) {
                            val createResp = createPlaylistRespModel.data
                            if (!TextUtils.isEmpty(createResp?.id)) {
                                CommonUtils.setLog("TAG", "callCreatePlaylist: it?.data:$createPlaylistRespModel")
                                // The unchecked cast rests on the data having just been read as a
                                // CreatePlaylistRespModel. The task is started on Dispatchers.IO
                                // in a new scope that is not tied to the fragment.
                                @Suppress("UNCHECKED_CAST")
                                CoroutineScope(Dispatchers.IO).launch { CreatePlaylistTask(resource as Resource<CreatePlaylistRespModel>) }
                                val str = createPlaylistRespModel.data!!.id
                                libraryPlaylistAllFragment.playlistListener.playListCreatedSuccessfull(str)
                                return
                            }
                        }
                        // Reached for a null model or an empty id; a null model has no message, so
                        // nothing is shown.
                        if (!TextUtils.isEmpty(createPlaylistRespModel?.message)) {
                            CommonUtils.showToast(
                                libraryPlaylistAllFragment.requireContext(),
                                MessageModel(createPlaylistRespModel?.message.toString(), MessageType.NEUTRAL, true)
                            )
                        }
                    }
                    1 -> {
                        libraryPlaylistAllFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            libraryPlaylistAllFragment.requireContext(), libraryPlaylistAllFragment.requireView(),
                            true, resource.message!!
                        )
                    }
                    2 -> libraryPlaylistAllFragment.setProgressBarVisible(true)
                }
            }
            // Kind 17 is handled by MoodRadioFilterBottomSheetFragment.handleMoodRadioResponse.
            17 -> MoodRadioFilterBottomSheetFragment.handleMoodRadioResponse(
                target as MoodRadioFilterBottomSheetFragment, o as Resource<*>
            )
            // Kinds 18, 19 and 25 share one shape: store the mood radio list on the fragment, then
            // request the playable URL of its first entry. An empty list stops after storing, and
            // a first entry without an id throws.
            18 -> {
                val moreBucketListFragment = target as MoreBucketListFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        moreBucketListFragment.setProgressBarVisible(false)
                        val moodListRespModel = resource.data as MoodRadioListRespModel?
                        if (moodListRespModel != null) {
                            moreBucketListFragment.moodRadioList = moodListRespModel
                            if (moodListRespModel.size > 0) {
                                moreBucketListFragment.getPlayableContentUrl(moodListRespModel[0]?.data?.id!!)
                            }
                        }
                    }
                    1 -> {
                        moreBucketListFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            moreBucketListFragment.requireContext(), moreBucketListFragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    2 -> moreBucketListFragment.setProgressBarVisible(true)
                }
            }
            // Same flow as kind 18, for MusicChildFragment.
            19 -> {
                val musicChildFragment = target as MusicChildFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        musicChildFragment.setProgressBarVisible(false)
                        val moodListRespModel = resource.data as MoodRadioListRespModel?
                        if (moodListRespModel != null) {
                            musicChildFragment.moodRadioList = moodListRespModel
                            if (moodListRespModel.size > 0) {
                                musicChildFragment.getPlayableContentUrl(moodListRespModel[0]?.data?.id!!)
                            }
                        }
                    }
                    1 -> {
                        musicChildFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            musicChildFragment.requireContext(), musicChildFragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    2 -> musicChildFragment.setProgressBarVisible(true)
                }
            }
            // Kind 20 is handled by MusicPlayerThreeDotsBottomSheetFragment.handleApiResponse.
            20 -> MusicPlayerThreeDotsBottomSheetFragment.handleApiResponse(
                target as MusicPlayerThreeDotsBottomSheetFragment, o as Resource<*>
            )
            // Kind 21 hands the whole resource to PlaylistDetailTask in the fragment's uiScope. On
            // success, this branch does not hide the progress bar itself.
            21 -> {
                val myPlaylistDetailFragment = target as MyPlaylistDetailFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> myPlaylistDetailFragment.uiScope.launch(
                        block = { PlaylistDetailTask(myPlaylistDetailFragment, resource).run() }
                    )
                    1 -> {
                        myPlaylistDetailFragment.hideLoading()
                        myPlaylistDetailFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            myPlaylistDetailFragment.requireContext(), myPlaylistDetailFragment.requireView(),
                            true, resource.message!!
                        )
                    }
                    2 -> myPlaylistDetailFragment.setProgressBarVisible(true)
                }
            }
            // Kind 22 fills the fragment's downloadPlayCheckModel for this one item and calls
            // proceedToPlay with it.
            22 -> {
                val orderConformationFragment = target as OrderConformationFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        orderConformationFragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            // Every level from data down to misc must be present; a gap throws
                            // before anything is set.
                            val contentId = playableContentModel.data!!.head!!.headData!!.id
                            val checkModel = orderConformationFragment.downloadPlayCheckModel
                            checkModel.setContentId(contentId)
                            checkModel.setContentTitle(playableContentModel.data!!.head!!.headData!!.title)
                            checkModel.setPlanName(playableContentModel.data!!.head!!.headData!!.misc!!.movierights.toString())
                            // The flags are fixed for this flow: not audio, no download action,
                            // direct payment with the subscription popup shown, and the
                            // single-content click action.
                            checkModel.setAudio(false)
                            checkModel.setDownloadAction(false)
                            checkModel.setDirectPaymentAction(true)
                            checkModel.setShowSubscriptionPopup(true)
                            checkModel.setClickAction(ClickAction.FOR_SINGLE_CONTENT)
                            // The raw restricted_download value is mapped through
                            // RestrictedDownload.Companion.valueOf before being stored.
                            checkModel.setRestrictedDownload(
                                RestrictedDownload.Companion.valueOf(playableContentModel.data!!.head!!.headData!!.misc!!.restricted_download)
                            )
                            // The first censor rating is used. With none, censorRating keeps
                            // whatever value it already held, possibly from an earlier response.
                            if (!playableContentModel.data!!.head!!.headData!!.misc!!.attributeCensorRating.isNullOrEmpty()) {
                                orderConformationFragment.censorRating =
                                    playableContentModel.data!!.head!!.headData!!.misc!!.attributeCensorRating!![0]
                            }
                            orderConformationFragment.proceedToPlay(checkModel, orderConformationFragment.censorRating)
                        }
                    }
                    1 -> {
                        orderConformationFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            orderConformationFragment.requireContext(), orderConformationFragment.requireView(),
                            true, resource.message!!
                        )
                    }
                    2 -> orderConformationFragment.setProgressBarVisible(true)
                }
            }
            // Kind 23 marks the podcast as followed when any bookmarked row has the same id as
            // PodcastDetailsFragment.podcastDetailModel, which is read from the class rather than
            // the instance. Nothing here sets isFollowing back to false.
            23 -> {
                val podcastDetailsFragment = target as PodcastDetailsFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        podcastDetailsFragment.setProgressBarVisible(false)
                        val bookmarkDataModel = resource.data as BookmarkDataModel?
                        if (bookmarkDataModel != null) {
                            val list = bookmarkDataModel.data?.body?.rows
                            if (list != null && list.size > 0) {
                                for (i in list) {
                                    // With ignoreCase false this is a case-sensitive comparison,
                                    // and a null podcast id matches only a null row id.
                                    if (PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.id.equals(i?.data?.id, false)) {
                                        val tag = podcastDetailsFragment.TAG
                                        CommonUtils.setLog(tag, "fillUI: after" + podcastDetailsFragment.isFollowing)
                                        podcastDetailsFragment.isFollowing = true
                                        CommonUtils.setLog(tag, "fillUI:before " + podcastDetailsFragment.isFollowing)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        podcastDetailsFragment.hideLoading()
                        podcastDetailsFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            podcastDetailsFragment.requireContext(), podcastDetailsFragment.requireView(),
                            true, resource.message!!
                        )
                    }
                    2 -> podcastDetailsFragment.setProgressBarVisible(true)
                }
            }
            // Same flow as kind 18, for SearchAllTabFragment, storing into moodRadioListRespModel;
            // here the first entry itself must also be non-null.
            25 -> {
                val searchAllTabFragment = target as SearchAllTabFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        searchAllTabFragment.setProgressBarVisible(false)
                        val moodListRespModel = resource.data as MoodRadioListRespModel?
                        if (moodListRespModel != null) {
                            searchAllTabFragment.moodRadioListRespModel = moodListRespModel
                            if (moodListRespModel.size > 0) {
                                searchAllTabFragment.getPlayableContentUrl(moodListRespModel[0]!!.data?.id!!)
                            }
                        }
                    }
                    1 -> {
                        searchAllTabFragment.setProgressBarVisible(false)
                        showAlertMessage(
                            searchAllTabFragment.requireContext(), searchAllTabFragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    2 -> searchAllTabFragment.setProgressBarVisible(true)
                }
            }
            // Kind 26 is handled by handlePlayNextState above.
            26 -> handlePlayNextState(o)
            // Kind 27 lists purchased event tickets, switching between the list and the explore
            // view. The pb_progress bar is toggled alongside the fragment's own progress bar.
            27 -> {
                val ticketDetailsUnderPurchasesFragment = target as TicketDetailsUnderPurchasesFragment
                val resource = o as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        val progressBar = ticketDetailsUnderPurchasesFragment.`_$_findCachedViewById`(R.id.pb_progress) as ProgressBar
                        hideView(progressBar)
                        val offlineEventRespModel = resource.data as OfflineEventRespModel?
                        if (offlineEventRespModel != null && offlineEventRespModel.success!!) {
                            CommonUtils.setLog(ticketDetailsUnderPurchasesFragment.TAG, "isViewLoading $resource")
                            // Once success is true, data and offlineEvent must both be present.
                            val size = offlineEventRespModel.data!!.offlineEvent!!.size
                            if (size > 0) {
                                // A new adapter is built and attached before its eventList is set;
                                // notifyDataSetChanged then redraws it with the events.
                                ticketDetailsUnderPurchasesFragment.adapter = EventPurchasesAdapter(
                                    ticketDetailsUnderPurchasesFragment.requireContext(),
                                    PurchasedEventClickListener(ticketDetailsUnderPurchasesFragment)
                                )
                                (ticketDetailsUnderPurchasesFragment.`_$_findCachedViewById`(R.id.rvEventPurchases) as RecyclerView).adapter =
                                    ticketDetailsUnderPurchasesFragment.adapter
                                ticketDetailsUnderPurchasesFragment.adapter.eventList =
                                    offlineEventRespModel.data!!.offlineEvent!!
                                ticketDetailsUnderPurchasesFragment.adapter.notifyDataSetChanged()
                                // A non-empty list hides the explore view; an empty one shows it
                                // instead.
                                ticketDetailsUnderPurchasesFragment.setExploreVisible(false)
                            } else {
                                ticketDetailsUnderPurchasesFragment.setExploreVisible(true)
                            }
                        } else {
                            // Unlike the other kinds, this alert passes false as its third
                            // argument. resource.message must be non-null.
                            showAlertMessage(
                                ticketDetailsUnderPurchasesFragment.requireContext(),
                                ticketDetailsUnderPurchasesFragment.requireView(),
                                false, resource.message!!
                            )
                        }
                    }
                    // An error hides both progress indicators and shows no message.
                    1 -> {
                        ticketDetailsUnderPurchasesFragment.setProgressBarVisible(false)
                        val progressBar = ticketDetailsUnderPurchasesFragment.`_$_findCachedViewById`(R.id.pb_progress) as ProgressBar
                        hideView(progressBar)
                    }
                    // Loading shows the fragment's progress bar and the inline pb_progress
                    // together.
                    2 -> {
                        ticketDetailsUnderPurchasesFragment.setProgressBarVisible(true)
                        val progressBar = ticketDetailsUnderPurchasesFragment.`_$_findCachedViewById`(R.id.pb_progress) as ProgressBar
                        showView(progressBar)
                    }
                }
            }
            // Kind 28 and the default branch build a fresh observer around the target on every
            // change and forward the value to it.
            28 -> FindFriendsObserver(target as UserProfileFindFriendsFragment).onChanged(o)
            else -> OtherUserProfileObserver(target as UserProfileOtherUserProfileFragment).onChanged(o)
        }
    }

    /**
     * Casts target as the owner, asks owner.b for a collection through J(), and passes each
     * element with the value 1 to owner.c.a. It always returns null, and an empty collection makes
     * no calls.
     */
    override fun execute(): Any? {
        val owner = target as ka.j_2
        val contexts = owner.b.J()
        for (transportContext in contexts) {
            owner.c.a(transportContext, 1)
        }
        return null
    }

    /**
     * Kind 2 passes the target's o to N1 on the listener; every other kind ignores target and
     * calls K0. The listener arrives as the argument, so its type must match the kind this
     * instance was built with.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                val playerState = target as q3.o0_2
                val listener = o as g3.j0_2.c_2
                listener.N1(playerState.o)
            }
            else -> {
                val listener = o as r3.b_2
                listener.K0()
            }
        }
    }

    /**
     * Ignores kind, so target must be a ProfileFragment. The exception's message is only logged,
     * and the user sees a fixed "Authentication failed." toast. The toast appears only while the
     * fragment is added, since requireContext throws on a detached fragment.
     */
    override fun onFailure(e: Exception) {
        val profileFragment: Fragment = target as ProfileFragment
        CommonUtils.setLog("UserLogin", "LoginMainActivity-activitySignIn:onFailure-" + e.message)
        val messageModel = MessageModel("Authentication failed.", MessageType.NEUTRAL, true)
        if (profileFragment.isAdded) {
            CommonUtils.showToast(
                profileFragment.requireContext(),
                messageModel,
                "ProfileFragment",
                "signInToApple"
            )
        }
    }

    /**
     * Forwards the bundle, which may be null, to a on the target's a field.
     */
    override fun a(bundle: Bundle?) {
        val holder = target as vc.a_2
        holder.a.a(bundle)
    }

    /**
     * Here target is the String argument, and w must be a y5.j2_2. The info is first resolved
     * through v, and the future comes from j on E with D, the resolved info and the argument. A
     * listener built from the session, the future and the original info is registered, and the
     * same future is returned without waiting on it.
     */
    override fun k(w: y5.w2_2, info: y5.r2_2.e_2, i: Int): jc.n_2<*> {
        val argument = target as String
        val session = w as y5.j2_2
        val resolvedInfo = session.v(info)
        val future: jc.k_2 = session.E.j(session.D, resolvedInfo, argument)
        future.addListener(h4.c_2(session, future, info, 1), m3_2(session, 2))
        return future
    }

    /**
     * Kind 0 stores the completer on the session, and any other kind stores it in the target's e
     * field. The returned string differs per branch; the first includes the session's own text.
     */
    override fun attachCompleter(completer: k1.b_2.a_2<Any?>): Any {
        return when (kind) {
            0 -> {
                val session = target as k0.o1_2
                // The check and the store happen under one lock on session.a, so no other block
                // synchronized on it can run between them. The message and the condition that
                // session.n is still null are handed to e2.f_2.g before the store.
                synchronized(session.a) {
                    e2.f_2.g("Release completer expected to be null", session.n == null)
                    session.n = completer
                    "Release[session=" + session + "]"
                }
            }
            else -> {
                val capture = target as t0.a0_2
                // No null check here: a later attach replaces any completer already in e.
                capture.e = completer
                "CaptureCompleteFuture"
            }
        }
    }
}

/** The plan check's fields in the setter form kind 22 fills them by. */
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setContentId(value: String?) { contentId = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setContentTitle(value: String?) { contentTitle = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setPlanName(value: String?) { planName = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setAudio(value: Boolean) { audio = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setDownloadAction(value: Boolean) { downloadAction = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setDirectPaymentAction(value: Boolean) { directPaymentAction = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setShowSubscriptionPopup(value: Boolean) { showSubscriptionPopup = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setClickAction(value: ClickAction) { clickAction = value }
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.setRestrictedDownload(value: RestrictedDownload) { restrictedDownload = value }

/** The queue started at [index] from [startPosition] ms (kind 26's resume). */
private fun contract.TracksPresenter.prepareTrackPlayback(index: Int, startPosition: Long) =
    prepareTrackPlayback(startPosition, index, true)
