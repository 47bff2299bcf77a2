/*
 * Routes LiveData emissions and picker or spinner callbacks to one of several screens. The screen
 * is chosen by the integer kind given at construction, and target is cast to that screen's
 * fragment type. For kinds 1 to 5 a Resource is unpacked by status ordinal: ordinal 0 reads the
 * payload and builds lists, headers and labels, ordinal 1 shows resource.message in a snackbar,
 * and ordinal 2 shows the progress bar. Kind 0 and any kind above 5 are handed to separate
 * observer objects. The two selection callbacks ignore kind and cast target straight to a
 * selection block or a time picker view.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.VideoAdapterClickHandler
import app.ui.adapter.BodyRowsAdapter
import adapters.HeaderClickListener
import app.ui.adapter.RecommendationAdapter
import app.ui.adapter.TopSongsAdapter
import app.ui.adapter.VideoListAdapter
import adapters.VideoPlaylistAdapter
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.SelectionBlock
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.slider.Slider
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import com.elrarel.library.view.datePicker.DatePicker
import common.ResponseDispatcherConstants
import app.util2.ViewUtils
import common.showSnackBar
import app.tasks.CallbackDispatcher4
import kotlinx.coroutines.launch
import observers.ObserverDispatcher
import selection.IndexSelectionListener
import spinner.SpinnerPopup.SpinnerItemListener
import app.state.Resource
import app.timepicker.TimePickerView
import app.viewmodel.LiveDataFactory

/**
 * One instance serves as an Observer and as a listener for three selection interfaces. Target must
 * match the type that the chosen callback and kind cast it to, or the first callback throws
 * ClassCastException.
 */
class ResponseDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any?>, DatePicker.a_2, IndexSelectionListener, SpinnerItemListener {

