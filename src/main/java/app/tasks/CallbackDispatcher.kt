/*
 * Routes callbacks from many unrelated sources (LiveData observers, Google Play Services tasks,
 * cursor mapping, camera torch and characteristics, media player events, a video skip hook) to the
 * screen or object stored in target. One instance carries a target and an integer kind. Methods
 * that serve several callers switch on kind to choose which cast and which handling to apply. The
 * other methods ignore kind and cast target to the single type they expect. Most observer branches
 * follow the same pattern: LOADING shows the progress bar, ERROR hides it and shows a message, and
 * SUCCESS updates the screen.
 */
package app.tasks

import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.ExternalNameEvent
import app.analytics.event.LoginErrorEvent
import app.async.ItemsBuilder
import app.async.PlayerEvent
import app.async.PlayerEvents
import app.async.StateNotifier
import app.auth.AuthRepository
import app.callbacks.OtpVerifyCallback
import app.callbacks.PlayerListener
import app.camera.CharacteristicReader
import app.cameracompat.CameraCharacteristicsSource
import app.capture.CameraCaptureCallbacks
import app.checks.StateChecks
import app.dispatch.Dispatcher
import app.listeners.CompareUtils
import app.listeners.OutputRegistry
import app.playback.EventSet
import app.playback.ParameterUpdate
import app.dispatch5.PlayerController
import app.dispatch5.SessionResultData
import app.playback.StateUpdate
import app.playerinfo.PlayerInfo
import app.state.Resource
import app.state.ResourceStatus as Status
import app.storage.CursorStore
import app.torch.TorchRequest
import app.ui.adapter.RecommendationAdapter
import app.ui.adapter.TrackListAdapter
import app.ui.listeners2.TaggedClickListener
import app.util2.EmailLoginCoroutine
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.UserOrdersModel
import app.analytics2.EventManager
import player.model.Track
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.EmailLoginResultObserver
import com.ixtania.music.ui.main.view.activity.EmailOtpCountDownTimer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.fragment.AddSongInPlayListFragment
import com.ixtania.music.ui.main.view.fragment.AddSongRecommendedSongs
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ArtistPlayableContentCoroutine
import com.ixtania.music.ui.main.view.fragment.SelreToArtBackgroundCoroutine
import com.ixtania.music.ui.main.view.fragment.SelreToFragment
import com.ixtania.music.ui.main.view.fragment.SelreToScrollListener
import com.ixtania.music.ui.main.view.fragment.createPlaylistEventContinuation
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.LanguageArtistSelectBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.LibraryMusicAllFragment
import com.ixtania.music.ui.main.view.fragment.LoadArtBitmapLambda
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyOrderListFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistFragment
import com.ixtania.music.ui.main.view.fragment.RadioFragment
import com.ixtania.music.ui.main.view.fragment.RadioPlayerListener
import com.ixtania.music.ui.main.view.fragment.SearchAllFragment
import com.ixtania.music.ui.main.view.fragment.SelreToPageObserver
import com.ixtania.music.ui.main.view.fragment.SimilarSongsFragment
import com.ixtania.music.ui.main.view.fragment.StaticToolbarColorCoroutine
import com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment
import com.ixtania.music.ui.main.view.fragment.UserPlaylistLambda
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * A single class stands in for many listener types. Whoever builds an instance must pair the
 * target with the kind a callback expects, because every branch casts target unchecked and a wrong
 * pairing throws ClassCastException. For example, kind 17 passed to onChanged needs an
 * ArtistDetailsFragment target.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int)
    : Dispatcher,
    CameraCaptureCallbacks.CompleterAttacher<Any?>,
    CharacteristicReader,
    OutputRegistry.ResultListener,
    OutputRegistry.Receiver,
    PlayerEvents.ControllerListener,
    CursorStore.CursorMapper<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Observer<Any?>,
    OnCompleteListener<Any?>,
    androidx.media3.exoplayer.n_2.b_2 {
    /**
     * Interprets arg as a Resource whose payload type depends on kind. Each branch reads the
     * Resource status and updates the target screen. Kinds 13, 18, 20 and 22 hand the whole value
     * to another handler. Any kind not listed here falls through to the TvShowDetailsFragment
     * branch at the end.
     */
    override fun onChanged(arg: Any?) {
        when (this.kind) {
            // Kind 13 builds a new EmailLoginResultObserver for each change and forwards the value
            // to it, so that observer keeps no state between calls.
            13 -> EmailLoginResultObserver(target as EmailOTPVarifyActivity).onChanged(arg)

            // Kind 16 handles recommended songs for the add-to-playlist screen.
            16 -> {
                val fragment = target as AddSongInPlayListFragment
                val response = arg as Resource<RecommendedSongListRespModel>
                when (response.status) {
                    Status.SUCCESS -> {

                        // The work is launched on the fragment's ioScope but switched straight to
                        // the main thread, so AddSongRecommendedSongs runs where it can touch
                        // views. The observer returns before that work finishes.
                        fragment.ioScope.launch {
                            withContext(Dispatchers.Main) {
                                AddSongRecommendedSongs(
                                    fragment,
                                    response
                                ).invokeSuspend()
                            }
                        }
                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    // The error path resets the loading state before hiding the progress bar. It
                    // relies on response.message being non-null, because !! throws otherwise.
                    Status.ERROR -> {
                        fragment.resetLoadingState()
                        fragment.setProgressBarVisible(false)
                        CommonUtils.showMessageToast(
                            context = fragment.requireContext(),
                            message = MessageModel(
                                header = fragment.getString(R.string.toast_str_35),
                                message = response.message!!,
                                messageType = MessageType.NEGATIVE,
                                isDisplayForLongTime = true
                            ),
                            screenName = "AddSongInPlayListFragment",
                            functionName = "callRecommendedSongAPI"
                        )
                    }
                    else -> {
                    }

                }
            }

            // Kind 17 loads playable content for the artist screen and walks through the artist's
            // rows until one has a playable URL.
            17 -> {
                val fragment = target as ArtistDetailsFragment
                val result = arg as Resource<PlayableContentModel>
                when (result.status) {
                    Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val hashDate = result.data
                        if (hashDate != null) {
                            // A non-empty head URL means this item can be played, so
                            // ArtistPlayableContentCoroutine is started on the UI scope with the
                            // whole result.
                            if (!TextUtils.isEmpty(hashDate.data?.head?.headData?.misc?.url)) {
                                fragment.uiScope.launch {
                                    ArtistPlayableContentCoroutine(
                                        fragment,
                                        hashDate
                                    )()
                                }
                            } else {
                                // When there is no URL, the code moves to the next body row and
                                // requests its content. For example, position 2 with 5 rows
                                // becomes 3, and row 3's id is fetched. Once the position reaches
                                // 5, nothing is requested. bodyRowsItems must be non-null here,
                                // and the row's id must also be present, or the !! operators
                                // throw.
                                fragment.playableItemPosition = fragment.playableItemPosition + 1
                                if (fragment.playableItemPosition < fragment.bodyRowsItems?.size!!) {
                                    val id = fragment.bodyRowsItems?.get(fragment.playableItemPosition)?.data?.id
                                    fragment.fetchPlayableContent(id!!)
                                }

                            }
                        }
                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    Status.ERROR -> {
                        fragment.resetLoadingState()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, result.message!!
                        )
                    }
                    else -> {
                    }

                }
            }

            // Kind 18 forwards the playlist page to a fresh SelreToPageObserver for the
            // SelreToFragment target.
            18 -> {
                SelreToPageObserver(target as SelreToFragment).onChanged(arg as Resource<PlaylistDynamicModel>)
            }
            // Kind 19 handles the user's orders for the earn-coin tab.
            19 -> {
                val fragement = target as EarnCoinAllTabFragement
                val result = arg as Resource<UserOrdersModel?>
                when (result.status) {
                    Status.SUCCESS -> {
                        fragement.setProgressBarVisible(false)
                        val userOrders = result.data
                        if (userOrders != null) {
                            // The orders are saved to shared preferences first. Then the menu icon
                            // is swapped to the order icon, and the menu container is shown and
                            // wired to TaggedClickListener with tag 12. A null payload leaves the
                            // menu as it was.
                            SharedPrefHelper.getInstance().setUserOrders(userOrders)
                            (fragement.`_$_findCachedViewById`(R.id.ivMenu) as FontAwesomeImageView?)
                                ?.setImageDrawable(
                                    CommonUtils.createGradientHolder(
                                        fragement.requireContext(),
                                        R.string.icon_my_order2,
                                        R.color.colorWhite
                                    )
                                )
                            (fragement.`_$_findCachedViewById`(R.id.rlMenu) as RelativeLayout?)?.visibility = View.VISIBLE
                            (fragement.`_$_findCachedViewById`(R.id.rlMenu) as RelativeLayout?)
                                ?.setOnClickListener(TaggedClickListener(fragement, 12))
                        }
                    }

                    Status.LOADING -> {
                        fragement.setProgressBarVisible(false)
                    }

                    Status.ERROR -> {
                        fragement.resetLoadingState()
                        fragement.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragement.requireContext(), fragement.requireView(), true, result.message!!
                        )
                    }
                    else -> {
                    }
                }
            }
            // Kind 20 delegates to a static handler on the language and artist bottom sheet, which
            // receives both the sheet and the raw Resource.
            20 -> {
                LanguageArtistSelectBottomSheetFragment.onResourceChanged(
                    target as LanguageArtistSelectBottomSheetFragment,
                    arg as Resource<*>
                )
            }
            // Kind 21 handles the response to creating a playlist in the library screen.
            21 -> {
                val fragment = target as LibraryMusicAllFragment
                val result = arg as Resource<CreatePlaylistRespModel?>
                when (result.status) {
                    Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val playlistResp = result.data
                        // The response counts as a success only if it carries a non-empty playlist
                        // id. Otherwise any server message is shown as a neutral toast, and if
                        // there is no message, nothing is shown.
                        if (playlistResp != null && !TextUtils.isEmpty(playlistResp.data?.id)) {
                            CommonUtils.logDebugMessage("TAG", "callCreatePlaylist: it?.data:" + playlistResp)
                            // The follow-up event work runs in its own CoroutineScope on
                            // Dispatchers.IO. It is not tied to the fragment's lifecycle, so it
                            // can keep going after the screen goes away.
                            CoroutineScope(Dispatchers.IO).launch {
                                createPlaylistEventContinuation(result as Resource<CreatePlaylistRespModel>)
                            }
                            // The listener is told the new id, and then the stored name is cleared
                            // so the next create starts empty.
                            fragment.playlistListener.playListCreatedSuccessfull(playlistResp.data.id)
                            fragment.playlistName = ""
                        } else if (!TextUtils.isEmpty(playlistResp?.message)) {
                            val messageModel = MessageModel(
                                playlistResp?.message.toString(),
                                MessageType.NEUTRAL,
                                true
                            )
                            CommonUtils.showMessageToast(
                                context = fragment.requireContext(),
                                message = messageModel,
                                screenName = "LibraryMusicAllFragment",
                                functionName = "callCreatePlaylist"
                            )
                        }
                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    // Unlike most branches, this error path hides the progress bar and shows the
                    // snackbar without calling resetLoadingState.
                    Status.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, result.message!!
                        )
                    }
                    else -> {
                    }
                }
            }
            // Kind 22 delegates to the static handler on the mood radio filter bottom sheet, which
            // receives the sheet and the raw Resource.
            22 -> {
                MoodRadioFilterBottomSheetFragment.onResourceChanged(
                    target as MoodRadioFilterBottomSheetFragment,
                    arg as Resource<*>
                )
            }
            // Kind 24 fills in product details for matching orders in the order list. There is no
            // LOADING handling, so the progress bar is not touched in this branch.
            24 -> {
                val fragment = target as MyOrderListFragment
                val result = arg as Resource<ProductRespModel?>
                when (result.status) {
                    Status.SUCCESS -> {
                        val productResp = result.data
                        // Only a response that contains a product is merged. Each order is matched
                        // on the productId of its first line item, so every order in the list must
                        // have at least one line item.
                        if (productResp?.product != null) {
                            CommonUtils.logDebugMessage(
                                "MyOrder",
                                "MyOrderListFragment-callProductApi-Responce-" + productResp
                            )
                            fragment.orderList.forEachIndexed { _, order ->
                                if (order.lineItems[0].productId == productResp.product.id) {
                                    CommonUtils.logDebugMessage(
                                        "MyOrder",
                                        "MyOrderListFragment-callProductApi-1-" + productResp.product.title
                                    )
                                    // Product type, image, images and body HTML are copied onto
                                    // the order's first line item in place. If several orders
                                    // share the product id, each of them is updated.
                                    order.lineItems[0].productType = productResp.product.productType
                                    order.lineItems[0].image = productResp.product.image
                                    order.lineItems[0].images = productResp.product.images
                                    order.lineItems[0].bodyHtml = productResp.product.bodyHtml
                                }
                            }
                            // The list is rebuilt after every successful merge and also on error,
                            // so the screen still shows the orders even when the product lookup
                            // fails.
                            fragment.setUpOrderList()
                        }
                    }

                    Status.ERROR -> {
                        fragment.setUpOrderList()
                    }
                    else -> {
                    }
                }
            }
            // Kind 27 starts playback for an item chosen in search. The row type picks one of
            // three ways to build the queue, and saved progress picks the start offset.
            27 ->{
                val fragment = target as SearchAllFragment
                val result = arg as Resource<PlayableContentModel?>
                val TAG = fragment.TAG
                when (result.status) {
                    Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val hashDate = result.data
                        if (hashDate != null) {
                            // A non-empty head URL is required. A success without a URL does
                            // nothing more than hide the progress bar.
                            if (!TextUtils.isEmpty(hashDate.data?.head?.headData?.misc?.url)) {

                                val contentId = hashDate.data?.head?.headData?.id
                                CommonUtils.logDebugMessage("PlayableItem", contentId.toString())

                                // The track list is replaced with a new empty list and the resume
                                // flag is cleared. Both must happen before the queue is built, or
                                // tracks and the flag from the previous play would carry over.
                                fragment.trackList = ArrayList<Track>()
                                fragment.isContinueWhereLeftFound = false
                                CommonUtils.logDebugMessage(
                                    TAG,
                                    "onClick btn_next_play_mini size 1: " + fragment.trackList?.size
                                )

                                // Types 33, 35 and 36 are treated as mood radio. The type string
                                // is converted with toInt, so a non-numeric type here throws
                                // NumberFormatException.
                                if (fragment.bodyRowsItemsItem?.data?.type?.toInt() == 33 || fragment.bodyRowsItemsItem?.data?.type?.toInt() == 35 || fragment.bodyRowsItemsItem?.data?.type?.toInt() == 36) {
                                    // This walks every mood radio entry. The entry whose id equals
                                    // the head id gets the fetched content. Every entry with an
                                    // index greater than playableItemPosition is also added with
                                    // null content. For example, with position 1 and four entries,
                                    // indices 2 and 3 are added without content, and the matching
                                    // entry gets the content too.
                                    for (index in fragment.moodRadioListRespModel!!.indices) {
                                        if (hashDate.data?.head?.headData?.id == fragment.moodRadioListRespModel?.get(
                                                index
                                            )?.data?.id
                                        ) {
                                            CommonUtils.logDebugMessage(
                                                TAG,
                                                "moodRadioListRespModel 1 playableItemPosition: " + fragment.playableItemPosition
                                            )
                                            fragment.setMoodRadioPlayableData(  hashDate,
                                                fragment.moodRadioListRespModel?.get(index), fragment.bodyRowsItemsItem)
                                        }
                                        CommonUtils.logDebugMessage(
                                            TAG,
                                            "moodRadioListRespModel 2 playableItemPosition: " + fragment.playableItemPosition
                                        )
                                        if (index > fragment.playableItemPosition) {
                                            CommonUtils.logDebugMessage(
                                                TAG,
                                                "moodRadioListRespModel 3 playableItemPosition: " + fragment.playableItemPosition
                                            )
                                            fragment.setMoodRadioPlayableData(null, fragment.moodRadioListRespModel?.get(index), fragment.bodyRowsItemsItem)
                                        }
                                    }

                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 2: " + fragment.trackList?.size)
                                    // The track list built by the set calls above is published to
                                    // BaseActivity before any playTrack call, so the player sees
                                    // the new queue.
                                    BaseActivity.setTrackListData(fragment.trackList)
                                    // The saved continue-where-left list is scanned for the head
                                    // id. A positive saved duration in seconds resumes from that
                                    // point: 90 becomes 90000 ms. A missing or zero duration plays
                                    // from the start. Every matching entry triggers playTrack, so
                                    // duplicates would call it more than once.
                                    if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null
                                        && IxtaniaMusicApp.instance!!.continueWhereLeftModel?.size!! > 0
                                    ) {
                                        IxtaniaMusicApp.instance!!.continueWhereLeftModel?.forEach { library ->
                                            if (library?.data?.id == hashDate.data?.head?.headData?.id) {
                                                if (library?.data?.durationPlay != null && library?.data?.durationPlay?.toLong()!! > 0) {
                                                    fragment.tracksViewModel.playTrack(
                                                        0,
                                                        TimeUnit.SECONDS.toMillis(library?.data?.durationPlay?.toLong()!!)
                                                    )
                                                } else {
                                                    fragment.tracksViewModel.playTrack(0)
                                                }
                                                fragment.isContinueWhereLeftFound = true
                                            }

                                        }
                                        // If no saved entry matched, the first track plays from
                                        // its beginning.
                                        if (!fragment.isContinueWhereLeftFound) {
                                            fragment.tracksViewModel.playTrack(0)
                                        }
                                    } else {
                                        fragment.tracksViewModel.playTrack(0)
                                    }

                                } else if (fragment.bodyRowsItemsItem?.data?.type?.equals(
                                        "77777",
                                        ignoreCase = true
                                    )!! || fragment.bodyRowsItemsItem?.data?.type?.equals("34", ignoreCase = true)!!
                                ) {
                                    // Types 77777 and 34 go through setPlayableContentData. The
                                    // queue is then passed through buildTrackListData, and the
                                    // built list is what gets published, not fragment.trackList
                                    // directly.
                                    fragment.setPlayableContentData(hashDate, fragment.bodyRowsItemsItem)

                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 2: " + fragment.trackList?.size)
                                    val listTrack1 = fragment.buildTrackListData(fragment.trackList)
                                    BaseActivity.setTrackListData(listTrack1.getTrackListData())

                                    if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null
                                        && IxtaniaMusicApp.instance!!.continueWhereLeftModel?.size!! > 0
                                    ) {
                                        // Here ids are compared ignoring case, while the mood
                                        // radio branch uses exact equality. Otherwise the resume
                                        // rules are the same: a positive seconds value is
                                        // converted to milliseconds, and a fallback to track 0 is
                                        // used when nothing matched.
                                        IxtaniaMusicApp.instance!!.continueWhereLeftModel?.forEach { library ->
                                            if (library?.data?.id.equals(
                                                    hashDate.data?.head?.headData?.id,
                                                    ignoreCase = true
                                                )
                                            ) {
                                                if (library?.data?.durationPlay != null && library?.data?.durationPlay?.toLong()!! > 0) {
                                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 3: " + fragment.trackList?.size)
                                                    fragment.tracksViewModel.playTrack(
                                                        0,
                                                        TimeUnit.SECONDS.toMillis(library?.data?.durationPlay?.toLong()!!)
                                                    )
                                                } else {
                                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 4: " + fragment.trackList?.size)
                                                    fragment.tracksViewModel.playTrack(0)
                                                }
                                                fragment.isContinueWhereLeftFound = true
                                            }
                                        }
                                        if (!fragment.isContinueWhereLeftFound) {
                                            CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 5: " + fragment.trackList?.size)
                                            fragment.tracksViewModel.playTrack(0)
                                        }

                                    } else {
                                        CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 6: " + fragment.trackList?.size)
                                        fragment.tracksViewModel.playTrack(0)
                                    }

                                } else {
                                    // For any other type, the content is added only when the
                                    // fetched head id matches the selected row's id. If they
                                    // differ, the empty list is published and playTrack(0) still
                                    // runs.
                                    if (hashDate.data?.head?.headData?.id == fragment.bodyRowsItemsItem?.data?.id) {
                                        fragment.setPlayableContentData(hashDate, fragment.bodyRowsItemsItem)
                                    }

                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 2: " + fragment.trackList?.size)
                                    BaseActivity.setTrackListData(fragment.trackList)

                                    if (IxtaniaMusicApp.instance!!.continueWhereLeftModel != null
                                        && IxtaniaMusicApp.instance!!.continueWhereLeftModel?.size!! > 0
                                    ) {
                                        IxtaniaMusicApp.instance!!.continueWhereLeftModel?.forEach { library ->
                                            if (library?.data?.id.equals(
                                                    hashDate.data?.head?.headData?.id,
                                                    ignoreCase = true
                                                )
                                            ) {
                                                if (library?.data?.durationPlay != null && library?.data?.durationPlay?.toLong()!! > 0) {
                                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 3: " + fragment.trackList?.size)
                                                    fragment.tracksViewModel.playTrack(
                                                        0,
                                                        TimeUnit.SECONDS.toMillis(library?.data?.durationPlay?.toLong()!!)
                                                    )
                                                } else {
                                                    CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 4: " + fragment.trackList?.size)
                                                    fragment.tracksViewModel.playTrack(0)
                                                }
                                                fragment.isContinueWhereLeftFound = true
                                            }
                                        }
                                        if (!fragment.isContinueWhereLeftFound) {
                                            CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 5: " + fragment.trackList?.size)
                                            fragment.tracksViewModel.playTrack(0)
                                        }

                                    } else {
                                        CommonUtils.logDebugMessage(TAG, "onClick btn_next_play_mini size 6: " + fragment.trackList?.size)
                                        fragment.tracksViewModel.playTrack(0)
                                    }
                                }
                            }
                        }
                    }

                    // For kind 27, LOADING and ERROR follow the common pattern of showing or
                    // hiding the progress bar and showing a snackbar.
                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    Status.ERROR -> {
                        fragment.resetLoadingState()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, result.message!!
                        )

                    }
                    else -> {
                    }

                }
            }
            // Kind 25 loads bookmarked items for the playlist screen and then rebuilds the user
            // playlist view.
            25 ->{
                val fragment = target as PlaylistFragment
                val result = arg as Resource<BookmarkDataModel?>
                when (result.status) {
                    Status.SUCCESS -> {
                        val hashDate = result.data
                        if (hashDate != null) {
                            // bookmarkRows is replaced only when rows exist and the list is
                            // non-empty, so an empty response keeps the previous bookmarks. If the
                            // body is present, rows must be non-null, or the !! throws.
                            if (hashDate.data?.body != null) {
                                val playlistDataArrayList = hashDate.data?.body?.rows
                                if (playlistDataArrayList!!.size > 0) {
                                    fragment.bookmarkRows = playlistDataArrayList

                                }
                            }
                        }
                        // The playlist view is rebuilt on the main thread after both success and
                        // error, so the screen refreshes even when the bookmark request fails.
                        fragment.setProgressBarVisible(false)
                        fragment.ioScope.launch {
                            withContext(Dispatchers.Main) {
                                UserPlaylistLambda(
                                    fragment
                                ).invokeSuspend()
                            }
                        }
                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    Status.ERROR -> {
                        fragment.resetLoadingState()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, result.message!!
                        )
                        fragment.ioScope.launch {
                            withContext(Dispatchers.Main) {
                                UserPlaylistLambda(
                                    fragment
                                ).invokeSuspend()
                            }
                        }
                    }
                    else -> {
                    }

                }
            }
            // Kind 26 loads favourite radio items. It either shows them in a list or, when there
            // are none, shows the explore panel instead.
            26 -> {
                val fragment = target as RadioFragment
                val result = arg as Resource<BookmarkDataModel?>
                when (result.status) {
                    Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val hashDate = result.data
                        if (hashDate != null) {
                            // rows must be non-null whenever data is present, because its size is
                            // read with !!. A count of zero takes the else branch, which hides the
                            // list and shows the explore layout.
                            if (hashDate.data != null && hashDate.data?.body?.rows?.size!! > 0) {
                                val playlistDataArrayList = hashDate.data?.body?.rows!!
                                fragment.bookmarkRows = playlistDataArrayList
                                val arrayList = java.util.ArrayList<String>()
                                for (data in playlistDataArrayList) {
                                    // Every favourite must have a title, or the !! throws while
                                    // the analytics list is being built.
                                    arrayList.add(data.data?.title!!)
                                }
                                val hashMap = HashMap<String, String>()
                                var favouriteTitles = ""
                                // The titles are joined with the list's toString form. For
                                // example, titles A and B give "[A, B]". With no titles, the value
                                // stays empty.
                                if (arrayList.size > 0) {
                                    favouriteTitles = arrayList.toString()
                                }

                                CommonUtils.logDebugMessage(
                                    "arrayToString", "arrayToString arrayList to string:$favouriteTitles"
                                )
                                // The joined titles are sent asynchronously as a single analytics
                                // property through ExternalNameEvent.
                                hashMap["Favourited_On Demand Radio"] = favouriteTitles
                                EventManager.getInstance()
                                    .sendEventAsync(ExternalNameEvent(hashMap))
                                val recyclerView =
                                    fragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView
                                // A grid with span 1 lays the items out as a single column. A new
                                // adapter and a new recycled view pool are set on each success.
                                val layoutManager = GridLayoutManager(recyclerView.context, 1)
                                recyclerView.layoutManager = layoutManager
                                recyclerView.adapter = TrackListAdapter(
                                    recyclerView.context,
                                    fragment.bookmarkRows,
                                    RadioPlayerListener(fragment)
                                )
                                recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                recyclerView.setHasFixedSize(true)
                                (fragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView).visibility =
                                    View.VISIBLE
                                val visibility =
                                    fragment.`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout
                                visibility.visibility = View.GONE

                            } else {
                                (fragment.`_$_findCachedViewById`(R.id.rvMusicPlaylist) as RecyclerView).visibility =
                                    View.GONE
                                // With no favourites, the list is hidden and the explore panel is
                                // shown, which reverses the visibility set in the success path.
                                val visibility =
                                    fragment.`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout
                                visibility.visibility = View.VISIBLE

                            }
                        }

                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    Status.ERROR -> {
                        fragment.resetLoadingState()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, result.message!!
                        )
                    }

                }
            }
            // Kind 28 plays similar songs, skipping forward past entries that have no playable
            // URL.
            28 ->{
                val fragment = target as SimilarSongsFragment
                val response = arg as Resource<PlayableContentModel?>
                when (response.status) {
                    Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val hashDate = response.data
                        if (hashDate != null) {
                            if (!TextUtils.isEmpty(hashDate.data?.head?.headData?.misc?.url)) {
                                fragment.setPlayableContentListData(hashDate)
                            } else {
                                // currentItemPosition is read through the SimilarSongsFragment
                                // class rather than the instance, so all instances share the same
                                // position. The position moves by one, and that entry is fetched
                                // only while it stays below the list size.
                                SimilarSongsFragment.currentItemPosition = SimilarSongsFragment.currentItemPosition + 1
                                if (SimilarSongsFragment.currentItemPosition < fragment.similarSongList?.size!!) {
                                    val id = fragment.similarSongList?.get(SimilarSongsFragment.currentItemPosition)?.data?.id
                                    fragment.fetchPlayableContent(id!!)

                                    val playableItemId = fragment.similarSongList?.get(SimilarSongsFragment.currentItemPosition)?.data?.id
                                    val itemTitle = fragment.similarSongList?.get(SimilarSongsFragment.currentItemPosition)?.data?.title
                                    // The playing item is updated with the new entry's id and
                                    // title, and an empty string as the third argument. Both the
                                    // id and the title must be present, or the !! operators throw.
                                    fragment.updatePlayingItem(playableItemId!!,itemTitle!!,"")
                                }

                            }
                        }
                    }

                    Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }

                    Status.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showErrorMessage(
                            fragment.requireContext(), fragment.requireView(), true, response.message!!
                        )
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Any kind not handled above is treated as continue-where-left data for the TV
                // show screen. A null Resource is ignored.
                val fragment = target as TvShowDetailsFragment
                val result = arg as Resource<ContinueWhereLeftModel?>?
                if (result != null) {
                    fragment.continueWhereLeftModel = result.data
                    // Only the first saved entry's remark is used, and only if it is not blank.
                    // Each "." in it is replaced with a bullet, so "S1.E2" becomes "S1•E2".
                    if(fragment.continueWhereLeftModel?.get(0)?.remark.isNullOrBlank() == false){
                        // postValue is used so the remark can be set from any thread. The LiveData
                        // applies the value on the main thread.
                        fragment.remarkLiveData.postValue(fragment.continueWhereLeftModel?.get(0)?.remark?.replace(".", "\u2022"))
                    }
                }
            }
        }
    }

    /**
     * Groups cursor rows into the map held in target. Column 0 is the key, and columns 1 and 2
     * make up each Row. The map is changed in place, and the method always returns null.
     */
    override fun apply(cursor: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<CursorStore.Row>>
        cursor as Cursor
        // Rows are read from the cursor's current position onward. The caller must leave the
        // cursor before the first row, or earlier rows are skipped.
        while(cursor.moveToNext()) {
            val rowId = cursor.getLong(0)
            var rows = map[rowId]
            // A set is created for the first row of each id. Later rows with the same id are added
            // to that existing set. For example, ids 5, 5, 7 give two keys, and key 5 holds two
            // entries.
            if (rows == null) {
                rows = HashSet()
                map[rowId] = rows
            }

            rows.add(CursorStore.Row(cursor.getString(1), cursor.getString(2)))
        }

        return null
    }

    /**
     * Turns the torch on through the target's control and hands it the completer to finish when
     * the torch request resolves. The returned string is a fixed label, not the result of the
     * request.
     */
    override fun attachCompleter(completer: CameraCaptureCallbacks.Completer<Any?>): Any? {
        val repo = target as TorchRequest
        val future = repo.control
        future.torch.setTorch(completer, true)
        return "TorchOn"
    }

    /**
     * Wraps the raw event set in PlayerController.EventFlags and passes it to the listener given
     * as invocation.
     */
    override fun onPrepared(invocation: Any?, flags: EventSet) {
        val invoker = target as androidx.media3.exoplayer.f_2
        val callback = invocation as PlayerController.ItemListener
        callback.onEvents(PlayerController.EventFlags(flags))
    }

    /**
     * Delivers one stored update, held in target, to the listener passed in. kind decides the
     * update type and which listener method runs: 3, 5, 6 and 7 are listed, and every other kind
     * is treated as a parameter update.
     */
    override fun invoke(dispatchable: Any?) {
        when(kind) {
            3 -> {
                val invokable = target as SessionResultData
                val callback = dispatchable as PlayerController.ItemListener
                // Kind 3 reports the session result with the fixed second argument 1.
                callback.onResultChanged(invokable, 1)
            }

            5 -> {
                val invokable = target as PlayerInfo
                val callback = dispatchable as PlayerController.ItemListener
                // Kind 5 sends the same status to two listener methods, in this order: changed
                // first, then updated.
                callback.onFlagChanged(invokable.status)
                callback.onFlagUpdated(invokable.status)
            }

            6 -> {
                val invokable = target as StateUpdate
                val callback = dispatchable as PlayerController.ItemListener
                callback.onStateUpdate(invokable)
            }

            // Kind 7 is the only branch whose listener is a PlayerListener rather than an
            // ItemListener.
            7 -> {
                val invokable = target as PlayerListener.ActionArgs
                val callback = dispatchable as PlayerListener
                callback.onAction(invokable)
            }
            else -> {
                val invokable = target as ParameterUpdate
                val callback = dispatchable as PlayerController.ItemListener
                callback.onParameterUpdate(invokable)
            }
        }

    }

    /**
     * Reads a camera characteristic by passing the key straight to the target source. The value
     * comes back untyped, so the caller has to cast it.
     */
    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CameraCharacteristicsSource).get(key)
    }

    /**
     * Whatever the skip position and duration, this hides the skip-credit control and shows the
     * skip-intro control on the video details screen.
     */
    override fun n(skipPosition: Int, skipDuration: Any?) {
        // INVISIBLE keeps the skip-credit view's space in the layout, whereas GONE would let the
        // layout close up around it.
        val fragment = target as MusicVideoDetailsFragment
        (fragment.`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
            View.INVISIBLE
        (fragment.`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
            View.VISIBLE
    }


    /**
     * Handles completion of a Play Services task. Kind 14 closes the target. Every other kind
     * finishes a phone sign-in on the mobile OTP screen.
     */
    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            14 -> {
                val close = target as d_2;
                close.close()
            }
            else -> {
                val activity = target as MobileOTPVarifyActivity
                // On success the number is sent to the backend as JSON under "mobNo", with the
                // country code joined directly to the number. For example, "+1" and "5550100" give
                // "+15550100".
                if (task.isSuccessful) {

                    CommonUtils.logDebugMessage("MobileOtpLogin","MobileOTPVarifyActivity-signInWithPhoneAuthCredential-task.isSuccessful-true")

                    CommonUtils.logDebugMessage("GFG", "signInWithPhoneAuthCredential: task.isSuccessful")
                    val jsonObject = JSONObject()
                    jsonObject.put("mobNo", activity.countryCode + activity.mobileNumber)

                    activity.mobileLogin(jsonObject)
                } else {
                    CommonUtils.logDebugMessage("MobileOtpLogin","MobileOTPVarifyActivity-signInWithPhoneAuthCredential-task.isSuccessful-false")

                    CommonUtils.logDebugMessage("GFG", "signInWithPhoneAuthCredential: task.Error")
                    // On failure the screen is reset: verification is no longer in progress, the
                    // button turns red, the progress bar is hidden, an error icon is shown, and
                    // the label is changed.
                    activity.isVerifying = false
                    (activity.`_$_findCachedViewById`(R.id.btnVarify) as LinearLayoutCompat).setBackgroundResource(R.drawable.corner_radius_18_bg_red)
                    val progressBar = activity.`_$_findCachedViewById`(R.id.progress) as ProgressBar

                    progressBar.visibility = View.GONE

                    (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView?)
                        ?.setImageDrawable(CommonUtils.createGradientHolder(activity, R.string.icon_error, R.color.colorWhite))

                    (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView).visibility = View.VISIBLE
                    val textName = activity.`_$_findCachedViewById`(R.id.tv_varify) as TextView
                    textName.text = activity.getString(R.string.login_str_54)

                    // The map collects analytics properties for the failed login. "Error Type" is
                    // filled only for invalid credential errors.
                    val hashMap = HashMap<String, String>()
                    // Only an invalid credentials exception gets the specific toast and error
                    // code. Any other failure skips straight to the analytics event with just the
                    // source.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        CommonUtils.showMessageToast(
                            context = activity,
                            message = MessageModel(
                                header = activity.getString(R.string.toast_str_34),
                                message = activity.getString(R.string.toast_str_3),
                                messageType = MessageType.NEGATIVE,
                                isDisplayForLongTime = true
                            ),
                            screenName = "MobileOTPVarifyActivity",
                            functionName = "signInWithPhoneAuthCredential"
                        )

                        // Reading the error code is wrapped so that an exception there only logs a
                        // message and does not stop the analytics event from being sent.
                        try {
                            CommonUtils.logDebugMessage("GFG", "signInWithPhoneAuthCredential: task.Error-" + (task.exception as FirebaseAuthInvalidCredentialsException).errorCode)

                            hashMap["Error Type"] = (task.exception as FirebaseAuthInvalidCredentialsException).errorCode
                        } catch (e: Exception) {
                            CommonUtils.logDebugMessage("MobileOtpLogin","MobileOTPVarifyActivity-signInWithPhoneAuthCredential-task.isSuccessful-false-error-" + e.message)
                        }
                    }

                    // "Source" is always set to "Mobile". The event is sent with sendEvent,
                    // whereas the radio favourites branch uses sendEventAsync.
                    hashMap["Source"] = "Mobile"
                    CommonUtils.logDebugMessage("LOGIN", "SuccessForMobile" + hashMap)
                    EventManager.getInstance().sendEvent(LoginErrorEvent(hashMap))

                }
            }
        }
    }

    /**
     * Applies the command set held in target to an active player event. The requested set, then
     * the effective set, then the resolved items are recomputed, and each step runs only when the
     * one before it changed.
     */
    override fun updatePlayerState(event: PlayerEvent) {
        val controller = target as PlayerController.CommandSet

        // Inactive events are left completely unchanged.
        if(event.isActive()) {
            val previousRequested = event.requestedCommands
            // Comparing with the previous requested set skips all work when the same commands are
            // applied twice.
            if (!CompareUtils.areEqual(previousRequested, controller)) {
                event.requestedCommands = controller
                val previousEffective = event.effectiveCommands
                // The effective commands are the intersection of the event's base commands and the
                // requested ones. Listeners are notified only when that intersection actually
                // changes.
                val effective = PlayerEvent.intersect(event.baseCommands, controller)
                event.effectiveCommands = effective
                if (!CompareUtils.areEqual(effective, previousEffective)) {
                    val previousItems = event.resolvedItems
                    // Items are rebuilt from the primary and secondary lists, filtered by the new
                    // effective commands. They are compared by equality with the previous items to
                    // decide whether a flush is needed.
                    event.resolvedItems = ItemsBuilder.build(event.primaryItems, event.secondaryItems, event.effectiveCommands)
                    var itemsChanged = false
                    if (event.resolvedItems != previousItems) {
                        itemsChanged = true
                    }

                    val notifier = StateNotifier(event)
                    // Listeners get event 13 through a StateNotifier built for this event. This
                    // send happens whether or not the items changed.
                    event.listeners.sendEvent(13, notifier)
                    if (itemsChanged) {
                        val player = event.getController()
                        // The check requires the calling thread's Looper to be the player's
                        // Looper. It sits before the flush so the listener queue is drained only
                        // on the player's own thread.
                        StateChecks.check(Looper.myLooper() == player.getLooper())
                        event.getController()
                        // The flush comes after the send, so anything the send placed in the queue
                        // is delivered during this call.
                        player.listenerQueue.flush()
                    }
                }
            }

        }

    }

    /**
     * Ignores its input and starts fetches from both the primary and secondary stores on the
     * repository held in target.
     */
    override fun then(taskJoin: Any?): Task<Any?> {
        val repo = target as AuthRepository
        val taskLogin = repo.primaryStore.fetch()
        val taskSms = repo.secondaryStore.fetch()
        // whenAllComplete waits until both fetches finish, whether they succeed or fail, so the
        // continuation always receives both tasks.
        val joinedTasks = Tasks.whenAllComplete(taskLogin, taskSms)
        // OtpVerifyCallback receives the repository and both individual tasks, so it can read each
        // result on its own and does not need the joined list.
        val lambda = OtpVerifyCallback(repo, taskLogin, taskSms)
        // The continuation runs on the repository's executor, and the Task it returns becomes the
        // result of this method.
        return joinedTasks.continueWithTask(repo.executor, lambda as com.google.android.gms.tasks.Continuation<List<Task<*>>, Task<Any?>>);
    }

}
