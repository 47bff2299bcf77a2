/*
 * Groups many unrelated callbacks into one class. Each instance holds a target object and a
 * caseId, and every interface method casts target to the type its case expects before running the
 * matching body. The bodies cover CameraX future completers, media player listener events, session
 * command handlers, player messages, LiveData observers that render Resource results into
 * fragments and an adapter, and a Task completion for phone sign-in. The caller must pair each
 * caseId with a target of the right type, because a mismatch fails at the cast with
 * ClassCastException. Observer bodies branch on Resource.status by ordinal: 0 reads data, 1 reads
 * message, and 2 toggles progress.
 */
package app.tasks

import androidx.media3.common.PlaybackException
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.ui.adapter.RecommendationAdapter
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CaptureRequest
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.PlayerMessage
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContentsPlanDetailModel
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoreBucketDataModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.AddToPlaylistMenuFragment
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.ui.main.view.fragment.AudioBookFollowStateCoroutine as AudioBookFollowUpdateJob
import com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment
import com.ixtania.music.ui.main.view.fragment.LibraryMusicAllFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MoreBucketListFragment
import com.ixtania.music.ui.main.view.fragment.MovieV1Fragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDataBindJob
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.MyMixErrorStateJob
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.FillUiFollowCoroutine as PaytmInsiderFollowUpdateJob
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper as ViewUtilsHelper
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import app.tasks.a2_2
import app.tasks.b2_2
import app.tasks.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import lists.ListHelper
import org.json.JSONArray
import org.json.JSONObject
import app.state.Resource
import continuewatching.ContinueWhereLeftUpdate as ContinueWatchingSaveJob
import player.model.Track
import app.async.i3_2
import app.async.l4_2
import app.async.o4_2
import app.async.p4_2
import app.async.y4_2

