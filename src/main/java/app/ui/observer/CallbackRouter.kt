/*
 * Routes callbacks from many unrelated interfaces (LiveData observers, listener-set events,
 * session tasks, a SQLite function, a lock-guarded section, a Firebase success listener and a tab
 * configuration strategy) through one class built from a target object and an integer type.
 * onChanged, invoke and runTask choose a branch from type, then cast target and the incoming value
 * to the classes that branch expects, so pairing a type with the wrong target fails with a
 * ClassCastException. Most onChanged branches unwrap a Resource and switch on its status ordinal:
 * ordinal 0 consumes resource.data, 1 reports resource.message, and 2 usually shows a progress
 * indicator. The other overrides do not read type and serve a single target class each. The router
 * keeps no state of its own beyond its two constructor values; every effect lands on fields and
 * views of the target.
 */
package app.ui.observer

import app.ui.adapter.PeopleAdapter
import app.ui.adapter.PlanAdapter
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContentsPlanDetailModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlanPageDetailsModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverTabFragment
import com.ixtania.music.ui.main.view.fragment.DownloadsSetting
import com.ixtania.music.ui.main.view.fragment.LibraryMainTabFragment
import com.ixtania.music.ui.main.view.fragment.MusicChildFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.QueueFragment
import com.ixtania.music.ui.main.view.fragment.SettingsFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverPeopleObserver
import com.ixtania.music.ui.main.view.fragment.FollowCountsObserver
import com.ixtania.music.ui.main.view.fragment.UserProfileDiscoverPeopleFragment
import com.ixtania.music.ui.main.view.fragment.VideoPlayBackSetting
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import com.moengage.inbox.ui.view.InboxFragment
import concurrent.ResultFuture
import extractor.SeekHelper
import extractor.StreamMetadata
import guard.LockGuard
import inbox.model.InboxData
import kotlinx.coroutines.launch
import logging.Logger
import mediacommon.MediaEntry
import mediacommon.Player
import mediacommon.PlayerState
import mediautil.Consumer
import mediautil.ListenerSet
import mediautil.PlaybackConstants
import org.json.JSONArray
import org.json.JSONObject
import persistence.EventStoreCleaner
import persistence.LogEventStore
import session.Itype50PagerAdapter
import app.async.MediaControllerHolder
import app.async.MediaSessionCallbackHelper
import app.async.MediaSessionPlayer
import session.PlayerConnection
import app.async.PlayerImpl
import session.PlayerInfo
import session.SessionRequest
import app.state.Resource
import app.util2.SnackbarHelper
import app.viewmodel.LiveDataFactory

/**
 * Shared callback object: every callback dispatches on [type] to the captured [target].
 */
