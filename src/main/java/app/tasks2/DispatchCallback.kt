/*
 * Dispatches many callback types through a single class. Each instance captures `kind`, `target`
 * and `arg`, and every override casts `target` and `arg` to the types that callback expects, so an
 * instance only works for the interface and `kind` it was built for; any other pairing fails with
 * ClassCastException. Only `onChanged` and `invoke` branch on `kind`; the other overrides ignore
 * it. `onChanged` carries most of the logic: it turns social-login results into LoginMainActivity
 * calls and fills the AudioBookDetailsFragment header from a loaded playlist. That branch also
 * writes shared static state (`AudioBookDetailsFragment.podcastModel`, `ReadMoreState.enabled`,
 * the `SharedPrefHelper` singleton).
 */
package app.tasks2

import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import androidx.media3.common.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.SocialLoginCoroutine
import com.ixtania.music.ui.main.view.activity.socialLoginErrorEvent
import com.ixtania.music.ui.main.view.fragment.setArtImageBg
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.music.utils.customview.blurview.CustomBlurView
import com.ixtania.myplay.activity.R

import java.util.Date
import java.util.concurrent.atomic.AtomicReference

import app.bridge.StringConstants
import app.data.preference.SharedPrefHelper
import app.tasks.DispatchingCallback as DetailObserver
import app.tasks.getPlaylistDetail
import app.tasks.podcastModel
import app.readmore.ReadMoreState
import app.state.Resource
import app.util2.EmailLoginCoroutine
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import app.viewmodel.PlaylistDetailViewModel

import app.async.i3_2
import app.async.l4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import y5.r2_2
import y5.w2_2
import app.async.z4_2

/**
 * 合并后的回调：同一实例实现多个监听接口，[kind] 在共用同一方法的情形中选择分支，[target] 与 [arg] 为捕获的两个值。
 */