// One instance stands for a single callback; caseId selects which body runs.
class CallbackDispatcher4(@JvmField val target: Any, @JvmField val caseId: Int) :
    k1.b_2.c_2<Any?>,
    j3.o_2.b_2<Any?>,
    j3.o_2.a_2<Any?>,
    f4.d_2.b_2<Any?>,
    y5.p1_2.c_2,
    y5.v1_2.a_2,
    i3_2.g_2,
    l4_2.e_2,
    ma.b_2.a_2,
    OnCompleteListener<Any?>,
    PlayerMessage.Target,
    Observer<Any?> {
    /**
     * Returns a label string for the future being built. Each case stores or wires the completer
     * so that it can be resolved later, outside this call. caseId 0, 1 and 2 pick their own
     * bodies, and any other caseId is handled as the texture view case.
     */
    override fun attachCompleter(completer: k1.b_2.a_2<Any?>): Any? {
        when (this.caseId) {
            0 -> {
                run {
                    // Case 0 expects an l0_2.a_2 target and reads its b2_2 through a.h.
                    val task = this.target as l0_2.a_2
                    val focusControl: b2_2 = task.a.h
                    // When d is false, no capture request is built and the completer is failed at
                    // once with "Camera is not active.". Execution still falls through to set
                    // task.b.b and return the label.
                    if (!focusControl.d) {
                        val throwable = r0.k_2.a_2("Camera is not active.")
                        completer.c(throwable)
                    } else {
                        // Starts a request builder that copies e from the focus control and sets f
                        // to true before the capture options are attached.
                        val taskBuilder = u0.f0_2.a_2()
                        taskBuilder.c = focusControl.e
                        taskBuilder.f = true
                        val captureOptions = u0.f1_2.L()
                        // In camera2, the value 1 for CONTROL_AE_PRECAPTURE_TRIGGER is
                        // CONTROL_AE_PRECAPTURE_TRIGGER_START.
                        val key: CaptureRequest.Key<Int> =
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                        val value: Int = 1
                        captureOptions.N(j0.a_2.K(key), value)
                        // The options are turned into a config and added to the builder, so the
                        // precapture trigger travels with this single request.
                        val configBuilder = j0.a_2(u0.j1_2.K(captureOptions))
                        taskBuilder.c(configBuilder)
                        // The completer is wrapped in a2_2 and handed to the builder, so the
                        // outcome of the request is reported through that wrapper rather than
                        // resolved here.
                        taskBuilder.b(a2_2(completer))
                        // Submits exactly one request, wrapped in a singleton list, through
                        // focusControl.a.s.
                        focusControl.a.s(Collections.singletonList(taskBuilder.d()))
                    }
                    // Runs on both branches, whether the camera was active or not.
                    task.b.b = true
                    // This string is only the future's label. The real result arrives later
                    // through the completer.
                    return "AePreCapture"
                }
            }

            1 -> {
                run {
                    val surface = this.target as u0.j0_2
                    // Assigns f while holding the lock on surface.a, so any other code that reads
                    // f under the same lock sees a consistent value.
                    synchronized(surface.a) {
                        surface.f = completer
                    }
                    // The label embeds the surface's toString, which tells apart futures for
                    // different surfaces.
                    return "DeferrableSurface-close($surface)"
                }
            }

            2 -> {
                run {
                    val future = this.target as jc.n_2<*>
                    // Links future to completer through x0.f_2.e with false and a direct executor.
                    // The direct executor runs any callback on whichever thread completes the
                    // future.
                    x0.f_2.e(false, future, completer, CameraXExecutors.directExecutor())
                    return "nonCancellationPropagating[$future]"
                }
            }

            else -> {
                run {
                    // Case 3 and any other unlisted caseId expect an androidx.camera.view.e_2
                    // target.
                    val textureView = this.target as androidx.camera.view.e_2
                    val atomicReference = textureView.k
                    // Publishing the completer through the AtomicReference k lets another thread
                    // pick it up and complete it without extra locking.
                    atomicReference.set(completer)
                    return "textureViewImpl_waitForNextFrame"
                }
            }
        }
    }

    /**
     * Wraps the raw flags in g3.j0_2.b_2 and delivers them to the listener through q0.
     */
    override fun c(
            listener: Any?,
            flags: g3.o_2
    ) {
        // The cast result is not used; it only checks the target's type, so a wrong target throws
        // before the listener is called.
        this.target as f3.h_2
        val playerListener = listener as g3.j0_2.c_2
        val events = g3.j0_2.b_2(flags)
        playerListener.q0(events)
    }

    /**
     * Forwards to s() on the la.c_2 target and returns its value unchanged.
     */
    override fun execute(): Any? {
        return (this.target as la.c_2).s()
    }

    /**
     * Delivers one piece of player state to a listener. The value comes from the target, and
     * caseId picks the listener method.
     */
    override fun invoke(listener: Any?) {
        when (this.caseId) {
            5 -> {
                val playbackInfo = this.target as q3.o0_2
                val playerListener = listener as g3.j0_2.c_2
                // Note the order: m is passed first and l second to e1.
                val flag = playbackInfo.l
                playerListener.e1(playbackInfo.m, flag)
            }

            8 -> {
                // Case 8 forwards n of the p4_2 target to g1.
                val playerState = this.target as p4_2
                (listener as g3.j0_2.c_2).g1(playerState.n)
            }

            // Case 9 uses the target itself, a PlaybackException, as the error passed to Y0.
            9 -> {
                (listener as g3.j0_2.c_2).Y0(this.target as PlaybackException)
            }

            else -> {
                this.target as y5.r1
                listener as g3.j0_2.c_2
                throw NullPointerException()
            }
        }
    }

    /**
     * The target is a String that is forwarded to the listener. player must be a y5.j2_2, or the
     * cast throws.
     */
    override fun k(
            player: y5.w2_2,
            mediaSource: y5.r2_2.e_2,
            sequenceNumber: Int
    ): jc.n_2<*> {
        val str: String = this.target as String
        val session = player as y5.j2_2
        // v(mediaSource) is called before the future is taken from session.E.h(), so the listener
        // is registered on a future obtained after that call.
        session.v(mediaSource)
        val future = session.E.h()
        // Registers q3.l0_2 with the session, the media source, the string and 1, to run on
        // n4.a_2. The same future is returned, so the caller can wait on it.
        future.addListener(q3.l0_2(session, mediaSource, str, 1), n4.a_2(session, 1))
        return future
    }

    /**
     * messageType and message are ignored; only caseId decides which views change.
     */
    override fun handleMessage(
            messageType: Int,
            message: Any?
    ) {
        when (this.caseId) {
            17 -> {
                run {

                    // Case 17 hides the skip-credit control and shows the skip-intro control in
                    // the player activity.
                    val activity: VideoPlayerActivity = this.target as VideoPlayerActivity
                    activity.findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit).visibility = View.INVISIBLE
                    activity.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro).visibility = View.VISIBLE

                }
            }

            else -> {
                run {

                    // Every other caseId hides both skip controls inside the fragment. requireView
                    // throws IllegalStateException if the fragment currently has no view.
                    val fragment = this.target as MusicVideoDetailsFragment
                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro).visibility = View.INVISIBLE
                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Fallback body for onChanged when caseId matches no listed case. It renders a follow-state
     * Resource into the details fragment target.
     */
    private fun handleFollowState(value: Any?) {
        val paytmInsiderDetailsFragment = this.target as PaytmInsiderDetailsFragment
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                paytmInsiderDetailsFragment.setProgressBarVisible(false)
                // A success with null data only hides the progress bar and leaves the stored
                // followModel as it was.
                val followModel = resource.data as FollowModel?
                if (followModel != null) {
                    paytmInsiderDetailsFragment.followModel = followModel
                    // The new model is stored before the update job is started on the fragment's
                    // uiScope, so the job can read the stored model.
                    js.e_2.b(paytmInsiderDetailsFragment.uiScope, null, PaytmInsiderFollowUpdateJob(paytmInsiderDetailsFragment, null), 3)
                }
            }

            1 -> {
                paytmInsiderDetailsFragment.setProgressBarVisible(false)
                val context: Context = paytmInsiderDetailsFragment.requireContext()
                val view: View = paytmInsiderDetailsFragment.requireView()
                // message!! throws if an error Resource carries no message.
                ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)

            }

            2 -> {
                // Ordinal 2 shows the progress bar; the success and error branches hide it.
                paytmInsiderDetailsFragment.setProgressBarVisible(true)

            }

            else -> {

            }
        }
    }

    /**
     * controller is ignored; the call always reaches W0 on the target's g.s.
     */
    override fun D(controller: y5.r2_2.e_2) {
        (this.target as i3_2).g.s.W0()
    }

    /**
     * Renders one LiveData emission into the target chosen by caseId. Cases 18, 20 to 26 and 28
     * have bodies here, and any other caseId goes to handleFollowState.
     */
    override fun onChanged(value: Any?) {
        when (this.caseId) {
            18 -> {
                run {

                    val recommendationAdapter = this.target as RecommendationAdapter
                    val resource = value as Resource<*>
                    when (resource.status.ordinal) {
                        0 -> {
                            CommonUtils.logDebugMessage("continue-watching", "continue-watching 1")
                            // On success the adapter takes the data as is. The next line then
                            // copies it to the app instance with !!, so a success needs both the
                            // instance and the data to be non-null.
                            recommendationAdapter.continueWhereLeftModel = resource.data as ContinueWhereLeftModel?
                            val app = IxtaniaMusicApp.instance!!
                            app.continueWhereLeftModel = recommendationAdapter.continueWhereLeftModel!!
                            // The save job runs on a new CoroutineScope on Dispatchers.IO that is
                            // created for this call and not tied to the adapter.
                            js.e_2.b(CoroutineScope(Dispatchers.IO), null, ContinueWatchingSaveJob(app, null), 3)
                            val rows = recommendationAdapter.rows
                            // Clears the row at adapter.position first, so the row ends up empty
                            // unless the model has entries. A null row is skipped by the safe
                            // calls.
                            val itemsItem: RowsItem? = rows[recommendationAdapter.position]
                            itemsItem?.items = ArrayList()
                            CommonUtils.logDebugMessage("continue-watching", "continue-watching 11:${recommendationAdapter.continueWhereLeftModel?.size}")
                            // With at least one entry, continueWatchingLimit is raised to 1000 and
                            // the whole model becomes the row's items. For example, 3 saved
                            // entries fill the row with those 3.
                            if (recommendationAdapter.continueWhereLeftModel?.size!! > 0) {
                                RecommendationAdapter.continueWatchingLimit = 1000
                                CommonUtils.logDebugMessage("continue-watching", "continue-watching 11:${rows[recommendationAdapter.position]?.items?.size}")
                                CommonUtils.logDebugMessage("continue-watching", "continue-watching 111:${recommendationAdapter.continueWhereLeftModel?.get(0)?.data?.title}")
                                // Reading index size - 1 is only reached here, where size is
                                // already known to be above zero.
                                CommonUtils.logDebugMessage("continue-watching", "continue-watching 1111:${recommendationAdapter.continueWhereLeftModel?.let { it[it.size - 1] }?.data?.title}")
                                rows[recommendationAdapter.position]?.items = recommendationAdapter.continueWhereLeftModel
                                CommonUtils.logDebugMessage("continue-watching", "continue-watching 2:${rows[recommendationAdapter.position]?.items?.size}")
                            } else {
                                CommonUtils.logDebugMessage("continue-watching", "continue-watching 3:${rows[recommendationAdapter.position]?.items?.size}")
                                // An empty model leaves the row with a fresh empty list.
                                rows[recommendationAdapter.position]?.items = ArrayList()
                            }
                            // The adapter gets its rows back through ListHelper.copyList and
                            // setItems, which takes effect after the row edits above.
                            recommendationAdapter.setItems(ListHelper.copyList(rows))

                        }

                        1 -> {
                            // Errors are only logged; the row keeps whatever it showed before.
                            CommonUtils.logDebugMessage("continue-watching", "setUpContinueWhereLeftListViewModel: ${resource.message!!}")

                        }

                        else -> {

                        }
                    }

                }
            }

            20 -> {
                run {

                    // Case 20 hands the target and the Resource to the fragment's static handler.
                    AddToPlaylistMenuFragment.handleAddToPlaylistResult(this.target as AddToPlaylistMenuFragment, value as Resource<*>)

                }
            }

            21 -> {
                run {

                    val fragment = this.target as AudioBookDetailsFragment
                    val resource = value as Resource<*>
                    // Same follow handling as handleFollowState, except that ordinal 2 hides the
                    // progress bar here instead of showing it.
                    when (resource.status.ordinal) {
                        0 -> {
                            fragment.setProgressBarVisible(false)
                            val followModel = resource.data as FollowModel?
                            if (followModel != null) {
                                fragment.followModel = followModel
                                js.e_2.b(fragment.uiScope, null, AudioBookFollowUpdateJob(fragment, null), 3)
                            }
                        }

                        1 -> {
                            fragment.setProgressBarVisible(false)
                            val context: Context = fragment.requireContext()
                            val view: View = fragment.requireView()
                            ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)
                        }

                        2 -> {
                            fragment.setProgressBarVisible(false)
                        }

                        else -> {

                        }
                    }
                }
            }

            22 -> {
                run {

                    val fragment = this.target as CategoryDetailFragment
                    val resource = value as Resource<*>
                    when (resource.status.ordinal) {
                        0 -> {
                            fragment.setProgressBarVisible(false)
                            // Stores the mood radio list on success. When the list is non-empty,
                            // it asks for the playable URL of the first entry only, and the !!
                            // throws if that entry has no data or id.
                            val moodRadioList = resource.data as MoodRadioListRespModel?
                            if (moodRadioList != null) {
                                fragment.moodRadioList = moodRadioList
                                if (moodRadioList.size > 0) {
                                    val data = moodRadioList[0].data
                                    fragment.getPlayableContentUrl(data?.id!!)
                                }
                            }
                        }

                        1 -> {
                            fragment.setProgressBarVisible(false)
                            val context: Context = fragment.requireContext()
                            val view: View = fragment.requireView()
                            ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)
                        }

                        2 -> {
                            fragment.setProgressBarVisible(true)
                        }

                        else -> {

                        }
                    }

                }
            }

            23 -> {
                run {

                    val fragment = this.target as LibraryMusicAllFragment
                    val resource = value as Resource<*>
                    when (resource.status.ordinal) {
                        0 -> {
                            fragment.setProgressBarVisible(false)
                            val playableContentModel = resource.data as PlayableContentModel?
                            if (playableContentModel != null) {
                                // Nothing further happens unless the response's head carries a
                                // non-empty URL. The progress bar has already been hidden either
                                // way.
                                if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.url)) {
                                    CommonUtils.logDebugMessage("PlayableItem", playableContentModel.data?.head?.headData?.id.toString())
                                    // playableTracks is replaced with a new list on each success,
                                    // so tracks from earlier responses are dropped.
                                    fragment.playableTracks = ArrayList()
                                    // A track is built only when the response's head id equals the
                                    // fragment's libraryMusicModel containId. Otherwise the empty
                                    // list is still passed on and playback is prepared with it.
                                    if (playableContentModel.data?.head?.headData?.id == fragment.libraryMusicModel?.containId) {
                                        val playableItem: LibraryMusicModel = fragment.libraryMusicModel!!
                                        val track = Track(0)
                                        if (!TextUtils.isEmpty(playableItem.containId)) {
                                            // containId is trimmed and then parsed, so " 123 "
                                            // becomes 123L. A non-numeric value throws
                                            // NumberFormatException.
                                            track.id = playableItem.containId!!.trim().toLong()
                                        } else {
                                            track.id = 0L
                                        }
                                        if (!TextUtils.isEmpty(playableItem.title)) {
                                            track.title = playableItem.title
                                        } else {
                                            track.title = ""
                                        }
                                        if (!TextUtils.isEmpty(playableItem.subTitle)) {
                                            track.subTitle = playableItem.subTitle
                                        } else {
                                            track.subTitle = ""
                                        }
                                        if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.url)) {
                                            track.url = playableContentModel.data?.head?.headData?.misc?.url ?: ""
                                        } else {
                                            track.url = ""
                                        }
                                        if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token)) {
                                            track.drmToken = playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token
                                        } else {
                                            track.drmToken = ""
                                        }
                                        // Calling toString on a null type yields "null", so this
                                        // test also passes when type is missing. The elvis
                                        // fallback to ContentTypes.NONE.value is what handles
                                        // null.
                                        if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.type.toString())) {
                                            track.contentType = playableContentModel.data?.head?.headData?.type ?: com.ixtania.music.data.model.ContentTypes.NONE.value
                                        } else {
                                            track.contentType = com.ixtania.music.data.model.ContentTypes.NONE.value
                                        }
                                        if (!TextUtils.isEmpty(playableItem.title)) {
                                            track.displayTitle = playableItem.title!!
                                        } else {
                                            track.displayTitle = ""
                                        }
                                        // The image comes from the response head if set, then from
                                        // the library item, and otherwise is an empty string.
                                        if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.image)) {
                                            track.image = playableContentModel.data?.head?.headData?.image ?: ""
                                        } else if (!TextUtils.isEmpty(playableItem.image)) {
                                            track.image = playableItem.image
                                        } else {
                                            track.image = ""
                                        }
                                        // explicit, restricted_download and attributeCensorRating
                                        // overwrite the Track's defaults only when the response
                                        // has them.
                                        if (playableContentModel.data?.head?.headData?.misc?.explicit != null) {
                                            track.explicit = playableContentModel.data?.head?.headData?.misc?.explicit!!
                                        }
                                        if (playableContentModel.data?.head?.headData?.misc?.restricted_download != null) {
                                            track.restrictedDownload = playableContentModel.data?.head?.headData?.misc?.restricted_download!!
                                        }
                                        if (playableContentModel.data?.head?.headData?.misc?.attributeCensorRating != null) {
                                            track.attributeCensorRating = playableContentModel.data?.head?.headData?.misc?.attributeCensorRating.toString()
                                        }
                                        val movierights: Collection<String>? = playableContentModel.data?.head?.headData?.misc?.movierights
                                        // A non-empty movierights collection is stored as its
                                        // toString. For a standard list of "svod" and "tvod" that
                                        // is "[svod, tvod]".
                                        if (!movierights.isNullOrEmpty()) {
                                            track.movierights = playableContentModel.data?.head?.headData?.misc?.movierights.toString()
                                        } else {
                                            track.movierights = ""
                                        }
                                        com.google.android.gms.measurement.internal.b_2.f(playableContentModel, track)
                                        fragment.playableTracks.add(track)
                                    }
                                    // The list goes to BaseActivity before playback is prepared
                                    // from index 0. Both calls run even when no track was added.
                                    BaseActivity.setTrackListData(fragment.playableTracks)
                                    fragment.tracksViewModel.prepareTrackPlayback(0)
                                }
                            }
                        }

                        1 -> {
                            // Unlike the success branch, an error also hides the shimmer.
                            fragment.hideShimmer()
                            fragment.setProgressBarVisible(false)
                            val context: Context = fragment.requireContext()
                            val view: View = fragment.requireView()
                            ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)
                        }

                        2 -> {
                            fragment.setProgressBarVisible(true)
                        }

                        else -> {

                        }
                    }

                }
            }

            24 -> {
                run {

                    // Case 24 delegates to the bottom sheet's static handler with the target and
                    // the Resource.
                    MoodRadioFilterBottomSheetFragment.handleMoodRadioResult(
                            this.target as MoodRadioFilterBottomSheetFragment,
                            value as Resource<*>
                    )

                }
            }

            25 -> {
                run {

                    val fragment = this.target as MoreBucketListFragment
                    val resource = value as Resource<*>
                    when (resource.status.ordinal) {
                        0 -> {
                            fragment.setProgressBarVisible(false)
                            // A success with null data changes nothing beyond hiding the progress
                            // bar. isLoading, the shimmer and the views stay as they were.
                            val moreBucketData = resource.data as MoreBucketDataModel?
                            if (moreBucketData != null) {
                                CommonUtils.logDebugMessage("MoreBucketListFragment", "setData2 setUpViewModel size-${moreBucketData.data?.body?.rows?.size} moreBucketDataList size:${fragment.moreBucketDataList?.size}")

                                if (!moreBucketData.data?.body?.rows.isNullOrEmpty()) {
                                    // Only pages whose first row has itype 21 get sequence
                                    // numbers, continuing from contentSequence. For example,
                                    // contentSequence 10 and 5 rows give sequences 10 to 14 and
                                    // leave contentSequence at 15.
                                    if (moreBucketData.data?.body?.rows?.get(0)?.itype == 21) {
                                        moreBucketData.data?.body?.rows?.forEachIndexed { index, item ->
                                            item?.data?.sequence = fragment.contentSequence + index
                                        }
                                        val sequence = fragment.contentSequence
                                        fragment.contentSequence = moreBucketData.data?.body?.rows?.size!! + sequence
                                    }
                                }

                                // The raw page is stored first, then its rows are replaced by the
                                // result of prepareBucketItems.
                                fragment.moreBucketDataModel = moreBucketData
                                if (!moreBucketData.data?.body?.rows.isNullOrEmpty()) {
                                    val bucketItems = fragment.moreBucketDataModel?.data?.body?.rows?.let {
                                        fragment.prepareBucketItems(it)
                                    }
                                    fragment.moreBucketDataModel?.data?.body?.rows = bucketItems
                                    if (bucketItems != null) {
                                        CommonUtils.logDebugMessage("MoreBucketListFragment", bucketItems.toString())
                                        val bucketAdapter = fragment.bucketAdapter
                                        if (bucketAdapter != null) {
                                            // New items are appended after the existing ones, and
                                            // only the added range is announced. With 20 items
                                            // already shown and 8 new, this calls
                                            // notifyItemRangeInserted(20, 8). items!! throws if
                                            // the adapter has no list.
                                            val items = bucketAdapter.items!!
                                            val size = items.size
                                            items.addAll(bucketItems)
                                            bucketAdapter.notifyItemRangeInserted(size, bucketItems.size)
                                        }
                                        CommonUtils.logDebugMessage("MoreBucketListFragment", "setData2 bucketsItemsList size-${bucketItems.size} moreBucketDataList size:${fragment.moreBucketDataList?.size}")
                                    }
                                } else {
                                    // A page with no rows sets isLastPage instead of adding items.
                                    fragment.isLastPage = true
                                }
                                // isLoading is cleared for both empty and non-empty pages, and the
                                // header and list are revealed while the shimmer is hidden and
                                // stopped.
                                fragment.isLoading = false
                                fragment.requireView().findViewById<RelativeLayout>(R.id.rlHead).visibility = View.VISIBLE
                                fragment.requireView().findViewById<RecyclerView>(R.id.rvBucketItem).visibility = View.VISIBLE
                                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
                                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                            }
                        }

                        1 -> {
                            fragment.hideShimmer()
                            fragment.setProgressBarVisible(false)
                            val context: Context = fragment.requireContext()
                            val view: View = fragment.requireView()
                            ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)
                        }

                        2 -> {
                            // Ordinal 2 hides the progress bar here rather than showing it.
                            fragment.setProgressBarVisible(false)
                        }

                        else -> {

                        }
                    }
                }
            }

            26 -> {
                run {

                    val fragment = this.target as MovieV1Fragment
                    val resource = value as Resource<*>
                    // Only success is handled; errors and progress states leave the price text
                    // unchanged.
                    if (resource.status.ordinal == 0) {
                        val response_ = resource.data as String?
                        if (response_ != null) {
                            // Gson checks success and data, where success!! throws if the field is
                            // missing. The same string is then parsed again with org.json so the
                            // plan array can be looked up under a key chosen at runtime.
                            val info = Gson().fromJson(
                                    response_,
                                    ContentsPlanDetailModel::class.java
                            ) as ContentsPlanDetailModel
                            if (info.success!! && info.data != null) {
                                val data = JSONObject(response_).getJSONObject("data")
                                var jsonArray = JSONArray()
                                CommonUtils.logDebugMessage("getPlanDetail", "getPlanDetail movieRight:${fragment.movieRight} jsonData:$data")
                                // Keys are tried in this order: movieRight in lowercase,
                                // movieRight as is, "ptvod" only when movieRight is
                                // "TVOD-Premium", then "tvod". If none match, the array stays
                                // empty.
                                if (data.has(fragment.movieRight.lowercase(Locale.ROOT))) {
                                    jsonArray = data.getJSONArray(
                                            fragment.movieRight.lowercase(Locale.ROOT)
                                    )
                                } else if (data.has(fragment.movieRight)) {
                                    jsonArray = data.getJSONArray(fragment.movieRight)
                                } else if (fragment.movieRight == "TVOD-Premium" && data.has("ptvod")) {
                                    jsonArray = data.getJSONArray("ptvod")
                                } else if (data.has("tvod")) {
                                    jsonArray = data.getJSONArray("tvod")
                                }
                                // org.json's isNull returns true for an index past the end, so an
                                // empty array skips the price update.
                                if (!jsonArray.isNull(0) && jsonArray[0] != null && !TextUtils.isEmpty(
                                                jsonArray[0].toString()
                                        )
                                ) {
                                    // Failures while parsing the plan or converting planPrice are
                                    // caught and printed, and the button text keeps its old value.
                                    try {
                                        val plan = Gson().fromJson(
                                                jsonArray[0].toString(),
                                                ContentsPlanDetailModel.Data.Plan::class.java
                                        ) as ContentsPlanDetailModel.Data.Plan
                                        CommonUtils.logDebugMessage("afgsadfva", plan.toString())
                                        // A price of 0 is shown; negative prices are skipped.
                                        if (plan.planPrice.toDouble() >= 0.0) {
                                            // "###.##" keeps at most two decimals and drops
                                            // trailing zeros, so 199.0 becomes "199" and 49.5
                                            // becomes "49.5".
                                            val price = DecimalFormat("###.##").format(plan.planPrice.toDouble())
                                            // A country code of "IN", in any letter case, picks
                                            // the rupee string; any other code picks the dollar
                                            // string. Both title views get the same text.
                                            if (AdUnitProvider.countryCode.equals("IN", true)) {
                                                fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitle).text =
                                                        fragment.getString(R.string.movie_str_5) + " @ " + fragment.getString(R.string._rupee) + price
                                                fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitleActionBar).text =
                                                        fragment.getString(R.string.movie_str_5) + " @ " + fragment.getString(R.string._rupee) + price
                                            } else {
                                                fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitle).text =
                                                        fragment.getString(R.string.movie_str_5) + " @ " + fragment.getString(R.string._doller) + price
                                                fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitleActionBar).text =
                                                        fragment.getString(R.string.movie_str_5) + " @ " + fragment.getString(R.string._doller) + price
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                }
            }

            28 -> {
                run {

                    val fragment = this.target as MyMixDetailFragment
                    val resource = value as Resource<*>
                    when (resource.status.ordinal) {
                        0 -> {
                            // The !! throws if a success arrives without data.
                            val resp: PlaylistDynamicModel = (resource.data as PlaylistDynamicModel?)!!
                            fragment.playlistModel = resp
                            // The model is stored on the fragment before it is handed to
                            // MyMixDataBindJob through js.e_2.b on ioScope, and the album root is
                            // then made visible.
                            js.e_2.b(fragment.ioScope, null, MyMixDataBindJob(resp, fragment, null), 3)
                            fragment.requireView().findViewById<RelativeLayout>(R.id.albumDetailroot).visibility = View.VISIBLE
                        }

                        1 -> {
                            fragment.hideShimmer()
                            fragment.setProgressBarVisible(false)
                            val context: Context = fragment.requireContext()
                            val view: View = fragment.requireView()
                            ViewUtilsHelper.showSnackbar(context, view, true, resource.message!!)
                            // After the snackbar, the error branch also passes MyMixErrorStateJob
                            // to js.e_2.b on uiScope.
                            js.e_2.b(fragment.uiScope, null, MyMixErrorStateJob(fragment, null), 3)
                        }

                        2 -> {
                            // Ordinal 2 only hides the progress bar.
                            fragment.setProgressBarVisible(false)
                        }

                        else -> {

                        }
                    }

                }
            }

            else -> {
                // caseId 19, 27 and any other unlisted value end up here, so their target must be
                // the insider details fragment.
                handleFollowState(value)
            }
        }
    }

    /**
     * Case 16 completes the target's task source with null. Every other caseId treats the target
     * as the mobile number screen and handles the sign-in result.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.caseId) {
            16 -> {
                run {

                    (this.target as com.google.firebase.messaging.k0_2.a_2).b.trySetResult(null)

                }
            }

            else -> {
                run {
                    val mobileNumberActivity = this.target as EnterMobileNumberActivity
                    if (task.isSuccessful) {
                        CommonUtils.logDebugMessage("SignIn", "signInWithCredential:success")
                        CommonUtils.logDebugMessage("MobileOtpLogin", "EnterMobileNumerActivity-signInWithPhoneAuthCredential-task.isSuccessful-true")
                        // A null result leaves user null, and MainActivity still receives a "user"
                        // extra with a null value.
                        val result = task.result as sc.d_2?
                        var user: tc.r0_2? = null
                        if (result != null) {
                            user = result.d0()
                        }
                        mobileNumberActivity.startActivity(
                                Intent(
                                        mobileNumberActivity.applicationContext,
                                        MainActivity::class.java
                                ).putExtra("user", user)
                        )
                        // The number-entry activity is finished right after MainActivity is
                        // started.
                        mobileNumberActivity.finish()
                    } else {
                        val exception: Exception? = task.exception
                        CommonUtils.logDebugMessage("signInWithCredential:failure", exception?.message.toString())
                        CommonUtils.logDebugMessage("MobileOtpLogin", "EnterMobileNumerActivity-signInWithPhoneAuthCredential-task.isSuccessful-false")
                        // Only an sc.j_2 failure shows a toast; any other failure is just logged.
                        val isInvalidCredentials = task.exception is sc.j_2
                        if (isInvalidCredentials) {
                            CommonUtils.showMessageToast(
                                mobileNumberActivity,
                                MessageModel(
                                    mobileNumberActivity.getString(R.string.toast_str_34),
                                    mobileNumberActivity.getString(R.string.toast_str_3),
                                    MessageType.NEGATIVE,
                                    true
                                ), "EnterMobileNumberActivity", "signInWithPhoneAuthCredential"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes nothing unless controller.p() is true and k is empty. Even then, o is replaced only
     * when the timeline's c is below the target's c and o4_2.a accepts the pair.
     */
    override fun t(controller: y5.p1_2) {
        val position = this.target as y4_2
        if (controller.p()) {
            if (controller.k.isEmpty()) {
                val timeline = controller.o.c
                if (timeline.c < position.c && o4_2.a(position, timeline)) {
                    val mediaItem = controller.o
                    // Builds a copy of o with c set to the target position and assigns it back,
                    // instead of changing o in place.
                    val builder = bh.o_2.e(mediaItem, mediaItem)
                    builder.c = position
                    controller.o = builder.a()
                }
            }
        }
    }

    @Throws(RemoteException::class)
    override fun z(m: y5.m_2, permitted: Int) {
        when (this.caseId) {
            7 -> {
                m.c0((this.target as y5.p1_2).c_4, permitted)
            }

            else -> {
                run {
                    val controller = (this.target as y5.p1_2.e_2).`this$0`
                    m.F0(controller.c_4, permitted, controller.v)
                }
            }
        }
    }
}
