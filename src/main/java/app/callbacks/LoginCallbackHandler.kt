/*
 * Adapts one object to many callback interfaces, with target and payload cast per callback and
 * kind choosing between two behaviours in onChanged and invoke. onChanged turns login Resource
 * updates into progress, toast, follow-up coroutine and logged-in or not-logged-in calls on either
 * the main login screen (kind 7) or the OTP screen (any other kind). The other methods pick which
 * video formats stay within a pixel budget derived from the viewport, colour a view from a theme
 * palette, start a media-id load whose result is posted back to the application thread, and merge
 * queued playback state before notifying listeners.
 */
package app.callbacks

import android.graphics.Point
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.google.common.collect.ImmutableList
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.ui.main.view.activity.ActivityTags
import com.ixtania.music.ui.main.view.activity.HeLoginCoroutine
import com.ixtania.music.ui.main.view.activity.LoginAnalyticsCoroutine
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.socialLoginErrorEvent
import com.ixtania.music.ui.main.view.activity.SocialLoginSuccessEvent
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import download2.DownloadCallback
import downloads.DownloadError
import app.util2.EmailLoginCoroutine
import futures.ResultFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.ArtBgPaletteCallback
import media.FormatGroup
import app.dispatch5.PlayerController
import app.state.Resource
import refs.IntHolder
import session.Itype50PagerAdapter
import app.async.MediaSessionCallbackHelper
import app.async.MediaSessionState
import app.async.PlaybackTimeline
import app.async.PlayerEvent
import app.async.PlayerImpl
import session.SessionCommands
import session.SessionController
import app.async.TimelineHelper
import app.tasks2.SwitchRunnable
import theme.ActivityTagsListener
import theme.ThemeAttrs
import theme.ThemeHolder
import theme.swatchFor
import trackselection.TrackChooser
import util.Comparisons
import util.ControllerListener
import util.ListenerRegistry

class LoginCallbackHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : ListenerRegistry.ResultListener,
    TrackChooser.Candidate.ResultListener2,
    ControllerListener,
    MediaSessionCallbackHelper.Listener,
    SessionCommands.FutureCommand,
    DownloadCallback,
    Observer<Any?>,
    ActivityTagsListener {

    override fun onChanged(o: Any?) {
        when (kind) {
            // Kind 7: target is the main login screen, payload a mobile number string that may be
            // empty.
            7 -> {
                val activityMainActivity = target as LoginMainActivity
                val trueCallerMobile = payload as String
                val resource = o as Resource<*>

                // 0: success, 1: error, 2: loading
                when (resource.status.ordinal) {
                    // Success hides progress and reports the response before reading the data; a
                    // null body skips both the follow-up coroutine and the logged-in routing.
                    0 -> {
                        activityMainActivity.setProgressVisible(false)
                        activityMainActivity.onLoginResponseReceived()
                        val response = resource.data as SocialLoginRespModel?
                        if (response != null) {
                            CommonUtils.logDebugMessage("socialLoginRespObserver", trueCallerMobile.toString())
                            val newUserData = response.result?.data?.newUser
                            // The newUser flag counts only when non-empty and equal to "true"
                            // ignoring case, so "TRUE" qualifies while "yes" or null takes the
                            // analytics path.
                            if ((newUserData != null) && !(TextUtils.isEmpty(response.result?.data?.newUser)) && response.result?.data?.newUser.equals(
                                    "true",
                                    true
                                )
                            ) {
                                val accountType: String
                                val hidingNonnull: Boolean
                                // A non-empty mobile number selects the first account type with
                                // the boolean set; an empty one selects "HE" with it cleared.
                                if (!TextUtils.isEmpty(trueCallerMobile)) {
                                    accountType = "Truecaller"
                                    hidingNonnull = true
                                } else {
                                    accountType = "HE"
                                    hidingNonnull = false
                                }

                                // Hands EmailLoginCoroutine to js.e_2.b with a fresh IO scope; the
                                // scope is not kept, so nothing here can cancel it.
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, EmailLoginCoroutine(accountType, hidingNonnull, null), 3)
                            } else {
                                CoroutineScope(Dispatchers.IO).launch { LoginAnalyticsCoroutine(trueCallerMobile).sendLoginEvent() }

                            }
                            // Creates the shared preference helper on first use so the login check
                            // below never reads a null instance.
                            if (SharedPrefHelper.instance == null) {
                                SharedPrefHelper.instance = SharedPrefHelper()
                            }
                            val sharedPrefHelper = SharedPrefHelper.instance as SharedPrefHelper
                            // The screen is routed by the stored login state, not by anything in
                            // the response body.
                            if (sharedPrefHelper.isUserLoggedIn()) {
                                CommonUtils.logDebugMessage("LoginSubscription","LoginMainActivity-socialLogin-isUserLogdIn-true")
                                activityMainActivity.onUserLoggedIn()
                            } else {
                                CommonUtils.logDebugMessage("LoginSubscription","LoginMainActivity-socialLogin-isUserLogdIn-false")
                                activityMainActivity.onUserNotLoggedIn()
                            }
                        }
                    }
                    // Error hides progress, shows the message as a neutral toast (a null message
                    // shows as "null" through toString), then runs HeLoginCoroutine on IO with the
                    // error resource.
                    1 -> {
                        activityMainActivity.setProgressVisible(false)
                        activityMainActivity.onLoginResponseReceived()
                        val messageModel = MessageModel(
                            resource.message.toString(),
                            MessageType.NEUTRAL,
                            true
                        )
                        CommonUtils.showMessageToast(
                            activityMainActivity,
                            messageModel,
                            "EnterMobileNumberActivity",
                            "callHELogin"
                        )
                        @Suppress("UNCHECKED_CAST") CoroutineScope(Dispatchers.IO).launch { HeLoginCoroutine(resource as Resource<SocialLoginRespModel>).run() }

                    }
                    // Loading only shows progress; any other status is ignored.
                    2 -> activityMainActivity.setProgressVisible(true)
                    else -> {}
                }
            }
            else -> {
                // Any other kind: target is the OTP screen and payload the provider name passed on
                // to the follow-up coroutines.
                val activityMobileOTPVarifyActivity = target as MobileOTPVarifyActivity
                val provider = payload as String
                val resource = o as Resource<*>

                // 0: success, 1: error, 2: loading
                when (resource.status.ordinal) {
                    // Unlike kind 7, the logged-in routing here runs first and regardless of the
                    // response body; only the new-user choice reads the body.
                    0 -> {
                        activityMobileOTPVarifyActivity.setProgressVisible(false)
                        CommonUtils.logDebugMessage("TAG", "socialLoginRespObserver:: $resource")
                        if (SharedPrefHelper.instance == null) {
                            SharedPrefHelper.instance = SharedPrefHelper()
                        }
                        val sharedPrefHelper = SharedPrefHelper.instance as SharedPrefHelper
                        if (sharedPrefHelper.isUserLoggedIn()) {
                            CommonUtils.logDebugMessage("LoginSubscription","MobileOTPVarifyActivity-socialLogin-isUserLogdIn-true")
                            activityMobileOTPVarifyActivity.onUserLoggedIn()
                        } else {
                            CommonUtils.logDebugMessage("LoginSubscription","MobileOTPVarifyActivity-socialLogin-isUserLogdIn-false")
                            activityMobileOTPVarifyActivity.onUserNotLoggedIn()
                        }
                        val socialLoginRespModel = resource.data as SocialLoginRespModel?

                        if (socialLoginRespModel?.result?.data?.newUser != null && !TextUtils.isEmpty(
                                socialLoginRespModel?.result?.data?.newUser
                            ) && socialLoginRespModel?.result?.data?.newUser.equals(
                                "true",
                                true
                            )
                        ) {
                            CommonUtils.logDebugMessage(ActivityTags.TAG, "MobileOTPVarifyActivity socialLogin:: $provider")
                            // New users go to EmailLoginCoroutine with the provider and the flag
                            // cleared; everyone else gets a success event launched on IO.
                            js.e_2.b(CoroutineScope(Dispatchers.IO), null, EmailLoginCoroutine(provider, false, null), 3)

                        } else {
                            CoroutineScope(Dispatchers.IO).launch { SocialLoginSuccessEvent(provider).execute() }

                        }
                    }
                    1 -> {
                        activityMobileOTPVarifyActivity.setProgressVisible(false)
                        // Only a verification in progress has its UI reset: the flag is cleared,
                        // the button turned red, the spinner hidden, an error icon shown and the
                        // label replaced.
                        if (activityMobileOTPVarifyActivity.isVerifying) {
                            activityMobileOTPVarifyActivity.isVerifying = false
                            val btnVarify = activityMobileOTPVarifyActivity.findCachedView(R.id.btnVarify) as LinearLayoutCompat
                            btnVarify.setBackgroundResource(R.drawable.corner_radius_18_bg_red)
                            (activityMobileOTPVarifyActivity.findCachedView(R.id.progress) as ProgressBar).visibility = View.GONE
                            val imageSuccess: AppCompatImageView? = activityMobileOTPVarifyActivity.findCachedView(R.id.imageSuccess) as FontAwesomeImageView?
                            if (imageSuccess != null) {
                                // The error icon is drawn in white from the icon string resource.
                                imageSuccess.setImageDrawable(CommonUtils.createDrawableHolder(activityMobileOTPVarifyActivity, R.string.icon_error, R.color.colorWhite))
                            }
                            (activityMobileOTPVarifyActivity.findCachedView(R.id.imageSuccess) as FontAwesomeImageView).visibility = View.VISIBLE
                            (activityMobileOTPVarifyActivity.findCachedView(R.id.tv_varify) as TextView).text =
                                activityMobileOTPVarifyActivity.getString(R.string.login_str_54)

                        }
                        CommonUtils.logDebugMessage("TAG", "onErrorObserver $resource")
                        // OTP errors use a negative toast, where the main screen uses a neutral
                        // one.
                        val messageModel = MessageModel(resource.message.toString(),MessageType.NEGATIVE,true)
                        CommonUtils.showMessageToast(
                            activityMobileOTPVarifyActivity,
                            messageModel,
                            "MobileOTPVarifyActivity",
                            "callSocialLogin"
                        )
                        // socialLoginErrorEvent receives the launched coroutine's own scope as its
                        // second argument.
                        @Suppress("UNCHECKED_CAST") CoroutineScope(Dispatchers.IO).launch { socialLoginErrorEvent(resource as Resource<SocialLoginRespModel>, this) }

                    }
                    2 -> activityMobileOTPVarifyActivity.setProgressVisible(true)
                    else -> {}
                }
            }
        }
    }

    override fun accept(o: Any?) {
        val listener = o as SessionController.Listener?
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }

    /**
     * Returns one candidate per format in the group, each flagged by whether its pixel count fits
     * within the smallest format that still fills the viewport. payload holds per-group support
     * values indexed by groupIndex, while formatSupport is indexed per format.
     */
    override fun createCandidates(
        groupIndex: Int,
        group: FormatGroup,
        formatSupport: IntArray
    ): ImmutableList<TrackChooser.VideoCandidate> {
        val constraints = target as TrackChooser.Constraints
        val supports = payload as IntArray
        val trackSupport = supports[groupIndex]
        val viewportWidth = constraints.viewportWidth
        var maxPixels: Int

        // An unbounded viewport side leaves the budget at Int.MAX_VALUE, so every format counts as
        // within it.
        if (viewportWidth != Int.MAX_VALUE && constraints.viewportHeight != Int.MAX_VALUE) {
            val viewportHeight = constraints.viewportHeight
            maxPixels = Int.MAX_VALUE
            // Smallest pixel count among the formats that still fill the viewport
            for (i in 0 until group.length) {
                val format = group.formats[i]
                val formatWidth = format.width
                // Formats with a non-positive width or height cannot set the budget.
                if (formatWidth > 0) {
                    val formatHeight = format.height
                    if (formatHeight > 0) {
                        val fitWidth: Int
                        val fitHeight: Int
                        // Swap the viewport sides when the orientation may change and differs from the format's
                        if (constraints.viewportOrientationMayChange && ((formatWidth > formatHeight) != (viewportWidth > viewportHeight))) {
                            fitHeight = viewportWidth
                            fitWidth = viewportHeight
                        } else {
                            fitWidth = viewportWidth
                            fitHeight = viewportHeight
                        }
                        // Cross-multiplying compares aspect ratios without division: a format at
                        // least as wide as the viewport pins the width to it, otherwise the
                        // height, and the other side is rounded up. For a 1920x1080 viewport and a
                        // 1280x720 format both products are 1382400, giving Point(1920, 1080).
                        val scaledWidth = formatWidth * fitHeight
                        val scaledHeight = formatHeight * fitWidth
                        val point = if (scaledWidth >= scaledHeight) {
                            Point(fitWidth, (scaledHeight + formatWidth - 1) / formatWidth)
                        } else {
                            Point((scaledWidth + formatHeight - 1) / formatHeight, fitHeight)
                        }
                        val currentWidth = format.width
                        val pixelCount = currentWidth * formatHeight
                        // A format qualifies when both sides reach 98% of the fitted size,
                        // truncated; 1280 fails against 1881, while 1920x1080 passes and lowers
                        // the budget to 2073600.
                        if (currentWidth >= (point.x * 0.98f).toInt() && formatHeight >= (point.y * 0.98f).toInt() && pixelCount < maxPixels) {
                            maxPixels = pixelCount
                        }
                    }
                }
            }
        } else {
            maxPixels = Int.MAX_VALUE
        }
        val builder = ImmutableList.builder<TrackChooser.VideoCandidate>()
        for (i in 0 until group.length) {
            val format = group.formats[i]
            val formatWidth = format.width
            // -1 in either side marks an unknown size and gives a pixel count of -1.
            val pixelCount = if (formatWidth != -1 && format.height != -1) {
                formatWidth * format.height
            } else {
                -1
            }
            // Unknown sizes pass only when no budget was set. Continuing the example, 1280x720
            // (921600) and 1920x1080 pass, while 3840x2160 (8294400) does not.
            val isWithinMaxPixels = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            builder.add(TrackChooser.VideoCandidate(groupIndex, group, i, constraints, formatSupport[i], trackSupport, isWithinMaxPixels))
        }
        return builder.build()
    }

    override fun onDownloadsLoaded(o: Any?) {
        // Non-empty list: target gets the first item; empty: payload gets REQUEST_DOES_NOT_EXIST;
        // a null callback on that branch drops the report, and a non-list argument fails the cast.
        val downloadCallback = target as DownloadCallback?
        val onDownloadsLoaded = payload as DownloadCallback?

        (o as List<*>).let {
            if (it.isNotEmpty()) {
                downloadCallback?.run {
                    this.onDownloadsLoaded(it.first())
                }
            } else {
                onDownloadsLoaded?.run {
                   this.onDownloadsLoaded(DownloadError.REQUEST_DOES_NOT_EXIST)
                }
            }
        }

    }

    /**
     * target is the holder that receives the dark colour and payload the view whose background is
     * replaced; a null theme throws at the !! below.
     */
    override fun applyThemeColor(theme: ThemeHolder?) {
        val colorHolder = target as IntHolder
        val c: View = payload as ViewGroup

        val palette = theme!!
        val themeColorEntry = palette.swatchFor(ThemeAttrs.DARK_TARGET)
        // Without a swatch for DARK_TARGET, the holder gets the theme's colorPrimaryDark colour.
        colorHolder.value = themeColorEntry?.rgb ?: TypedValue().also {
            // Resolves the attribute against the view's context theme, following references, and
            // uses the resolved data as the colour.
            c.context.theme.resolveAttribute(com.appsflyer.R.attr.colorPrimaryDark, it, true)
        }.data

        val blendColor = CommonUtils.getStartColor(palette)
        CommonUtils.getMiddleColor(palette)
        // The background becomes a gradient from the palette's start colour to its end colour.
        c.background = CommonUtils.createGradientDrawable(blendColor, CommonUtils.getEndColor(palette))
    }

    override fun invoke(p1: Any?) {
        when(kind) {
            // kind 0: target is the action arguments and payload an optional palette callback; any
            // other kind: target is the timeline and payload the state Int, sent along with the
            // timeline's playWhenReady flag.
            0 -> (target as PlayerListener.ActionArgs?).run {
                (p1 as PlayerListener).onActionWithCallback(this, payload as ArtBgPaletteCallback?)
            }
            else -> (target as PlaybackTimeline).run {
                (p1 as PlayerController.ItemListener).onStateChanged(payload as Int, this.playWhenReady)
            }
        }
    }

    /**
     * target is the media id and may be null. The future is returned at once; when it completes,
     * SwitchRunnable with code 2 runs, posted to the application thread through the executor
     * lambda.
     */
    override fun createLoadFuture(w2: Itype50PagerAdapter, e: MediaSessionState.PlaybackEvent, i: Int): ResultFuture<*> {
        val mediaId = target as String?
        val playerImpl = w2 as PlayerImpl

        val controller = playerImpl.resolveController(e)
        // The controller resolved from the event is passed together with the id to the session
        // callback's request.
        val future = playerImpl.sessionCallback.onMediaIdRequest(playerImpl.mediaSession, controller, mediaId)
        future.addListener(SwitchRunnable(playerImpl, future, e, 2)) { runnable ->
            PlayerImpl.postToApplicationThread(playerImpl, runnable)
        }
        return future
    }

    /**
     * Does nothing unless the event is connected. A queued state and listener are merged with this
     * update before the queue is cleared; while requests are still pending, the merged result is
     * queued again instead of applied, so listeners see one combined change once the requests
     * drain.
     */
    override fun applyUpdates(p1: PlayerEvent) {
        var state = target as PlaybackTimeline
        var listener = payload as PlaybackTimeline.Listener?

        with(p1) {
            if (this.isConnected()) {
                val queuedState = this.pendingState
                if (queuedState != null) {
                    val queuedListener = this.pendingListener
                    if (queuedListener != null) {
                        // Both queued parts must be present to merge; a queued state without a
                        // listener is discarded by the clearing below.
                        val pair = TimelineHelper.merge(queuedState, queuedListener, state, listener, this.mergeFlags)
                        state = pair.first as PlaybackTimeline
                        listener = pair.second as PlaybackTimeline.Listener?
                    }
                }

                this.pendingState = null
                this.pendingListener = null

                if (!this.pendingRequests.isEmpty()) {
                    this.pendingState = state
                    this.pendingListener = listener
                } else {
                    val previous = this.currentState
                    // The current state is merged using DEFAULT as its listener.
                    val merged = TimelineHelper.merge(previous, PlaybackTimeline.Listener.DEFAULT, state, listener, this.mergeFlags).first as PlaybackTimeline
                    this.currentState = merged
                    // Each reason is null when its part did not change: the discontinuity check
                    // compares the previous positions with the incoming state rather than the
                    // merged one, while the item and timeline checks compare against the merged
                    // state.
                    val discontinuityReason: Int? =
                        if (previous.oldPosition.equals(state.oldPosition) && previous.newPosition.equals(state.newPosition)) null else merged.discontinuityReason
                    val itemTransitionReason: Int? =
                        if (!Comparisons.areEqual(previous.currentItem(), merged.currentItem())) merged.itemTransitionReason else null
                    val timelineChangeReason: Int? =
                        if (!previous.timeline.equals(merged.timeline)) merged.timelineChangeReason else null
                    val previousReason = previous.playWhenReadyReason
                    val mergedReason = merged.playWhenReadyReason
                    // The playWhenReady reason is sent when either the reason or the flag itself
                    // changed.
                    this.notifyStateChanged(
                        previous, merged, timelineChangeReason,
                        if (previousReason != mergedReason || previous.playWhenReady != merged.playWhenReady) mergedReason else null,
                        discontinuityReason, itemTransitionReason
                    )
                }
            }
        }
    }
}