    /**
     * The value is typed Any? so one observer class can take every payload. Each branch for kinds
     * 1 to 5 casts it to Resource, so any other emission for those kinds throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // A new MusicPlaybackSettingObserver wraps target for every emission and gets the raw
            // value unchanged; this class does no cast for kind 0.
            0 -> MusicPlaybackSettingObserver(target).onChanged(value)
            1 -> {
                // Kind 1 fills the music video detail screen from a PlaylistDynamicModel payload.
                val fragment = target as MusicVideoDetailsFragment
                val resource = value as Resource<*>
                // Ordinal 0 is the branch that reads resource.data, 1 is the branch that shows
                // resource.message, and 2 only turns on the progress bar.
                when (resource.status.ordinal) {
                    0 -> {
                        // A success without data throws NullPointerException here, before the
                        // progress bar is hidden.
                        val videoDetailModel = (resource.data as PlaylistDynamicModel?)!!
                        fragment.setProgressBarVisible(false)
                        val tag = fragment.TAG
                        CommonUtils.setLog(tag, "videoDetailRespObserver $videoDetailModel")
                        CommonUtils.setLog(tag, "setVideoDetailData")

                        if (videoDetailModel.data != null) {
                            if (!videoDetailModel.data?.head?.data?.misc?.attributeCensorRating.isNullOrEmpty()) {
                                val censorRating =
                                    videoDetailModel.data!!.head!!.data!!.misc?.attributeCensorRating?.get(0)
                            }
                            // Stored in the fragment class's static field, which every instance
                            // shares and each successful response replaces, before any view is
                            // changed.
                            MusicVideoDetailsFragment.videoModel = videoDetailModel

                            if (videoDetailModel.data?.body != null) {
                                if (!videoDetailModel.data?.body?.recomendation.isNullOrEmpty()) {
                                    videoDetailModel.data?.body?.recomendation?.forEachIndexed { _, item ->
                                        if (item != null) {
                                            if (!item.keywords.isNullOrEmpty()) {
                                                item.keywords?.get(0).equals("similar-videos", false)
                                            }
                                        }
                                    }
                                }
                            }

                            CommonUtils.setLog(tag, "setVideoData")
                            val res = videoDetailModel.data

                            var listOfLangs: String? = null
                            // The language label and videoType are set only when the head carries
                            // data; otherwise videoSubtitle keeps its earlier text and listOfLangs
                            // stays null.
                            if (res!!.head != null && res.head!!.data != null) {
                                // Calling toString on a null type yields the text "null", so
                                // videoType is never null after this line.
                                fragment.videoType = res.head!!.data!!.type.toString()

                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llButton).visibility =
                                    View.VISIBLE
                                // Each language is mapped by LanguageLabelTransform.INSTANCE and
                                // the results are joined with a pipe, so two languages give a
                                // label shaped like "A|B" and an empty list gives an empty string.
                                listOfLangs = res.head!!.data!!.misc?.lang?.joinToString(
                                    separator = "|",
                                    transform = LanguageLabelTransform.INSTANCE
                                )
                                fragment.requireView().findViewById<TextView>(R.id.videoSubtitle).text =
                                    listOfLangs
                            }

                            // The shimmer placeholder is hidden and stopped and the detail root is
                            // shown, whichever layout branch follows.
                            fragment.requireView()
                                .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
                            fragment.requireView()
                                .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                            fragment.view
                                ?.findViewById<RelativeLayout>(R.id.videoDetailroot)?.visibility = View.VISIBLE

                            // A head type equal to this exact string selects the playlist layout
                            // in rvVideoLike2; any other type, null included, falls to the row
                            // list in rvVideoLike.
                            if (videoDetailModel.data!!.head?.data?.type == "88888") {
                                // Read before prepareRows runs. Inside the non-empty branch below
                                // the item list is present, so this count is never null where it
                                // is printed.
                                val itemCount = videoDetailModel.data!!.head?.data?.items?.size
                                val headData = videoDetailModel.data!!.head?.data
                                if (headData != null) {
                                    val items = videoDetailModel.data!!.head!!.data!!.items
                                    // prepareRows gets the head items first, and that same list is
                                    // then written back to headData.items, so later reads of the
                                    // model see the list after prepareRows has handled it.
                                    fragment.prepareRows(items)
                                    headData.items = items
                                }
                                if (videoDetailModel.data!!.head != null) {
                                    if (!videoDetailModel.data!!.head!!.data!!.items.isNullOrEmpty()) {
                                        val iterator = videoDetailModel.data!!.head!!.data!!.items!!.iterator()
                                        var totalDuration = 0L
                                        // Every row must be non-null and carry data because of the
                                        // !! calls. Rows with an empty duration are skipped, and a
                                        // duration that is not an integer string throws
                                        // NumberFormatException.
                                        while (iterator.hasNext()) {
                                            val row = iterator.next()!!
                                            if (!TextUtils.isEmpty(row.data!!.duration)) {
                                                totalDuration += row.data!!.duration!!.toInt().toLong()
                                            }
                                        }
                                        // Durations are summed as seconds. A total of 3725 gives
                                        // hours 1 and minutes (3725 - 3600) / 60 = 2, so "1h2min";
                                        // a total of 1500 gives hours 0 and "25min". Leftover
                                        // seconds are dropped.
                                        val hours = (totalDuration / 3600).toInt()
                                        val minutes = (totalDuration - hours * 3600).toInt() / 60
                                        if (hours > 0) {
                                            fragment.requiredFormat = "${hours}h${minutes}min"
                                        } else {
                                            fragment.requiredFormat = "${minutes}min"
                                        }
                                        fragment.requireView()
                                            .findViewById<AppCompatTextView>(R.id.videoHeading).visibility = View.GONE
                                        // Builds the summary from the item count, the count label
                                        // resource, a bullet and the duration. Twelve items
                                        // lasting 3725 seconds show "12", the label, then " •
                                        // 1h2min".
                                        fragment.requireView().findViewById<TextView>(R.id.videoDetail).text =
                                            "" + itemCount + fragment.getString(R.string.discover_str_7) +
                                                " \u2022 " + fragment.requiredFormat
                                        val activity = fragment.requireActivity()
                                        val items = videoDetailModel.data!!.head!!.data!!.items
                                        // The adapter is stored in the fragment's
                                        // videoPlaylistAdapter field, with a
                                        // VideoItemClickListener bound to the fragment, and is
                                        // then attached to rvVideoLike2 below.
                                        fragment.videoPlaylistAdapter =
                                            VideoPlaylistAdapter(activity, items, VideoItemClickListener(fragment))
                                        val recyclerView =
                                            fragment.requireView().findViewById<RecyclerView>(R.id.rvVideoLike2)
                                        recyclerView.layoutManager = LinearLayoutManager(
                                            recyclerView.context,
                                            LinearLayoutManager.VERTICAL, false
                                        )
                                        recyclerView.adapter = fragment.videoPlaylistAdapter
                                        // Each list gets a fresh RecycledViewPool, so its item
                                        // views are not shared with other RecyclerViews.
                                        // setHasFixedSize tells the RecyclerView that adapter
                                        // content changes do not change its own size.
                                        recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                        recyclerView.setHasFixedSize(true)
                                        fragment.requireView()
                                            .findViewById<LinearLayoutCompat>(R.id.llVideoLike2).visibility =
                                            View.VISIBLE
                                    } else {
                                        // Hides the playlist section when the head has no items.
                                        fragment.requireView()
                                            .findViewById<LinearLayoutCompat>(R.id.llVideoLike2).visibility = View.GONE
                                    }
                                } else {
                                    fragment.requireView()
                                        .findViewById<LinearLayoutCompat>(R.id.llVideoLike2).visibility = View.GONE
                                }
                            } else {
                                val body = videoDetailModel.data!!.body
                                // `body` may be null here; the null checks below then hide the
                                // list.
                                val rows = videoDetailModel.data!!.body?.rows ?: ArrayList()
                                // prepareRows always gets a list, which is the empty fallback when
                                // body or rows is null. The result is written back only when body
                                // exists.
                                fragment.prepareRows(rows)
                                body?.rows = rows
                                if (videoDetailModel.data!!.body != null) {
                                    // With rows present, the list is attached and the videoHeading
                                    // is shown; with no rows, or no body, llVideoLike is hidden.
                                    if (!videoDetailModel.data!!.body!!.rows.isNullOrEmpty()) {
                                        val recyclerView =
                                            fragment.requireView().findViewById<RecyclerView>(R.id.rvVideoLike)
                                        recyclerView.layoutManager = LinearLayoutManager(
                                            recyclerView.context,
                                            LinearLayoutManager.VERTICAL, false
                                        )
                                        // Each row click is handled by a
                                        // MusicVideoRowClickListener that holds the fragment.
                                        recyclerView.adapter = VideoListAdapter(
                                            fragment.requireActivity(),
                                            videoDetailModel.data!!.body!!.rows,
                                            MusicVideoRowClickListener(fragment)
                                        )
                                        recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                        recyclerView.setHasFixedSize(true)
                                        fragment.view
                                            ?.findViewById<AppCompatTextView>(R.id.videoHeading)?.visibility =
                                            View.VISIBLE
                                        fragment.requireView()
                                            .findViewById<LinearLayoutCompat>(R.id.llVideoLike).visibility =
                                            View.VISIBLE
                                    } else {
                                        fragment.requireView()
                                            .findViewById<LinearLayoutCompat>(R.id.llVideoLike).visibility = View.GONE
                                    }
                                } else {
                                    fragment.requireView()
                                        .findViewById<LinearLayoutCompat>(R.id.llVideoLike).visibility = View.GONE
                                }
                            }

                            // Recommendations are shown only when the list is non-null and
                            // non-empty. When it is missing, rvRecomendation keeps whatever
                            // visibility it had.
                            if (videoDetailModel.data?.body?.recomendation != null) {
                                if (videoDetailModel.data?.body?.recomendation?.size!! > 0) {
                                    fragment.requireView()
                                        .findViewById<RecyclerView>(R.id.rvRecomendation).visibility = View.VISIBLE
                                    // The fragment fills two of the constructor's parameters. The
                                    // same recommendation list is passed both here and to setItems
                                    // below.
                                    val recommendationAdapter = RecommendationAdapter(
                                        videoDetailModel.data?.body?.recomendation!!,
                                        fragment.requireContext(),
                                        fragment,
                                        fragment,
                                        3,
                                        HeadItemsItem(),
                                        2
                                    )
                                    // One layout manager instance is attached to rvRecomendation
                                    // and also handed to RecommendationScrollListener, so the
                                    // listener gets the same manager that lays out the list.
                                    val linearLayoutManager = LinearLayoutManager(
                                        fragment.activity,
                                        LinearLayoutManager.VERTICAL, false
                                    )
                                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager =
                                        linearLayoutManager
                                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter =
                                        recommendationAdapter
                                    recommendationAdapter.setItems(videoDetailModel.data?.body?.recomendation!!)
                                    // Along with the layout manager, the scroll listener receives
                                    // the fragment and the whole response model.
                                    fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)
                                        ?.addOnScrollListener(
                                            RecommendationScrollListener(
                                                linearLayoutManager,
                                                fragment,
                                                videoDetailModel
                                            )
                                        )
                                    fragment.requireView()
                                        .findViewById<RecyclerView>(R.id.rvRecomendation).setPadding(0, 0, 0, 0)
                                }
                            }

                            CommonUtils.setLog(
                                "MusicVideoDetailFragment",
                                "getUserBookmarkedData-isShowNoInternetPopUp-" + fragment.isShowNoInternetPopUp
                            )
                            // The bookmark request runs only when the connectivity check, given
                            // the fragment's isShowNoInternetPopUp flag, reports online and
                            // bookmarkViewModel is set. When offline, a negative toast built from
                            // two string resources is shown instead.
                            if (ConnectionUtil(fragment.requireContext()).isOnlineWithPopup(fragment.isShowNoInternetPopUp)) {
                                if (fragment.bookmarkViewModel != null) {
                                    // Bookmark results go to an ObserverDispatcher bound to the
                                    // fragment with kind 19. They are observed with the fragment
                                    // as lifecycle owner, so delivery ends when the fragment is
                                    // destroyed.
                                    LiveDataFactory.getUserBookmarkedData(fragment.requireContext(), 2, null)
                                        ?.observe(fragment, ObserverDispatcher(fragment, 19))
                                }
                            } else {
                                val message = MessageModel(
                                    fragment.getString(R.string.toast_str_35),
                                    fragment.getString(R.string.toast_message_5),
                                    MessageType.NEGATIVE,
                                    true
                                )
                                CommonUtils.showToast(
                                    fragment.requireContext(),
                                    message,
                                    "MusicVideoDetailsFragment",
                                    "getUserBookmarkedData"
                                )
                            }
                        }
                    }
                    // On error, the loading views and the progress bar are hidden, then
                    // resource.message is shown in a snackbar. A null message throws at the !!.
                    1 -> {
                        fragment.hideLoadingViews()
                        fragment.setProgressBarVisible(false)
                        fragment.requireContext().showSnackBar(
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    // Loading only shows the progress bar; view state left by earlier emissions
                    // stays as it was.
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }
            2 -> {
                onChangedElement2(value)
            }
            3 -> {
                // Kind 3 fills the dynamic playlist detail screen.
                val fragment = target as PlaylistDetailFragmentDynamic
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        val it: PlaylistDynamicModel =
                            (resource.data as PlaylistDynamicModel?)!!
                        // The header is set before the body, both from the same model; a success
                        // without data throws at the !! above.
                        fragment.setHeaderData(it)
                        fragment.setBodyData(it)
                    }
                    1 -> {
                        fragment.hideLoadingViews()
                        fragment.setProgressBarVisible(false)
                        fragment.requireContext().showSnackBar(
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                        // After the snackbar, the fragment's onDataLoadError runs. No other kind's
                        // error branch calls this.
                        fragment.onDataLoadError()
                    }
                    // Here the loading status shows the progress bar.
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }
            4 -> {
                // Kind 4 drives podcast playback from a PlayableContentModel.
                val fragment = target as PodcastDetailsFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)

                        val playableContentModel: PlayableContentModel? =
                            resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            val playableUrl: String? =
                                playableContentModel.data?.head?.headData?.misc?.url
                            // A non-empty playable URL hands the whole model to the fragment. An
                            // empty or null URL skips that track and requests the next one.
                            if (!TextUtils.isEmpty(playableUrl)) {
                                fragment.setPlayableContentListData(
                                    playableContentModel
                                )
                            } else {
                                // trackIndex is a static counter shared by all
                                // PodcastDetailsFragment instances. With three tracks and index 1
                                // it becomes 2 and track 2 is requested; at index 2 it becomes 3,
                                // fails the bound check, and nothing more is requested. A null
                                // tracks list throws at size!!.
                                PodcastDetailsFragment.trackIndex++
                                if (PodcastDetailsFragment.trackIndex < fragment.tracks?.size!!) {
                                    val playableItemId: String? =
                                        fragment.tracks?.get(PodcastDetailsFragment.trackIndex)?.data?.id
                                    // The next track must have a data id and a title, and the
                                    // static podcastModel must have a head title; a missing value
                                    // throws at its !!.
                                    fragment.getPlayableContent(playableItemId!!)
                                    fragment.setCurrentTrack(
                                        playableItemId,
                                        fragment.tracks?.get(PodcastDetailsFragment.trackIndex)?.data?.title!!,
                                        PodcastDetailsFragment.podcastModel?.data?.head?.data?.title!!
                                    )
                                }
                            }
                        }
                    }
                    1 -> {
                        fragment.setProgressBarVisible(false)
                        fragment.requireContext().showSnackBar(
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
            5 -> {
                // Kind 5 handles a mood radio list on the search screen.
                val fragment = target as SearchAllFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val moodRadioListRespModel: MoodRadioListRespModel? =
                            resource.data as MoodRadioListRespModel?
                        if (moodRadioListRespModel != null) {
                            // The list is stored on the fragment even when it is not used to start
                            // playback.
                            fragment.moodRadioList = moodRadioListRespModel
                            if (com.google.android.gms.measurement.internal.a_2.a(moodRadioListRespModel) > 0) {
                                // Playback is requested for the first entry only; that entry must
                                // have data and an id or the !! throws.
                                fragment.getPlayableContentUrl(
                                    moodRadioListRespModel[0].data?.id!!
                                )
                            }
                        }
                    }
                    1 -> {
                        fragment.setProgressBarVisible(false)
                        fragment.requireContext().showSnackBar(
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
            else -> DiscoverPeopleResultObserver(target as UserProfileFollowingFragment).onChanged(value)
        }
    }

    /**
     * Handles kind 2 for the event detail fragment. On success it starts a user social data
     * request, builds the album and song lists, starts the instant-book request, and fills the
     * image, ticket price and event type. The error and loading branches match the video screen.
     */
    private fun onChangedElement2(value: Any?) {
        val fragment = target as PaytmInsiderDetailsFragment
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                // The view model and the social data request are set up only while the fragment is
                // attached and has a context. The repeated check inside runs within the try block.
                if (fragment.isAdded && fragment.context != null) {
                    // userViewModel is reassigned on every successful emission. ViewModelProvider
                    // returns the instance of LiveDataFactory scoped to the fragment.
                    fragment.userViewModel =
                        ViewModelProvider(fragment).get(LiveDataFactory::class.java)

                    // Fetch the user's social data
                    try {
                        if (fragment.isAdded && fragment.context != null) {
                            if (ConnectionUtil(fragment.requireContext()).isOnline()) {
                                if (fragment.userViewModel != null) {
                                    // A stored user id is required. If getUserId returns null, the
                                    // !! throws and the surrounding try catches it. Results go to
                                    // a CallbackDispatcher4 bound to the fragment with kind 29.
                                    fragment.userViewModel!!.fetchUserSocialData(
                                        fragment.requireContext(),
                                        SharedPrefHelper.getInstance().getUserId()!!
                                    )?.observe(fragment, CallbackDispatcher4(fragment, 29))
                                }
                            } else {
                                // Handle no internet case
                                val message = MessageModel(
                                    fragment.getString(R.string.toast_str_35),
                                    fragment.getString(R.string.toast_message_5),
                                    MessageType.NEGATIVE,
                                    true
                                )
                                // When offline, the same negative toast as on the video screen is
                                // shown, with its own pair of caller labels.
                                CommonUtils.showToast(
                                    fragment.requireContext(),
                                    message,
                                    "ArtistDetailsFragment",
                                    "getUserSocialData"
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // The payload must be non-null or this throws, and this step runs even when the
                // attached check above failed. The steps below call requireView, which throws
                // IllegalStateException when the fragment has no view.
                val artistModel = (resource.data as PaytmInsiderDetailModel?)!!
                // The album and song sections are built only when the body exists. Without a body
                // the model is not stored in fragment.artistModel, and both sections keep their
                // earlier visibility.
                if (artistModel.data?.body != null) {
                    fragment.artistModel = artistModel
                    if (artistModel.data?.body?.album != null) {
                        if (artistModel.data?.body?.album?.items.isNullOrEmpty()) {
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility = View.GONE
                        } else {
                            fragment.view
                                ?.findViewById<AppCompatTextView>(R.id.tvHeadingAlbums)?.text =
                                fragment.getString(R.string.album_str_2)
                            // A click on the album header is handled by a VideoAdapterClickHandler
                            // built with kind 4, the fragment and the whole model.
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llHeaderAlbums)
                                .setOnClickListener(
                                    VideoAdapterClickHandler(4, fragment, artistModel)
                                )

                            val linearLayoutManager = LinearLayoutManager(
                                fragment.activity,
                                LinearLayoutManager.HORIZONTAL, false
                            )

                            // The adapter gets a new ArrayList of only the non-null album items,
                            // so null entries never reach a row.
                            val lAdapter = BodyRowsAdapter(
                                fragment.requireContext(),
                                artistModel.data?.body?.album?.items?.let { ArrayList(it.filterNotNull()) },
                                PaytmInsiderItemClickListener(artistModel, fragment)
                            )
                            fragment.view?.findViewById<RecyclerView>(R.id.rvAlbums)?.layoutManager =
                                linearLayoutManager
                            fragment.view?.findViewById<RecyclerView>(R.id.rvAlbums)?.adapter =
                                lAdapter
                            // The album scroll listener gets the same horizontal layout manager
                            // that is attached to rvAlbums, along with the fragment and the model.
                            fragment.view
                                ?.findViewById<RecyclerView>(R.id.rvAlbums)
                                ?.addOnScrollListener(
                                    PaytmInsiderScrollListener(linearLayoutManager, fragment, artistModel)
                                )

                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility = View.VISIBLE
                        }
                    } else {
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility = View.GONE
                    }

                    if (artistModel.data?.body?.songs != null) {
                        if (artistModel.data?.body?.songs?.items.isNullOrEmpty()) {
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llSongs).visibility = View.GONE
                        } else {
                            // songsList holds the raw item list as given, nulls included, unlike
                            // the filtered album list.
                            fragment.songsList = artistModel.data?.body?.songs?.items
                            fragment.view
                                ?.findViewById<LinearLayoutCompat>(R.id.llHeaderSongs)
                                ?.setOnClickListener(
                                    HeaderClickListener(4, fragment, artistModel)
                                )
                            // Four rows are laid out horizontally, so songs fill columns of four
                            // and scroll sideways. Nine songs make three columns, the last holding
                            // one song.
                            val gridLayoutManager = GridLayoutManager(
                                fragment.context, 4, GridLayoutManager.HORIZONTAL, false
                            )
                            fragment.view?.findViewById<RecyclerView>(R.id.rvSongs)?.layoutManager =
                                gridLayoutManager

                            // The adapter is kept in eventTopAdapter and attached to rvSongs only
                            // when the view exists. Its click listener holds the model and the
                            // fragment.
                            fragment.eventTopAdapter = TopSongsAdapter(
                                fragment.requireContext(),
                                artistModel.data?.body?.songs?.items!!,
                                ArtistSongClickListener(artistModel, fragment)
                            )

                            fragment.view
                                ?.findViewById<RecyclerView>(R.id.rvSongs)?.let {
                                    it.adapter = fragment.eventTopAdapter
                                }
                            fragment.view
                                ?.findViewById<RecyclerView>(R.id.rvSongs)
                                ?.addOnScrollListener(
                                    PaytmInsiderScrollListener2(gridLayoutManager, fragment, artistModel)
                                )

                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llSongs).visibility = View.VISIBLE
                        }
                    } else {
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat>(R.id.llSongs).visibility = View.GONE
                    }
                }
                // This runs whether or not the body existed. Head, event and id must all be
                // present, or this throws before the instant-book request and the labels below.
                val eventId = artistModel.data!!.head!!.event!!.id!!
                // fetchInstantBook runs in the fragment's coroutineScope, and updateView at the
                // end is launched the same way; this method waits for neither.
                fragment.coroutineScope.launch { fragment.fetchInstantBook(eventId) }

                // The model is written to the class-wide static eventDetailModel. The image,
                // price, country and type below are read back from that static, not from the local
                // model.
                PaytmInsiderDetailsFragment.eventDetailModel = artistModel

                // Only the first image is used. eventImage is left unchanged when the list is null
                // or empty.
                if (!artistModel.data?.head?.event?.image.isNullOrEmpty())
                    fragment.eventImage =
                        PaytmInsiderDetailsFragment.eventDetailModel?.data?.head?.event?.image?.get(0)

                val lowestTicketPrice =
                    PaytmInsiderDetailsFragment.eventDetailModel?.data?.head?.event?.lowestTicketPrice
                // The buy label is set only for a non-empty price; otherwise tvBuyNow keeps its
                // current text.
                if (!lowestTicketPrice.isNullOrEmpty()) {
                    // The currency sign depends only on whether country equals the constant. For a
                    // price of "499" the label is the buy-now string, a space, the rupee sign,
                    // 499, a space and the onwards string. Any other country, or a missing one,
                    // gets the dollar sign.
                    if (PaytmInsiderDetailsFragment.eventDetailModel?.data?.head?.event?.country ==
                        ResponseDispatcherConstants.INDIA_COUNTRY
                    ) {
                        fragment.view?.findViewById<TextView>(R.id.tvBuyNow)
                            ?.text = fragment.getString(R.string.buy_now_for) + " " + fragment.getString(R.string.rupee_sign) + lowestTicketPrice + " " + fragment.getString(
                            R.string.onwards
                        )
                    } else {
                        fragment.view?.findViewById<TextView>(R.id.tvBuyNow)
                            ?.text = fragment.getString(R.string.buy_now_for) + " " + fragment.getString(R.string.dollar_sign) + lowestTicketPrice + " " + fragment.getString(
                            R.string.onwards
                        )
                    }
                }

                // updateLayout is called only if llDetails2 exists in the current view.
                fragment.view?.findViewById<RelativeLayout>(R.id.llDetails2)
                    ?.let { ViewUtils.updateLayout(it) }

                // Prefixing an empty string turns a null type into the text "null", so eventType
                // is never null.
                fragment.eventType = "" + PaytmInsiderDetailsFragment.eventDetailModel?.data?.head?.event?.type

                // The model-driven view update is launched last, in the same coroutineScope as the
                // instant-book request.
                fragment.coroutineScope.launch { fragment.updateView(artistModel) }
            }
            // On error, the loading views and the progress bar are hidden and resource.message is
            // shown; a null message throws at the !!.
            1 -> {
                fragment.hideLoadingViews()
                fragment.setProgressBarVisible(false)
                fragment.requireContext().showSnackBar(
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

    /**
     * Forwards to target as a SelectionBlock with the arguments reordered: oldIndex first, then
     * the text, then newIndex and oldItem.
     */
    override fun onSpinnerItemSelected(
        dateRes: CharSequence?,
        oldIndex: Int,
        newIndex: Int,
        oldItem: Any?
    ) {
        (target as SelectionBlock).onSelected(oldIndex, dateRes, newIndex, oldItem)

    }

    /**
     * Applies an hour index from the wheel to the time picker's presenter; the date argument is
     * not used.
     */
    override fun setSelectedIndex(index: Int, date: String?) {
        // Only the upper bound is enforced. An index of 30 becomes 23, while a negative index
        // passes through unchanged.
        var selectedIndex = index
        val selection = (target as TimePickerView).presenter
        // Cap the index at 23
        if (selectedIndex > 23) {
            selectedIndex = 23
        }
        // The presenter's hour is written first, then the wheel in the presenter's own view is
        // moved to match.
        selection.hour = selectedIndex
        // presenter.view is cast to TimePickerView separately, so this may be a different instance
        // from target.
        val pickerView = selection.view as TimePickerView
        // setSelection is skipped when the wheel already shows this index, so no repeat selection
        // change happens.
        if (pickerView.hourWheel.selectedIndex != selectedIndex) {
            pickerView.hourWheel.setSelection(selectedIndex)
        }
    }

}
