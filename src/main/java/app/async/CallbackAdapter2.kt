/*
 * Bundles several small callbacks into one class. Each interface method casts the stored target to
 * the type it expects and uses the stored integer mode as its argument, so an instance only works
 * through the method that matches what target really is; any other target type fails at the cast
 * with a ClassCastException. The session callbacks map a repeat mode onto a player wrapper,
 * forward a volume to a session binder, apply a prepared command, turn a finished future into a
 * session result, and notify a player listener of a volume change. The observer callback drives an
 * event detail screen: it shows a progress bar while loading and a snackbar on error. On success
 * it rebuilds the fragment's track list from the loaded content, hands the list to BaseActivity
 * and starts playback.
 */
package app.async

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.p0_2
import checks.Checks
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.utils.CommonUtils
import futures.ResultFuture
import app.util2.SnackbarHelper
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import player.Player
import player.model.Track
import app.state.Resource
import util.Consumer
import util.ListenerSet
import util.Log

/**
 * Both properties are immutable and shared by every method, but what mode means depends on which
 * method runs: a repeat mode, a value passed to the session binder or listener, a command code, or
 * a branch selector.
 */
class CallbackAdapter2(val target: Any, val mode: Int) : ListenerSet.Event<Any>, Observer<Any>,
    ControllerImpl.RemoteSessionTask, LegacySessionStub.SessionTask, MediaSessionStub.ControllerPlayerTask,
    Consumer<Any> {

    /**
     * Expects target to be a LegacySessionStub; the converted value goes to the player wrapper of
     * its session.
     */
    override fun run(controller: MediaSession.ControllerInfo) {
        val playerWrapper = (target as LegacySessionStub).sessionImpl.playerWrapper
        // Maps the PlaybackStateCompat repeat mode onto the player's repeat mode
        val repeatMode = when (mode) {
            -1, 0 -> 0
            1 -> 1
            // Example: mode 3 becomes 2 and mode -1 becomes 0.
            2, 3 -> 2
            else -> {
                // Any other value, for example 5, is logged and falls back to 0, the off mode
                // named in the warning.
                Log.w(
                    "LegacyConversions",
                    "Unrecognized PlaybackStateCompat.RepeatMode: $mode was converted to `Player.REPEAT_MODE_OFF`"
                )
                0
            }
        }
        playerWrapper.setRepeatMode(repeatMode)
    }

    /**
     * Expects target to be an EventDetailFragment and value a Resource; the status chooses between
     * the progress-bar-only path, the error snackbar and the success path that rebuilds the track
     * list.
     */
    override fun onChanged(value: Any) {
        val fragment: EventDetailFragment = target as EventDetailFragment
        val resource = value as Resource<*>
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.setProgressBarVisible(false)
                // A success with null data only hides the progress bar; no track list is set and
                // playback is not started.
                val result: PlayableContentModel? = resource.data as PlayableContentModel?
                if (result != null) {
                    CommonUtils.logDebugMessage(
                        "PlayableItem",
                        result.data?.head?.headData?.id.toString()
                    )
                    // Replaces any earlier list, so each success starts from an empty track list.
                    fragment.trackList = ArrayList()
                    // Mode picks the source: 201 builds one track from the first new-release item
                    // and 202 walks the fragment's body rows. Any other mode leaves the list empty
                    // but still hands it over and starts playback.
                    when (mode) {
                        201 -> {
                            val netResp = fragment.eventDetailModel.data
                            val newreleasesong = netResp?.body?.newreleasesong
                            // The !! throws if the event detail model has no new-release items,
                            // and items[0] throws if the collection is empty.
                            val items = newreleasesong?.items!!

                            val playbackQueueItemTemp = Track()
                            val item: String? = items[0]?.data?.id
                            // A null or empty id gives 0L; otherwise the same id string is passed
                            // as both arguments of p0_2.o.
                            if (!TextUtils.isEmpty(item)) {
                                val id = items[0]?.data?.id
                                playbackQueueItemTemp.id = p0_2.o(id, id)
                            } else {
                                playbackQueueItemTemp.id = 0L
                            }

                            val item1: String? = items[0]?.data?.title
                            if (!TextUtils.isEmpty(item1)) {
                                playbackQueueItemTemp.title = items[0]?.data?.title
                            } else {
                                playbackQueueItemTemp.title = ""
                            }

                            val item2: String? = items[0]?.data?.subtitle
                            if (!TextUtils.isEmpty(item2)) {
                                playbackQueueItemTemp.subTitle = items[0]?.data?.subtitle
                            } else {
                                playbackQueueItemTemp.subTitle = ""
                            }

                            val item3 = items[0]?.data?.misc?.movierights
                            // Movie rights are converted with toString only when non-empty; null
                            // and empty both give an empty string.
                            if (item3?.isEmpty() == false) {
                                playbackQueueItemTemp.movieRights = items[0]?.data?.misc?.movierights.toString()
                            } else {
                                playbackQueueItemTemp.movieRights = ""
                            }
                            // The url, DRM token and lyrics link come from the loaded result's
                            // head, not from the list item, so the track combines item metadata
                            // with playback data from result.
                            val item8: String? = result.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(item8)) {
                                playbackQueueItemTemp.url = result.data?.head?.headData?.misc?.url
                            } else {
                                playbackQueueItemTemp.url = ""
                            }
                            val item7: String? =
                                result.data?.head?.headData?.misc?.downloadLink?.drm?.token
                            if (!TextUtils.isEmpty(item7)) {
                                playbackQueueItemTemp.drmToken =
                                    result.data?.head?.headData?.misc?.downloadLink?.drm?.token
                            } else {
                                playbackQueueItemTemp.drmToken = ""
                            }
                            val item9: String? =
                                result.data?.head?.headData?.misc?.sl?.lyric?.link
                            if (!TextUtils.isEmpty(item9)) {
                                playbackQueueItemTemp.lyricsUrl =
                                    result.data?.head?.headData?.misc?.sl?.lyric?.link
                            } else {
                                playbackQueueItemTemp.lyricsUrl = ""
                            }
                            // Source and screen names are copied from the fragment, with an empty
                            // string standing in for null or empty.
                            val item10: String? = fragment.sourceName
                            if (!TextUtils.isEmpty(item10)) {
                                playbackQueueItemTemp.sourceName = fragment.sourceName
                            } else {
                                playbackQueueItemTemp.sourceName = ""
                            }
                            val item11: String? = fragment.screenName
                            if (!TextUtils.isEmpty(item11)) {
                                playbackQueueItemTemp.screenName = fragment.screenName
                            } else {
                                playbackQueueItemTemp.screenName = ""
                            }
                            val item12: String? = items[0]?.data?.playble_image
                            // playble_image takes precedence over image; if both are null or empty
                            // the image is an empty string.
                            if (!TextUtils.isEmpty(item12)) {
                                playbackQueueItemTemp.image = items[0]?.data?.playble_image
                            } else {
                                val item13: String? = items[0]?.data?.image
                                if (!TextUtils.isEmpty(item13)) {
                                    playbackQueueItemTemp.image = items[0]?.data?.image
                                } else {
                                    playbackQueueItemTemp.image = ""
                                }
                            }

                            // The original fields are set only when the first item has an id,
                            // title, subtitle or image; otherwise they are left unset, as the
                            // earlier fields fall back to empty strings.
                            val contentId = items[0]?.data?.id
                            if (!TextUtils.isEmpty(contentId)) {
                                playbackQueueItemTemp.originalId = items[0]?.data?.id!!
                            }

                            val title = items[0]?.data?.title
                            if (!TextUtils.isEmpty(title)) {
                                playbackQueueItemTemp.originalTitle = items[0]?.data?.title
                            }

                            val subtitle = items[0]?.data?.subtitle
                            if (!TextUtils.isEmpty(subtitle)) {
                                playbackQueueItemTemp.originalSubTitle = items[0]?.data?.subtitle
                            }

                            val image = items[0]?.data?.image
                            if (!TextUtils.isEmpty(image)) {
                                playbackQueueItemTemp.originalImage = items[0]?.data?.image
                            }

                            // Explicit and censor rating keep the Track defaults when null, unlike
                            // the string fields above, which fall back to empty strings.
                            val explicit = items[0]?.data?.misc?.explicit
                            if (explicit != null) {
                                playbackQueueItemTemp.explicit = items[0]?.data?.misc?.explicit!!
                            }

                            val rating = items[0]?.data?.misc?.attributeCensorRating
                            if (rating != null) {
                                playbackQueueItemTemp.censorRating =
                                    items[0]?.data?.misc?.attributeCensorRating.toString()
                            }

                            // Every track built in this branch is tagged with the event detail
                            // page and the audio content type.
                            playbackQueueItemTemp.pageName = DetailPages.EVENT_DETAIL_PAGE.value
                            playbackQueueItemTemp.contentType = ContentTypes.AUDIO.value
                            fragment.trackList.add(playbackQueueItemTemp)
                        }
                        202 -> {
                            // The !! throws if bodyRowItems is null; for an empty list range.first
                            // is greater than range.last, so the loop is skipped.
                            val range: IntRange = fragment.bodyRowItems?.indices!!
                            var index: Int = range.first

                            if (index <= range.last) {
                                // Visits every index from first to last inclusive, breaking after
                                // the last one.
                                while (true) {
                                    // A row whose id matches the loaded head id is added with the
                                    // loaded result at playPosition. Other rows after playPosition
                                    // are added without result data at their own index, and
                                    // earlier rows are skipped. Example: with three rows,
                                    // playPosition 1 and row 1 matching, row 0 is skipped, row 1
                                    // is added with the result and row 2 with null.
                                    if (result.data?.head?.headData?.id == fragment.bodyRowItems?.get(index)?.data?.id) {
                                        fragment.addToTrackList(result, fragment.bodyRowItems, fragment.playPosition)
                                    } else if (index > fragment.playPosition) {
                                        fragment.addToTrackList(null, fragment.bodyRowItems, index)
                                    }
                                    if (index == range.last) {
                                        break
                                    }
                                    index++
                                }
                            }
                        }
                    }

                    BaseActivity.setTrackList(fragment.trackList)
                    fragment.playbackController.startPlayback()
                }
            }
            Resource.Status.ERROR -> {
                // requireContext and requireView throw IllegalStateException if the fragment is
                // detached or has no view, and message!! throws when the resource carries no
                // message.
                fragment.hideLoading()
                fragment.setProgressBarVisible(false)
                val context1: Context = fragment.requireContext()
                val view1: View = fragment.requireView()
                val message: String? = resource.message
                SnackbarHelper.showMessage(
                    context1,
                    view1,
                    true,
                    message!!
                )
            }
            Resource.Status.LOADING -> {
                // Loading only shows the progress bar; the track list is left untouched.
                fragment.setProgressBarVisible(true)
            }
        }
    }

    /**
     * Expects target to be a ControllerImpl; its controller stub, seq and mode go to the binder,
     * and a RemoteException propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun run(session: SessionBinder, seq: Int) {
        session.setDeviceVolume((target as ControllerImpl).controllerStub, seq, mode)
    }

    /**
     * Expects target to be a MediaSessionStub, which builds the command from mode, the controller
     * and the wrapper; the wrapper then applies it.
     */
    override fun run(controller: MediaSession.ControllerInfo, playerWrapper: PlayerWrapper) {
        val stub = target as MediaSessionStub
        playerWrapper.applyCommand(stub.prepareCommand(mode, controller, playerWrapper))
    }

    /**
     * Expects target to be the ControllerInfo and result a ResultFuture. get blocks until the
     * future completes, and a null result is passed to Checks.checkNotNull.
     */
    override fun accept(result: Any) {
        val controller = target as MediaSession.ControllerInfo
        val future: Future<*> = result as ResultFuture<*>
        var sessionResult: SessionResult?
        try {
            sessionResult = future.get() as SessionResult?
            Checks.checkNotNull(sessionResult, "SessionResult must not be null")
        } catch (e: CancellationException) {
            Log.w("MediaSessionStub", "Session operation cancelled", e)
            // Cancellation maps to code 1, distinct from the -6 and -1 used for failures.
            sessionResult = SessionResult(1)
        } catch (e: ExecutionException) {
            Log.w("MediaSessionStub", "Session operation failed", e)
            // Example: a future that failed with UnsupportedOperationException as its cause yields
            // -6; any other cause, such as IllegalStateException, yields -1.
            sessionResult = SessionResult(if (e.cause is UnsupportedOperationException) -6 else -1)
        } catch (e: InterruptedException) {
            Log.w("MediaSessionStub", "Session operation failed", e)
            sessionResult = SessionResult(if (e.cause is UnsupportedOperationException) -6 else -1)
        }
        // Every caught path assigns sessionResult, so a result is sent whether the future
        // succeeded, was cancelled or failed.
        MediaSessionStub.sendSessionResult(controller, mode, sessionResult)
    }

    /**
     * Runs as a ListenerSet event with target as the ControllerImpl. Each listener receives mode
     * together with the muted flag, which is read from the current player info each time a
     * listener is invoked.
     */
    override fun invoke(listener: Any) {
        val controllerImpl = target as ControllerImpl
        val playerListener = listener as Player.Listener
        val deviceMuted = controllerImpl.playerInfo.deviceMuted
        playerListener.onDeviceVolumeChanged(mode, deviceMuted)
    }
}