class DispatchCallback(val kind: Int, val target: Any, val arg: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>, j3.o_2.a_2<Any?>, y5.p1_2.c_2, androidx.core.util.Consumer<Any?>, i3_2.g_2,
    l4_2.e_2, ma.b_2.a_2, Continuation<Any?, Any?>, Observer<Any?> {

    /**
     * Finds the queue entry whose media ID equals `description.a` and passes its timeline index to
     * `player.C`. `target` must be an `i3_2` and `arg` a `z5.z_2`; `controller` is not read.
     */
    override fun D(controller: r2_2.e_2) {
        val legacyStub = target as i3_2
        val description = arg as z5.z_2
        val mediaId = description.a
        // An empty or null media ID is only logged. No player call is made.
        if (TextUtils.isEmpty(mediaId)) {
            Log.w("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
        } else {
            val player = legacyStub.g.s
            // When `player.S(17)` is false, control falls through to the warning below and the
            // timeline is never read.
            if (player.S(17)) {
                val timeline = player.W()
                val window = g3.s0_2.d_2()
                // Only the first window whose `c.a` matches is passed to `player.C`, then the
                // method returns. If nothing matches the loop ends and it returns silently.
                // Example: with IDs [x, y, y] and mediaId y, only index 1 is used.
                for (i in 0 until timeline.o()) {
                    if (TextUtils.equals(timeline.m(i, window).c.a, mediaId)) {
                        player.C(i)
                        return
                    }
                }
                return
            }
            Log.w("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available")
        }
    }

    /**
     * With `kind` 9, handles a social-login Resource for LoginMainActivity, where `arg` is the
     * provider name. Any other `kind` fills an AudioBookDetailsFragment header from a playlist
     * Resource, where `arg` is an image URL that overrides the loaded one.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            9 -> {
                val activity = target as LoginMainActivity
                val provider = arg as String
                val resource = value as Resource<*>
                // Branches on the ordinal of the status enum. Ordinal 0 processes the response, 1
                // reports `resource.message`, 2 only shows the progress bar, and any other ordinal
                // does nothing.
                when (resource.status.ordinal) {
                    0 -> {
                        activity.showProgressBar(false)
                        activity.onLoginResponse()
                        // A null response still hides the progress bar and calls
                        // `onLoginResponse`, but no coroutine starts and no logged-in or
                        // logged-out callback runs.
                        val response = resource.data as SocialLoginRespModel?
                        if (response != null) {
                            val message = "Registration:: provider :" + provider + " isNewUser:" +
                                response.result?.data?.newUser
                            val tag = activity.TAG
                            CommonUtils.logDebugMessage(tag, message)
                            val newUser = response.result?.data?.newUser
                            // Only a non-empty `newUser` equal to "true" in any case, such as
                            // "TRUE", starts the email-registration coroutine. "false", an empty
                            // string or null all go to SocialLoginCoroutine instead.
                            if (newUser != null && !TextUtils.isEmpty(response.result?.data?.newUser) &&
                                response.result?.data?.newUser.equals("true", ignoreCase = true)
                            ) {
                                CommonUtils.logDebugMessage(tag, "Registration provider:$provider")
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, EmailLoginCoroutine(provider, false, null), 3)
                            } else {
                                js.e_2.b(CoroutineScope(Dispatchers.IO)) { SocialLoginCoroutine(provider).run() }
                            }
                            // Creates the shared helper on first use, so the cast on the next line
                            // never sees null.
                            if (SharedPrefHelper.instance == null) {
                                SharedPrefHelper.instance = SharedPrefHelper()
                            }
                            val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                            // Checked straight after the coroutines are launched on
                            // Dispatchers.IO, so the stored login state is read before those
                            // coroutines are known to have finished.
                            if (prefHelper.isUserLoggedIn()) {
                                CommonUtils.logDebugMessage(
                                    "LoginSubscription",
                                    "LoginMainActivity-socialLogin-isUserLogdIn-true"
                                )
                                activity.onUserLoggedIn()
                            } else {
                                CommonUtils.logDebugMessage(
                                    "LoginSubscription",
                                    "LoginMainActivity-socialLogin-isUserLogdIn-false"
                                )
                                activity.onUserNotLoggedIn()
                            }
                        }
                    }
                    1 -> {
                        activity.showProgressBar(false)
                        activity.onLoginResponse()
                        // `toString()` on a null message gives the text "null", so the toast
                        // always has a string. The error event is then reported off the main
                        // thread.
                        val messageModel = MessageModel(resource.message.toString(), MessageType.NEUTRAL, true)
                        CommonUtils.showMessageToast(activity, messageModel, "LoginMainActivity", "callSocialLogin")
                        js.e_2.b(CoroutineScope(Dispatchers.IO)) { socialLoginErrorEvent(resource as Resource<SocialLoginRespModel>, this) }
                    }
                    // Unlike the detail branch below, this status shows the progress bar rather
                    // than hiding it.
                    2 -> {
                        activity.showProgressBar(true)
                    }
                }
            }
            else -> {
                // Any `kind` other than 9 reaches this branch, so `target` must be an
                // AudioBookDetailsFragment and `arg` a String.
                val fragment = target as AudioBookDetailsFragment
                val image = arg as String
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "setUpPodcastDetailListViewModel: getPodcastDetailList called"
                        )
                        val data = resource.data
                        // The fragment's share and trailer URLs and the captured image replace the
                        // loaded head fields, but only when non-empty. They are applied before the
                        // model is stored or shown, so every later read sees them.
                        if (!TextUtils.isEmpty(fragment.shareUrl)) {
                            (data as PlaylistDynamicModel?)?.data?.head?.data?.misc?.share = fragment.shareUrl
                        }
                        if (!TextUtils.isEmpty(image)) {
                            (data as PlaylistDynamicModel?)?.data?.head?.data?.image = image
                        }
                        if (!TextUtils.isEmpty(fragment.trailerUrl)) {
                            (data as PlaylistDynamicModel?)?.data?.head?.data?.misc?.trailer = fragment.trailerUrl
                        }
                        // Data must be non-null from here on; a null payload throws at this `!!`.
                        val playlistModel = (data as PlaylistDynamicModel?)!!
                        var isPodcastHaveSeason = false
                        var track: PlaylistModel.Data.Body.Row.Data.Misc.Track? = null
                        // 在首行的曲目中查找 type 为 111 的季条目
                        try {
                            val tracks =
                                playlistModel.data?.body?.rows?.get(0)?.data?.misc?.tracks
                            if (tracks != null && !tracks.isEmpty()) {
                                val iterator = playlistModel.data?.body?.rows?.get(0)?.data?.misc?.tracks?.iterator()
                                if (iterator != null) {
                                    // There is no break, so the last matching track wins. Example:
                                    // tracks typed [111, 5, 111] leave `track` as the third one.
                                    // An empty `rows` list makes `get(0)` throw, and the catch
                                    // below leaves `isPodcastHaveSeason` false.
                                    while (iterator.hasNext()) {
                                        val item = iterator.next() as PlaylistModel.Data.Body.Row.Data.Misc.Track?
                                        if (item != null) {
                                            val itemData = item.data
                                            if (itemData != null && itemData.type == 111) {
                                                isPodcastHaveSeason = true
                                                track = item
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // 数据不完整时按已找到的结果继续
                        }
                        CommonUtils.logDebugMessage("Podcast", "isPodcastHaveSeason:$isPodcastHaveSeason")
                        // Stored in the shared companion field, so the header code below and any
                        // other reader of `podcastModel` see the model with the overrides applied.
                        AudioBookDetailsFragment.podcastModel = playlistModel
                        (fragment.`_$_findCachedViewById`(R.id.chartDetailroot) as RelativeLayout).visibility = 0
                        (fragment.`_$_findCachedViewById`(com.appsflyer.R.id.scrollView) as NestedScrollView).visibility =
                            0
                        fragment.imageUrl = AudioBookDetailsFragment.podcastModel?.data?.head?.data?.image
                        AudioBookDetailsFragment.podcastModel?.data?.head?.data?.type
                        val variant = AudioBookDetailsFragment.podcastModel?.data?.head?.data?.variant
                        val fallbackText = StringConstants.fallbackText
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The "v2" variant hides
                        // the details block and the classic art view and uses the v2 art view. Any
                        // other value, including null, takes the classic layout.
                        if (variant == "v2") {
                            val llDetails =
                                fragment.`_$_findCachedViewById`(R.id.llDetails) as LinearLayoutCompat
                            ViewUtils.hide(llDetails)
                            (fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView) as ShapeableImageView)
                                .visibility = 8
                            (fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView_v2) as ShapeableImageView)
                                .visibility = 0

                            if (!TextUtils.isEmpty(fragment.imageUrl)) {
                                val context = fragment.requireContext()
                                val artView =
                                    fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView_v2) as ShapeableImageView
                                val imageUrl = fragment.imageUrl
                                ImageLoaderUtils.loadImage(
                                    R.drawable.bg_gradient_placeholder,
                                    context,
                                    artView,
                                    imageUrl!!
                                )
                                // `updateHeaderBackground` runs only when an image URL exists. In
                                // the v2 layout `setArtImageBg` is launched only in the no-image
                                // case below.
                                fragment.updateHeaderBackground()
                            } else {
                                val context = fragment.requireContext()
                                val artView =
                                    fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView_v2) as ShapeableImageView
                                ImageLoaderUtils.loadImage(
                                    R.drawable.bg_gradient_placeholder,
                                    context,
                                    artView,
                                    fallbackText
                                )
                                js.e_2.b(MainScope()) { fragment.setArtImageBg() }
                            }
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView) as ShapeableImageView)
                                .visibility = 0
                            val llDetails =
                                fragment.`_$_findCachedViewById`(R.id.llDetails) as LinearLayoutCompat
                            ViewUtils.show(llDetails)
                            (fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView_v2) as ShapeableImageView)
                                .visibility = 8
                            (fragment.`_$_findCachedViewById`(R.id.relative_v2) as RelativeLayout).visibility = 8

                            if (!TextUtils.isEmpty(fragment.imageUrl)) {
                                val context = fragment.requireContext()
                                val artView =
                                    fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView) as ShapeableImageView
                                ImageLoaderUtils.loadImage(
                                    R.drawable.bg_gradient_placeholder,
                                    context,
                                    artView,
                                    fragment.imageUrl.toString()
                                )
                                fragment.updateHeaderBackground()
                            } else {
                                val context = fragment.requireContext()
                                val artView =
                                    fragment.`_$_findCachedViewById`(R.id.podcastAlbumArtImageView) as ShapeableImageView
                                ImageLoaderUtils.loadImage(
                                    R.drawable.bg_gradient_placeholder,
                                    context,
                                    artView,
                                    fallbackText
                                )
                            }

                            // In the classic layout `setArtImageBg` is launched on the main scope
                            // whether or not an image URL exists.
                            js.e_2.b(MainScope()) { fragment.setArtImageBg() }
                        }
                        // Because the trailer may already have been overridden from
                        // `fragment.trailerUrl`, the sample row appears if either that URL or the
                        // API trailer is present. Clicks on it go to the fragment.
                        if (!TextUtils.isEmpty(playlistModel.data?.head?.data?.misc?.trailer)) {
                            val llSample =
                                fragment.`_$_findCachedViewById`(R.id.llSample) as LinearLayoutCompat
                            ViewUtils.show(llSample)
                            (fragment.`_$_findCachedViewById`(R.id.llSample) as LinearLayoutCompat)
                                .setOnClickListener(fragment)
                        } else {
                            val llSample =
                                fragment.`_$_findCachedViewById`(R.id.llSample) as LinearLayoutCompat
                            ViewUtils.hide(llSample)
                        }
                        (fragment.`_$_findCachedViewById`(R.id.iv_collapsingImageBg) as ImageView?)?.visibility = 0
                        (fragment.`_$_findCachedViewById`(R.id.realtimeBlurView) as CustomBlurView?)?.visibility = 0
                        // A null or empty title gets the fallback text and hides the view.
                        if (playlistModel.data?.head?.data?.title != null &&
                            !TextUtils.isEmpty(playlistModel.data?.head?.data?.title)
                        ) {
                            (fragment.`_$_findCachedViewById`(R.id.tvTitle) as TextView).text =
                                playlistModel.data?.head?.data?.title
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.tvTitle) as TextView).text = fallbackText
                            ViewUtils.hide(fragment.`_$_findCachedViewById`(R.id.tvTitle) as TextView)
                        }
                        if (playlistModel.data?.head?.data?.misc?.artist != null &&
                            playlistModel.data?.head?.data?.misc?.artist?.size!! > 0
                        ) {
                            // Joins artist names with "/". For example, ["A", "B"] gives the
                            // `playlist_str_2` string, a space, then "A/B".
                            val artistName =
                                TextUtils.join(
                                    "/",
                                    playlistModel.data?.head?.data?.misc?.artist!!
                                )
                            (fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView).text =
                                fragment.getString(R.string.playlist_str_2) + " " + artistName
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView).text = fallbackText
                            ViewUtils.hide(fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView)
                        }
                        if (playlistModel.data?.head?.data?.misc != null) {
                            (fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView).text = fallbackText
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView).text = fallbackText
                        }
                        ViewUtils.hide(fragment.`_$_findCachedViewById`(R.id.tvSubTitle) as TextView)
                        // A description that is only whitespace is treated as missing and gets the
                        // fallback text, while a non-blank one is rendered as HTML.
                        if (playlistModel.data?.head?.data?.misc?.description != null) {
                            if (!TextUtils.isEmpty(playlistModel.data?.head?.data?.misc?.description?.trim())) {
                                // From API 24 onward the description goes through HtmlCompat.fromHtml; older
                                // releases use the single-argument Html.fromHtml.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).text =
                                        HtmlCompat.fromHtml(playlistModel.data?.head?.data?.misc?.description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).text =
                                        Html.fromHtml(playlistModel.data?.head?.data?.misc?.description)
                                }
                                // Sets the shared ReadMoreState flag, then collapses the view to 2
                                // lines with white "read more" and "read less" labels.
                                ReadMoreState.enabled = true
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView)
                                    .setShowingLine(2)
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).readMoreText =
                                    "read more"
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).readLessText =
                                    "read less"
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView)
                                    .setShowMoreColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.colorWhite
                                        )
                                    )
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView)
                                    .setShowLessTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.colorWhite
                                        )
                                    )
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView)
                                    .setShowMoreStyle(1)
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView)
                                    .setShowLessStyle(1)
                            } else {
                                (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).text =
                                    fallbackText
                            }
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.tvReadMore) as ShowMoreTextView).text = fallbackText
                        }
                        // When a season track was found, the season's detail list is fetched and
                        // the data goes to the observer. `setDetailData` is not called on this
                        // path. A found track with a null `data.id` throws at the `!!`.
                        if (isPodcastHaveSeason && track != null) {
                            val id = track.data?.id!!
                            fragment.seasonId = id
                            // The ViewModel is scoped to the fragment, so repeated calls from this
                            // observer reuse one instance.
                            fragment.detailViewModel = ViewModelProvider(fragment).get(PlaylistDetailViewModel::class.java)
                            if (ConnectionUtil(fragment.context).isOnline()) {
                                val viewModel = fragment.detailViewModel
                                if (viewModel != null) {
                                    val liveData = viewModel.getPlaylistDetail(fragment.requireContext(), id)
                                    // A null LiveData from `getPlaylistDetail` is skipped silently
                                    // and no observer is registered.
                                    liveData?.observe(fragment, DetailObserver(fragment, 23))
                                }
                            } else {
                                // When offline, a negative toast is shown and nothing is retried.
                                // The header stays filled but no detail data is loaded.
                                val title = fragment.getString(R.string.toast_str_35)
                                val message = fragment.getString(R.string.toast_message_5)
                                val messageModel = MessageModel(
                                    title,
                                    message,
                                    MessageType.NEGATIVE,
                                    true
                                )
                                val context = fragment.requireContext()
                                CommonUtils.showMessageToast(
                                    context,
                                    messageModel,
                                    "PodcastDetailsFragment",
                                    "getSeasonTrackList"
                                )
                            }
                        } else {
                            // Any exception from `setDetailData` is printed and swallowed, so the
                            // observer keeps receiving later updates.
                            try {
                                fragment.setDetailData(playlistModel)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    1 -> {
                        // `resource.message` must be non-null here; `!!` throws otherwise.
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                        val context = fragment.requireContext()
                        val view = fragment.requireView()
                        SnackbarHelper.showSnackbar(
                            context,
                            view,
                            true,
                            resource.message!!
                        )
                    }
                    // This status hides the progress bar, the opposite of the login branch above.
                    2 -> {
                        fragment.setProgressBarVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Calls `l` on the captured `y5.p1_2` before `c` on the supplied listener. `kind` and `arg`
     * are not used here.
     */
    override fun accept(o: Any?) {
        val controller = target as y5.p1_2
        val listener = o as y5.r_2.b_2
        controller.l()
        listener.c()
    }

    /**
     * Stores the completer in the shared AtomicReference so whoever holds that reference can
     * resolve the future later. The returned string is the future's debug label; for example, an
     * `arg` of "init" gives "init-status".
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completerRef = target as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>
        val tag = arg as String
        completerRef.set(completer)
        return tag + "-status"
    }

    /**
     * Passes the captured events to `owner.c.w` and returns null, so this callback produces no
     * value.
     */
    override fun execute(): Any? {
        val owner = target as ka.h_2
        val events = arg as Iterable<*>
        owner.c.w(events)
        return null
    }

    /**
     * Only `kind` 1 calls `E0` with no arguments. Every other `kind` forwards the captured event
     * time and config to `f1`.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                (listener as r3.b_2).E0()
                return
            }
            else -> {
                val eventTime = target as r3.b_2.a_2
                val config = arg as s3.l_2.a_2
                (listener as r3.b_2).f1(eventTime, config)
                return
            }
        }
    }

    /**
     * `target` is the wrapped `l4_2.e_2` and `arg` the value handed to `f1.c_2`, which
     * `j3.h0_2.l0` applies to the future returned by the wrapped task.
     */
    override fun k(sessionImpl: w2_2, controller: r2_2.e_2, sequence: Int): jc.n_2<*> {
        @Suppress("UNCHECKED_CAST")
        val task = target as l4_2.e_2
        val c = arg as l4_2.c_2
        // When `sessionImpl.k()` is true, the wrapped task is never called and an immediate future
        // built from `z4_2(-100)` is returned.
        return if (sessionImpl.k()) jc.i_2.h(z4_2(-100)) else
            j3.h0_2.l0(task.k(sessionImpl, controller, sequence), f1.c_2(sessionImpl, controller, c))
    }

    /**
     * Updates the remote config fetch metadata from the finished task, using `arg` as the fetch
     * time.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = target as com.google.firebase.remoteconfig.internal.a_2
        val fetchTime = arg as Date
        if (task.isSuccessful) {
            val metadata = fetchHandler.h
            // Locks on `metadata.b` so the status and time are written as one edit. `apply()`
            // commits to memory at once and writes to disk in the background.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong(
                    "last_fetch_time_in_millis",
                    fetchTime.time
                ).apply()
            }
        } else {
            val exception = task.exception
            // A failed task with no exception leaves the metadata unchanged. An `ee.d_2` exception
            // calls `d()` and any other exception calls `c()`.
            if (exception != null) {
                if (exception is ee.d_2) {
                    fetchHandler.h.d()
                } else {
                    fetchHandler.h.c()
                }
            }
        }
        // Returns the same task unchanged so the continuation chain receives the original result.
        return task
    }

    /**
     * Packs the two float fields of the captured `g3.i0_2` into a Bundle under its `e` and `f`
     * keys and sends it through `session.b0` with the controller's `c_4` and the sequence. A
     * RemoteException from `b0` propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun z(session: y5.m_2, sequence: Int) {
        val controller = target as y5.p1_2
        val parameters = arg as g3.i0_2
        val bundle = Bundle()
        bundle.putFloat(g3.i0_2.e, parameters.a)
        bundle.putFloat(g3.i0_2.f, parameters.b)
        session.b0(controller.c_4, sequence, bundle)
    }
}