class CallbackRouter(val target: Any, val type: Int) :
    ListenerSet.Event<Any?>,
    androidx.media3.exoplayer.k_2.a_2,
    SeekHelper.TimestampConverter,
    Consumer<Any?>,
    MediaControllerHolder.PlayerEventListener,
    MediaSessionCallbackHelper.SessionTask,
    LockGuard.CriticalSection<Any?>,
    LogEventStore.Function<Any?, Any?>,
    OnSuccessListener<Any?>,
    Observer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Handles types 12 to 16 and 18 to 26 explicitly. Every other value, including 17, falls
     * through to the inbox handler. Each branch casts target to one specific fragment class, so
     * the type and the target must be chosen together when the router is created.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            12 -> {
                val fragment = target as PlanPagesFragment
                val resource = value as Resource<*>
                // The branch is picked by the ordinal, not by the enum constant. Reordering the
                // constants of the status enum would silently remap every case in this class.
                when (resource.status.ordinal) {
                    0 -> {
                        // The payload is a raw JSON string that is read twice. Gson reads it for
                        // the success and data flags, and org.json reads it again to find the plan
                        // array by a key chosen at run time.
                        val json = resource.data as String?
                        Log.e("TAG", "get data  : " + json)
                        // The loading view is hidden before any parsing, so it disappears even
                        // when no plan ends up being shown.
                        fragment.loadingView?.visibility = View.GONE
                        // The list is replaced on every delivery, so plans from an earlier
                        // response never build up.
                        fragment.planList = ArrayList()
                        fragment.planList?.clear()
                        if (json != null) {
                            val model = Gson().fromJson(json, ContentsPlanDetailModel::class.java) as ContentsPlanDetailModel
                            // Both conditions are needed to go on. The success flag must also be
                            // present, because the !! throws before the try block below can catch
                            // anything.
                            if (model.success!! && model.data != null) {
                                val jsonData = JSONObject(json).getJSONObject("data")
                                var array = JSONArray()
                                CommonUtils.setLog(
                                    "getPlanDetail",
                                    "getPlanDetail movieRight:" + fragment.playTYPE + " jsonData:" + jsonData
                                )
                                // Keys are tried in a fixed order: the lowercased playTYPE, then
                                // playTYPE as given, then "ptvod" (only for exactly
                                // "TVOD-Premium"), then "tvod". For example, playTYPE
                                // "TVOD-Premium" looks up "tvod-premium", then "TVOD-Premium",
                                // then "ptvod", then "tvod". If no key matches, the array stays
                                // empty.
                                if (jsonData.has(fragment.playTYPE.lowercase())) {
                                    array = jsonData.getJSONArray(fragment.playTYPE.lowercase())
                                } else if (jsonData.has(fragment.playTYPE)) {
                                    array = jsonData.getJSONArray(fragment.playTYPE)
                                } else if (fragment.playTYPE.equals("TVOD-Premium") && jsonData.has("ptvod")) {
                                    array = jsonData.getJSONArray("ptvod")
                                } else if (jsonData.has("tvod")) {
                                    array = jsonData.getJSONArray("tvod")
                                }
                                // org.json's isNull returns true for an index past the end, so an
                                // empty array (no key matched) skips everything. Only the first
                                // element of the array is ever used.
                                if (!array.isNull(0) && array.get(0) != null
                                    && !TextUtils.isEmpty(array.get(0).toString())
                                ) {
                                    // Any exception from parsing the plan, converting its price or
                                    // reading its required fields is printed here. The page is
                                    // then left with an empty plan list.
                                    try {
                                        val plan = Gson().fromJson(
                                            array.get(0).toString(),
                                            ContentsPlanDetailModel.Data.Plan::class.java
                                        ) as ContentsPlanDetailModel.Data.Plan
                                        // A negative price skips the plan entirely, while a price
                                        // of zero is still shown.
                                        if (plan.planPrice.toDouble() >= 0.0) {
                                            val planPrice = plan.planPrice
                                            // Builds one local plan entry that is named after
                                            // playTYPE and has display order "1". It has an empty
                                            // planId and detail id 0, because it does not come
                                            // from the plan list API.
                                            val planInfo = PlanPageDetailsModel.PlanInfo()
                                            planInfo.displayOrder = "1"
                                            planInfo.planId = ""
                                            planInfo.planDetailsId = 0L
                                            planInfo.planName = fragment.playTYPE
                                            planInfo.planCurrencySymbol = "\u20b9"
                                            planInfo.planPrice = planPrice.toInt()
                                            // The only entry is marked selected as soon as it is
                                            // added, so the adapter renders it already chosen.
                                            fragment.planList!!.add(planInfo)
                                            fragment.planList!![0].isSelected = true
                                            // Two-column grid. With a single plan, only the first
                                            // cell is filled.
                                            fragment.rvPlan?.layoutManager =
                                                GridLayoutManager(fragment.requireContext(), 2)
                                            // The fragment is passed to the adapter, presumably as
                                            // its selection callback, together with the fragment's
                                            // planSource.
                                            val planAdapter = PlanAdapter(
                                                fragment.requireContext(),
                                                fragment.planList!!,
                                                fragment,
                                                fragment.planSource
                                            )
                                            fragment.planAdapter = planAdapter
                                            fragment.rvPlan?.adapter = planAdapter
                                            // Only the rental plan is offered on this path, so the
                                            // subscription, offer and coupon sections are hidden.
                                            fragment.subscriptionLayout?.visibility = View.GONE
                                            fragment.offerLayout?.visibility = View.GONE
                                            fragment.couponLayout?.visibility = View.GONE
                                            // Selection is reported right away with action "Rent",
                                            // without waiting for a tap. The plan's currency,
                                            // duration and detail name must be non-null, or the !!
                                            // throws into the catch above.
                                            fragment.onPlanSelected(
                                                "",
                                                "",
                                                "Rent",
                                                fragment.playTYPE,
                                                fragment.contentId,
                                                plan.planCurrency!!,
                                                plan.planDuration!!,
                                                plan.planDetailName!!,
                                                planPrice.toInt()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                    // Ordinal 1 only hides the loading view here. This branch shows no message.
                    1 -> fragment.loadingView?.visibility = View.GONE

                    2 -> fragment.loadingView?.visibility = View.VISIBLE
                }
            }

            13 -> {
                // The audiobook flow keeps moving forward through the track list until it finds a
                // track whose response carries a playable url.
                val fragment = target as AudioBookDetailsFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        // The progress bar is hidden before the data is inspected, so it also
                        // stays hidden when the next track's load is then requested.
                        fragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.url)) {
                                // A non-empty url means the current track is playable, and the
                                // whole model is handed to the fragment.
                                fragment.setPlayableContentListData(playableContentModel)
                            } else if (++AudioBookDetailsFragment.currentTrackIndex < fragment.trackList.size) {
                                // The else-if above increments the shared static currentTrackIndex
                                // before comparing. For example, with 3 tracks and index 2 the
                                // index becomes 3, the test 3 < 3 fails, nothing is loaded, and
                                // the index stays at 3.
                                fragment.loadPlayableContent(
                                    fragment.trackList[AudioBookDetailsFragment.currentTrackIndex]?.data?.id!!
                                )
                                // The id and title are read again at the new index after the load
                                // request. The track's id and title, and the playlist head title,
                                // must all be non-null here.
                                val id = fragment.trackList[AudioBookDetailsFragment.currentTrackIndex]?.data?.id!!
                                val title =
                                    fragment.trackList[AudioBookDetailsFragment.currentTrackIndex]?.data?.title!!
                                val parentTitle = AudioBookDetailsFragment.playlistRespModel?.data?.head?.data?.title
                                fragment.updateTrackInfo(id, title, parentTitle!!)
                            }
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        // The error text must be non-null. The !! throws if the Resource carries
                        // no message.
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    // Ordinal 2 shows the audiobook progress bar.
                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            14 -> {
                val fragment = target as ChartDetailFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        // The chart payload must be non-null; the !! throws otherwise.
                        val playlistModel = (resource.data as PlaylistDynamicModel?)!!
                        // This guard protects the requireContext and requireArguments calls inside
                        // it. The two statements after the guard still run when the fragment is
                        // detached.
                        if (fragment.isAdded && fragment.context != null) {
                            if (playlistModel.data?.body != null) {
                                // Stored on the class rather than on this instance, so every
                                // ChartDetailFragment sees the latest chart.
                                ChartDetailFragment.playlistRespModel = playlistModel
                                // The ViewModel is scoped to the fragment, so each delivery gets
                                // the same instance back from ViewModelProvider.
                                fragment.bookmarkViewModel =
                                    ViewModelProvider(fragment).get(LiveDataFactory::class.java)
                                // Bookmarks are requested only when online. Their results are
                                // delivered to an ObserverRouter built with type 17.
                                if (ConnectionUtil(fragment.requireContext()).isOnline()) {
                                    if (fragment.bookmarkViewModel != null) {
                                        val liveData = fragment.bookmarkViewModel?.getUserBookmarkedData(
                                            fragment.requireContext(),
                                            1,
                                            null
                                        )
                                        liveData?.observe(fragment, ObserverRouter(fragment, 17))
                                    }
                                } else {
                                    // When offline, the same string is used as both the title and
                                    // the body of the negative toast.
                                    val messageModel = MessageModel(
                                        fragment.getString(R.string.toast_message_5),
                                        fragment.getString(R.string.toast_message_5),
                                        MessageType.NEGATIVE,
                                        true
                                    )
                                    CommonUtils.showMessageToast(
                                        fragment.requireContext(),
                                        messageModel,
                                        "ChartDetailFragment",
                                        "getUserBookmarkedData"
                                    )
                                }
                                // Rows must be non-null once a body exists. This !! throws a
                                // NullPointerException when the body has no rows.
                                playlistModel.data?.body?.rows!!
                                if (playlistModel.data?.body?.rows?.size!! > 0) {
                                    // fillPlaylistRows runs inside coroutineScope, and only when
                                    // there is at least one row.
                                    fragment.coroutineScope.launch { fragment.fillPlaylistRows() }
                                    fragment.playlistRows = playlistModel.data?.body?.rows!!
                                    // The view comes from the fragment's cached lookup and may be
                                    // null. In that case apply is skipped and the list keeps its
                                    // current setup.
                                    val rvPlaylist =
                                        fragment.`_$_findCachedViewById`(R.id.rvPlaylist) as RecyclerView?
                                    rvPlaylist?.apply {
                                        // A one-column vertical grid acts as a plain list. Nested
                                        // scrolling is turned off, and a fixed size is declared
                                        // because the list sits inside another scroll container.
                                        layoutManager =
                                            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                                        isNestedScrollingEnabled = false
                                        setHasFixedSize(true)
                                    }
                                }
                                // Auto-play is opt-in. A missing "isPlay" argument leaves 0, and
                                // only the value 1 triggers it.
                                var isPlay = 0
                                if (fragment.requireArguments().containsKey("isPlay")) {
                                    isPlay = fragment.requireArguments().getInt("isPlay")
                                }
                                CommonUtils.setLog(fragment.TAG, "setPlayListSongAdapter: auto play" + isPlay)
                                // Auto-play reuses the Play All button by simulating a click on
                                // it, so it follows the same path as a user tap.
                                if (isPlay == 1) {
                                    (fragment.`_$_findCachedViewById`(R.id.llPlayAll) as LinearLayoutCompat?)
                                        ?.performClick()
                                }
                            }
                        }
                        // The model is kept, and setDetails is launched, even when the fragment
                        // was detached or the body was null.
                        fragment.chartPlaylistModel = playlistModel
                        fragment.coroutineScope.launch { fragment.setDetails(playlistModel) }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    // Unlike the other branches, ordinal 2 here hides the progress bar instead of
                    // showing it.
                    2 -> fragment.setProgressBarVisible(false)
                }
            }

            15 -> {
                // Discover data is handed to setDiscoverData in coroutineScope. The data must be
                // non-null because of the !!.
                val fragment = target as DiscoverTabFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        val playlistModel = (resource.data as PlaylistDynamicModel?)!!
                        fragment.coroutineScope.launch { fragment.setDiscoverData(playlistModel) }
                    }

                    1 -> {
                        // On error, loading is stopped and the progress bar is hidden before the
                        // snackbar appears.
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            16 -> {
                val setting = target as DownloadsSetting
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        // The download settings response fills the cellular switch and the music
                        // and video quality labels from the first preference entry.
                        setting.setProgressBarVisible(false)
                        val userSettingRespModel = resource.data as UserSettingRespModel?
                        if (userSettingRespModel != null && userSettingRespModel.data != null) {
                            // An empty data or preference list, like a null element, is
                            // skipped by this check.
                            if (userSettingRespModel.data?.data?.getOrNull(0)?.preference?.getOrNull(0) != null) {
                                (setting.`_$_findCachedViewById`(R.id.svCellularDownload) as Switch).isChecked =
                                    userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.cellularDownload!!
                                // An empty or null music quality leaves the label and the log
                                // untouched. Only the exact text "Dolby Atmos" (case-sensitive,
                                // because ignoreCase is false) is shown as "Auto"; any other name
                                // is shown as stored.
                                if (!TextUtils.isEmpty(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.musicDownloadQuality)) {
                                    if (userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.musicDownloadQuality
                                            .equals("Dolby Atmos", false)
                                    ) {
                                        (setting.`_$_findCachedViewById`(R.id.tvQuality) as TextView).text = "Auto"
                                    } else {
                                        (setting.`_$_findCachedViewById`(R.id.tvQuality) as TextView).text =
                                            userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.musicDownloadQuality
                                    }

                                    // Log quality change
                                    val quality = Quality.getQualityByName(
                                        userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.musicDownloadQuality.toString()
                                    )
                                    // The quality is looked up from the stored name, not from the
                                    // label. A stored "Dolby Atmos" therefore logs whatever
                                    // getQualityByName returns for "Dolby Atmos", even though
                                    // "Auto" is displayed.
                                    CommonUtils.logQualityChange(
                                        QualityAction.MUSIC_PLAYBACK_DOWNLOAD_QUALITY,
                                        quality.id,
                                        quality.qualityName
                                    )
                                }
                                // Video quality follows the same rules as music: it is skipped
                                // when empty, and "Dolby Atmos" is displayed as "Auto" while the
                                // raw name is logged.
                                if (!TextUtils.isEmpty(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.videoDownloadQuality)) {
                                    if (userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.videoDownloadQuality
                                            .equals("Dolby Atmos", false)
                                    ) {
                                        (setting.`_$_findCachedViewById`(R.id.tvVideoQuality) as TextView).text = "Auto"
                                    } else {
                                        (setting.`_$_findCachedViewById`(R.id.tvVideoQuality) as TextView).text =
                                            userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.videoDownloadQuality
                                    }

                                    // Log quality change
                                    val quality = Quality.getQualityByName(
                                        userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.videoDownloadQuality.toString()
                                    )
                                    CommonUtils.logQualityChange(
                                        QualityAction.VIDEO_PLAYBACK_DOWNLOAD_QUALITY,
                                        quality.id,
                                        quality.qualityName
                                    )
                                }
                            }
                        }
                    }

                    1 -> {
                        // On error, loading is stopped and the progress bar is hidden, then the
                        // message is shown.
                        setting.stopLoading()
                        setting.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            setting.requireContext(),
                            setting.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    // Ordinal 2 shows the settings progress bar.
                    2 -> setting.setProgressBarVisible(true)
                }
            }

            18 -> {
                val fragment = target as MusicChildFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val moodRadioListRespModel = resource.data as MoodRadioListRespModel?
                        if (moodRadioListRespModel != null) {
                            // The whole list is kept even when it is empty. Only a non-empty list
                            // triggers a fetch.
                            fragment.moodRadioList = moodRadioListRespModel
                            if (moodRadioListRespModel.size > 0) {
                                // Only the first mood radio entry is fetched, and its id must be
                                // non-null.
                                val id = moodRadioListRespModel[0]?.data?.id
                                fragment.getPlayableContentUrl(id!!)
                            }
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            19 -> {
                // The bookmark response decides whether the current video is followed, by
                // comparing bookmark ids with the head id of the static playlistRespModel.
                val fragment = target as MusicVideoDetailsFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val bookmarkDataModel = resource.data as BookmarkDataModel?
                        if (bookmarkDataModel != null) {
                            if (bookmarkDataModel.data?.body?.rows != null) {
                                if (bookmarkDataModel.data?.body?.rows?.size!! > 0) {
                                    // Every row is compared, and a match sets isFollowing to true.
                                    // A response with no match never resets it to false.
                                    for (bookmark in bookmarkDataModel.data?.body?.rows!!) {
                                        CommonUtils.setLog(
                                            fragment.TAG,
                                            "setFollowingStatus videoDetailRespModel id: " +
                                                MusicVideoDetailsFragment.playlistRespModel?.data?.head?.data?.id
                                        )
                                        CommonUtils.setLog(
                                            fragment.TAG,
                                            "setFollowingStatus bookmark?.data?.id: " + bookmark?.data?.id
                                        )
                                        if (MusicVideoDetailsFragment.playlistRespModel?.data?.head?.data?.id
                                                ?.equals(bookmark?.data?.id)!!
                                        ) {
                                            fragment.isFollowing = true
                                        }
                                    }
                                    // The following status is redrawn only when at least one
                                    // bookmark row came back. An empty row list leaves the view as
                                    // it was.
                                    fragment.setFollowingStatus()
                                }
                            }
                        }
                    }

                    1 -> {
                        // On error, loading is stopped and the progress bar is hidden before the
                        // snackbar.
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            20 -> {
                // Type 20 goes to the recommendation handler below.
                handleRecommendations(value)
            }

            21 -> {
                val fragment = target as ProfileFragment
                // The value must be a non-null String, or the cast throws.
                val text = value as String
                if (text.length > 0) {
                    // Views are rebuilt only for a non-empty value. An empty value is then posted
                    // back to profileUpdateEvent, which fails this length check when it is
                    // observed again.
                    fragment.setUpViews(fragment.requireView())
                    ProfileFragment.profileUpdateEvent.postValue("")
                }
            }

            22 -> {
                // This is the queue equivalent of the audiobook flow. It moves forward through
                // queueList until a response carries a playable url.
                val fragment = target as QueueFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.url)) {
                                fragment.setPlayableContentListData(playableContentModel)
                            } else {
                                // currentIndex is incremented even when no next item exists. For
                                // example, with 4 items and index 3 it becomes 4, and 4 < 4 fails.
                                // queueList must be non-null.
                                val nextIndex = ++fragment.currentIndex
                                if (nextIndex < fragment.queueList?.size!!) {
                                    // Concatenating with "" turns the id into a String. The title
                                    // becomes the text "null" when it is missing.
                                    val id = "" + fragment.queueList?.get(fragment.currentIndex)?.id!!
                                    val title = "" + fragment.queueList?.get(fragment.currentIndex)?.title
                                    fragment.updateTrackInfo(id, title, "")
                                    // Unlike the audiobook branch, the track info is updated
                                    // before the next load is requested.
                                    fragment.loadPlayableContent(fragment.queueList?.get(fragment.currentIndex)?.id!!)
                                }
                            }
                        }
                    }

                    1 -> {
                        // On error, loading is stopped and the progress bar is hidden, then the
                        // message is shown.
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            23 -> {
                // Each delivery builds a new FollowCountsObserver around the fragment and passes
                // it the value.
                FollowCountsObserver(target as SettingsFragment).onChanged(value)
            }

            24 -> {
                // Each delivery builds a new DiscoverPeopleObserver around the fragment.
                DiscoverPeopleObserver(target as UserProfileDiscoverPeopleFragment).onChanged(value)
            }

            25 -> {
                // The target is passed on without a cast, so its expected type is decided by
                // VideoPlaybackSettingObserver.
                com.ixtania.music.ui.main.view.fragment.VideoPlaybackSettingObserver(target).onChanged(value)
            }

            26 -> {
                updateShortsHeader(value)
            }

            else -> {
                // Any type without its own branch, including 17, is treated as an inbox update.
                showInboxMessages(value)
            }
        }
    }

    /**
     * Converts playlist rows into RecommendedSongListRespModel entries and refreshes the
     * fragment's recommendation list.
     */
    private fun handleRecommendations(value: Any?) {
        val adapter = target as MyPlaylistDetailFragment
        val resource = value as Resource<*>
        // There is no ordinal-2 branch, so loading deliveries are ignored here.
        when (resource.status.ordinal) {
            0 -> {
                val playlistDynamicModel = resource.data as PlaylistDynamicModel?
                if (playlistDynamicModel != null) {
                    // The list is cleared first, so it holds only the latest response. The body
                    // and its rows are accessed without null checks.
                    adapter.recommendedList?.clear()
                    // Each row's data and misc must be non-null; any !! on a missing one throws
                    // and stops the rebuild part way through.
                    for (body in playlistDynamicModel.data.body.rows) {
                        val misc = RecommendedSongListRespModel.Data.Body.Similar.Data.Misc()
                        misc.artist = body.data!!.misc!!.artist
                        misc.actorf = body.data!!.misc!!.actorf
                        misc.singerf = body.data!!.misc!!.singerf
                        misc.attributeCensorRating = body.data!!.misc!!.attributeCensorRating
                        misc.description = body.data!!.misc!!.description
                        misc.explicit = body.data!!.misc!!.explicit
                        misc.favCount = body.data!!.misc!!.favCount
                        misc.lang = body.data!!.misc!!.lang
                        misc.musicdirectorf = body.data!!.misc!!.musicdirectorf
                        // Source and target field names differ here: lyricist comes from
                        // lyricistf, and pName comes from p_name.
                        misc.lyricist = body.data!!.misc!!.lyricistf
                        misc.mood = body.data!!.misc!!.mood
                        misc.movierights = body.data!!.misc!!.movierights
                        misc.nudity = body.data!!.misc!!.nudity
                        misc.pid = body.data!!.misc!!.pid
                        misc.pName = body.data!!.misc!!.p_name
                        misc.tempo = body.data!!.misc!!.tempo
                        misc.playcount = body.data!!.misc!!.playcount
                        // The critic rating is converted to Int to match the field's type in the
                        // recommendation model.
                        misc.ratingCritic = body.data!!.misc!!.ratingCritic.toInt()
                        misc.sArtist = body.data!!.misc!!.sArtist
                        misc.synopsis = body.data!!.misc!!.synopsis
                        misc.vendor = body.data!!.misc!!.vendor
                        misc.restricted_download = body.data!!.misc!!.restricted_download
                        val data = RecommendedSongListRespModel.Data.Body.Similar.Data()
                        data.duration = body.data!!.duration
                        data.genre = body.data!!.genre
                        data.id = body.data!!.id
                        data.image = body.data!!.image
                        data.playble_image = body.data!!.playble_image
                        data.misc = misc
                        data.releasedate = body.data!!.releasedate
                        data.subtitle = body.data!!.subtitle
                        data.title = body.data!!.title
                        data.type = body.data!!.type
                        val similar = RecommendedSongListRespModel.Data.Body.Similar()
                        similar.data = data
                        // itype is copied so the adapter can tell the kind of each row.
                        similar.itype = body.itype
                        // recommendedList must be non-null here, even though the clear above
                        // tolerates a null list.
                        adapter.recommendedList!!.add(similar)
                    }
                    // The adapter receives the rebuilt list and is then told that all of its data
                    // changed.
                    adapter.recommendedAdapter?.updateList(adapter.recommendedList!!)
                    adapter.recommendedAdapter?.notifyDataSetChanged()
                }
            }

            1 -> {
                // A toast appears only when the Resource carries a message.
                // onRecommendedListFailed runs either way.
                val messageModel = resource.message?.let {
                    MessageModel("", it, MessageType.NEGATIVE, true)
                }
                if (messageModel != null) {
                    CommonUtils.showMessageToast(
                        adapter.requireContext(),
                        messageModel,
                        "MyPlaylistDetailFragment",
                        "getRecommendedContentList"
                    )
                }
                adapter.onRecommendedListFailed()
            }
        }
    }

    /**
     * Handles the shorts feed: stores the rows, starts playback and loads the feed.
     */
    private fun updateShortsHeader(value: Any?) {
        val fragment = target as ShortsFragment
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {

                (resource.data as PlaylistDynamicModel?)?.let {
                    // The shorts data comes from shortRows, not from the regular rows used
                    // elsewhere in this class.
                    fragment.shortsData = it.data.body.shortRows
                    // Playback starts with the fragment's contentId when it is non-empty, and with
                    // an empty id otherwise.
                    fragment.playContent(
                        if (fragment.contentId.isNotEmpty()) fragment.contentId else "",
                        "",
                    )
                    val imageUrl = fragment.shortsData?.data?.head?.image
                    val title = fragment.shortsData?.data?.head?.title
                    // The progress bar is hidden only after playback has been requested, and just
                    // before the feed loads.
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.loadShortsFeed()
                }
            }

            1 -> {
                resource.message?.let {
                    MessageModel("", it, MessageType.NEGATIVE, true)
                }
                // On error, the progress bar is hidden.
                fragment.binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Switches the inbox between its message list and its empty state.
     */
    private fun showInboxMessages(value: Any?) {
        val fragment = target as InboxFragment
        val inboxData = value as InboxData?
        try {
            // A null value and an empty message list both show the empty-state text.
            if (inboxData != null && inboxData.inboxMessages.isNotEmpty()) {
                Logger.print { "InboxFragment onChanged() : showing inbox messages" }
                fragment.inboxRecyclerView.visibility = View.VISIBLE
                fragment.inboxEmptyTextView.visibility = View.GONE
                // toMutableList hands the adapter its own copy rather than the list held by
                // InboxData.
                fragment.adapter?.setInboxMessages(inboxData.inboxMessages.toMutableList())
            } else {
                Logger.print { "InboxFragment onChanged() : no inbox messages" }
                fragment.inboxRecyclerView.visibility = View.GONE
                fragment.inboxEmptyTextView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any exception is logged through Logger with level 1 instead of being rethrown, so
            // the observer stays registered.
            Logger.print(1, e) { "InboxFragment onChanged() : " }
        }
    }

    /**
     * The event itself is not inspected; every player event triggers a refresh of the session's
     * player wrapper.
     */
    override fun onPlayerEvent(event: MediaSessionPlayer.PlaybackEvent) {
        (target as MediaControllerHolder).sessionImpl.playerWrapper.refresh()
    }

    /**
     * Turns a time in microseconds into a sample index. For example, 2,000,000 µs at a sampleRate
     * of 44100 gives 2,000,000 × 44100 / 1,000,000 = 88200. That value is then passed to
     * constrainValue with bounds 0 and totalSamples - 1.
     */
    override fun convertTimeUs(l: Long): Long {
        val period = target as StreamMetadata
        return PlaybackConstants.constrainValue(l * period.sampleRate / 1000000L, 0L, period.totalSamples - 1L)
    }

    /**
     * Ignores target; the value must be a PendingCall, which is run at once on the calling thread.
     */
    override fun accept(value: Any?) {
        (value as PlayerConnection.PendingCall).run()
    }

    /**
     * Runs against the database passed in. It empties the dropped-event table and stamps the
     * current time of the store's clock as the last metrics upload.
     */
    override fun apply(value: Any?): Any? {
        val store = target as LogEventStore
        val database = value as SQLiteDatabase
        // The DELETE has no WHERE clause, so every row in log_event_dropped is removed.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The time is concatenated into the SQL text. With no WHERE clause, every row of
        // global_log_event_state is updated.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time())
            .execute()
        // Returns null, because the function is run only for its side effects.
        return null
    }

    /**
     * Returns the value from cleanUp on the EventStoreCleaner target.
     */
    override fun execute(): Any? {
        return (target as EventStoreCleaner).cleanUp()
    }

    /**
     * Type 0 sends the captured player state to the listener. Any other type sends the snapshot of
     * the captured PlayerInfo.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val playerState = target as PlayerState
                (value as Player.Listener).onPlayerStateChanged(playerState)
            }

            else -> {
                val playerInfo = target as PlayerInfo
                (value as Player.Listener).onSnapshotChanged(playerInfo.snapshot)
            }
        }
    }

    /**
     * Type 6 passes the captured list of entries to handleCommand, and type 7 passes a single
     * captured entry. Any other type treats the task as a session request.
     */
    override fun runTask(w2_: Itype50PagerAdapter, e_: MediaSessionPlayer.PlaybackEvent, i: Int): ResultFuture<*> {
        return when (type) {
            6 -> {
                val group = target as com.google.common.collect.ImmutableList<*>
                // The captured list is passed through as is.
                w2_.handleCommand(e_, group)
            }

            7 -> {
                val entry = target as MediaEntry
                // A single entry is wrapped in a one-element ImmutableList so it can go through
                // the same handleCommand path as type 6.
                w2_.handleCommand(e_, com.google.common.collect.ImmutableList.of(entry))
            }

            else -> {
                // For any other type the task object must be a PlayerImpl, or the cast throws.
                val params = target as SessionRequest.Params
                (w2_ as PlayerImpl).handleRequest(e_, params)
            }
        }
    }

    /**
     * Acts only when the messaging instance has auto-init enabled and the subscriber's h.a()
     * returns non-null.
     */
    override fun onSuccess(value: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = value as com.google.firebase.messaging.g0_2
        // Nothing is done unless the messaging instance has auto-init enabled and h.a() on the
        // subscriber is non-null.
        if (firebaseMessaging.isAutoInitEnabled) {
            if (subscriber.h.a() != null) {
                // g is read while holding the subscriber's lock.
                val z = synchronized(subscriber) { subscriber.g }
                if (!z) {
                    // h(0L) is called only when g was false.
                    subscriber.h(0L)
                }
            }
        }
    }

    /**
     * Called once per tab by TabLayoutMediator. It labels the tab and then resets the margins of
     * every tab view already present.
     */
    override fun onConfigureTab(g_: TabLayout.Tab, i: Int) {
        val fragment = target as LibraryMainTabFragment
        // The title is looked up by tab position, so tabTitles must have an entry for every page.
        g_.text = fragment.tabTitles[i]
        val tabCount = (fragment.`_$_findCachedViewById`(R.id.childTabs) as TabLayout).tabCount
        // All current tabs are reset on each call, so the margins reach the last tab by the time
        // the final tab is configured.
        for (i1 in 0 until tabCount) {
            // A TabLayout's first child holds the tab views, so the tab view at index i1 is read
            // from that container.
            val tabView = ((fragment.`_$_findCachedViewById`(R.id.childTabs) as TabLayout)
                .getChildAt(0) as ViewGroup).getChildAt(i1)
            val params = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // Ten pixels on the left and right, and none on the top or bottom.
            params.setMargins(10, 0, 10, 0)
            // requestLayout makes the changed margins take effect.
            tabView.requestLayout()
        }
    }
}
