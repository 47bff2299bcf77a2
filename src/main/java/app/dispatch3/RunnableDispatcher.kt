/*
 * Runs one of many small deferred actions, chosen by the integer classId, so one Runnable class
 * can be posted for unrelated jobs. Each branch casts target to the type it expects, so a
 * mismatched pair makes run() throw ClassCastException. Any classId without its own branch falls
 * through to the LogSessioniserExp case. The actions range from frame capture with shared error
 * holders and guarded event flushing to device state retries, UI nudges, pager moves and SDK
 * initialization under a shared lock.
 */
package app.dispatch3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.p_2
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.u1_2

import app.crash.CrashShieldRegistry
import app.listener.ListenerHolder

import app.appevents.EventQueue
import app.appevents.FlushCause as FlushReason

import codeless.ClickListenerInstaller
import codeless.ViewObserver
import codeless.ViewScanner

import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.ui.main.view.fragment.shorts.ResetFlagSuspendLambda
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.myplay.activity.R
import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType

import config.ConfigLoader

import core.lifecycle.BackgroundTaskDoneMessage
import core.lifecycle.BackgroundTaskStartMessage
import core.lifecycle.InitializationManager

import datasource.DataSourceHelper

import device.DeviceController
import app.tasks.ResetFlagRunnable
import app.tasks.detailsData
import app.tasks.findViewInLayout
import app.tasks.getBinding
import app.tasks.getChildView
import app.tasks.getRvAdapter
import app.tasks.getViewPager
import app.tasks.loadDetails
import app.tasks.viewPager

import `in`.dortarix.hypersdk.analytics.LogSessioniserExp

import jobs.JobRunner

import launcher.CoroutineLauncher

import logging.Logger

import media.MediaSessionLock
import app.async.MediaSessionState

import network.NetworkAuthorizer

import app.util.CameraEvents as StateChecks

import privacy.SensitiveViews

import kotlin.jvm.internal.Ref.ObjectRef

import repository.DataRepository

import stub.StubTarget

import viewutil.ViewFinder

import work.WorkRunner

/**
 * The real type of target is fixed only by classId, and both are set once at construction.
 */
class RunnableDispatcher(
    val target: Any,
    val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                val tracker = target as WebViewTracker
                // Loops without end and makes fresh holders on each pass, so nothing carries into
                // the next pass. The error type starts as EventProcessing, and both objects passed
                // below share the same two holders, so each can read what the other wrote.
                while (true) {
                    val framePicture = ObjectRef<FramePicture>()
                    val exceptionType = ObjectRef<ErrorType>()
                    exceptionType.element = ErrorType.EventProcessing
                    com.google.gson.internal.g_2.runSafely(
                        SongDurationDao(tracker, exceptionType, framePicture),
                        TrackDao(tracker, exceptionType, framePicture),
                        null
                    )
                }
            }
            1 -> {
                p_2.a(target as p_2)
            }
            2 -> {
                val widgetTask = target as u1_2
                widgetTask.a()
            }
            3 -> {
                val retryTask = target as DeviceController.StateHandler.RetryTask
                // A cancelled retry does nothing. Otherwise the outer state is checked against 7,
                // and shouldForceOpen decides between forceOpen and a plain open, both called with
                // true.
                if (!retryTask.cancelled) {
                    StateChecks.checkState(null, retryTask.parent.outer.state == 7)
                    if (retryTask.parent.shouldForceOpen()) {
                        retryTask.parent.outer.forceOpen(true)
                    } else {
                        retryTask.parent.outer.open(true)
                    }
                }
            }
            4 -> {
                val timeoutTask = target as DeviceController.TimeoutTask
                // The timeout acts only while the outer state is still 4, so a timeout that
                // arrives after the state has moved on is ignored.
                if (timeoutTask.outer.state == 4) {
                    timeoutTask.outer.onTimeout()
                }
            }
            5 -> {
                val editText = target as View
                val inputMethodManager = editText.context
                    .getSystemService("input_method") as InputMethodManager
                // Flags 0 requests the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED, and
                // target must be a View whose context reaches the input method service.
                inputMethodManager.showSoftInput(editText, 0)
            }
            6 -> {
                val updateTask = target as DataSourceHelper.UpdateTask
                // Updates only with a source present and one of the two low flag bits set. For
                // example, flags 2 gives 3 and 2 = 2, so it updates, while flags 4 gives 0, so it
                // is skipped.
                if (updateTask.outer.source != null && (3 and updateTask.outer.flags) != 0) {
                    updateTask.outer.update()
                }
            }
            7 -> {
                val sessionState = target as MediaSessionState
                sessionState.refresh()
            }
            8 -> {
                val sessionLock = target as MediaSessionLock
                // The empty block only takes and releases the lock, so this returns once no other
                // thread holds it.
                synchronized(sessionLock.lock) {
                }
            }
            9 -> {
                val task = target as WorkRunner.Task
                task.execute()
            }
            10 -> {
                target as StubTarget
                throw NullPointerException()
            }
            11 -> {
                val reason = target as FlushReason
                // The flush is skipped while the registry marks EventQueue as crashing, and any
                // Throwable from it goes to the registry instead of escaping run().
                if (!CrashShieldRegistry.isCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(reason)
                    } catch (th: Throwable) {
                        CrashShieldRegistry.handleThrowable(EventQueue::class.java, th)
                    }
                }
            }
            12 -> {
                val observer = target as ViewObserver
                if (!CrashShieldRegistry.isCrashing(ViewObserver::class.java)) {
                    try {
                        // Exceptions from scanning are swallowed by the inner catch, so only
                        // non-Exception Throwables such as Errors reach the crash registry.
                        try {
                            val rootView = ViewFinder.getRootView(observer.activityRef.get())
                            val activity = observer.activityRef.get()
                            // Both weak references are read separately, and if either the root
                            // view or the activity has been collected, nothing is scanned.
                            if (rootView == null || activity == null) {
                                return
                            }
                            val iterator = ViewScanner.getChildViews(rootView).iterator()
                            while (iterator.hasNext()) {
                                val view = iterator.next()
                                if (SensitiveViews.isSensitive(view)) continue
                                val text = ViewScanner.getTextOfView(view)
                                // Only views with 1 to 300 characters of text get a click
                                // listener, tagged with the activity's local class name. An empty
                                // label or one of 301 characters is skipped, and so are views
                                // flagged sensitive.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    val className = activity.getLocalClassName()
                                    ClickListenerInstaller.Companion.attach(view, rootView, className)
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    } catch (th: Throwable) {
                        CrashShieldRegistry.handleThrowable(ViewObserver::class.java, th)
                    }
                }
            }
            13 -> {
                val holder = target as ListenerHolder
                val popupShowing = holder.textView.isPopupShowing()
                // updateState runs while the field still holds the previous popup state, because
                // the field is written only afterwards.
                holder.updateState(popupShowing)
                holder.popupShowing = popupShowing
            }
            14 -> {
                val videoPlayerActivity = target as VideoPlayerActivity
                // A finishing activity is left untouched.
                if (!videoPlayerActivity.isFinishing) {
                    val textView = videoPlayerActivity.getChildView(R.id.tvWatchOnTv) as TextView
                    // OR-ing 8 adds Paint.UNDERLINE_TEXT_FLAG and keeps the other flags, and then
                    // the nudge is made VISIBLE.
                    textView.setPaintFlags(textView.getPaintFlags() or 8)
                    val llPlayerNudge = videoPlayerActivity.getChildView(R.id.llPlayerNudge) as LinearLayout
                    llPlayerNudge.setVisibility(0)
                    val videoPlayerSkipIntro = videoPlayerActivity.getChildView(R.id.video_player_skip_intro) as LinearLayoutCompat?
                    val layoutParams = videoPlayerSkipIntro != null && videoPlayerSkipIntro.getVisibility() == 0
                    // The nudge gets rule 20 only when the skip-intro view exists and is VISIBLE.
                    // The cast assumes its parent is a RelativeLayout, and reassigning the params
                    // makes the view apply the rule.
                    if (layoutParams) {
                        val llPlayerNudge2 = videoPlayerActivity.getChildView(R.id.llPlayerNudge) as LinearLayout
                        val layoutParams2 = llPlayerNudge2.getLayoutParams()
                        val layoutParams3 = layoutParams2 as RelativeLayout.LayoutParams
                        layoutParams3.addRule(20)
                        val llPlayerNudge3 = videoPlayerActivity.getChildView(R.id.llPlayerNudge) as LinearLayout
                        llPlayerNudge3.setLayoutParams(layoutParams3)
                    }
                }
            }
            15 -> {
                val loginActivity = target as LoginMainActivity
                val loginMainActivity = loginActivity.getViewPager()
                // Moves the pager forward one page from its current page.
                loginMainActivity.setCurrentItem(loginMainActivity.getCurrentItem() + 1)
            }
            16 -> {
                val mainActivity = target as MainActivity
                val relativeLayout = mainActivity.findViewInLayout(R.id.nudgeBanner) as RelativeLayout
                // 8 is View.GONE, so the banner also gives up its layout space.
                relativeLayout.setVisibility(8)
            }
            17 -> {
                val fragment = target as AudioBookDetailsFragment
                // Reloads details from data the fragment already holds.
                fragment.loadDetails(fragment.detailsData)
            }
            18 -> {
                val shortsFragment = target as ShortsFragment
                // Clears the class-wide first-load flag, marks this fragment as moved, and pauses
                // item 0's player before anything scrolls.
                ShortsFragment.isFirstLoad = false
                shortsFragment.hasMovedToNext = true
                val list = shortsFragment.trackList
                // Reads index 0 before the emptiness check below; an empty list yields no player.
                val firstPlayer = list.getOrNull(0)?.data?.prePlayer
                if (firstPlayer != null) {
                    firstPlayer.pause()
                }
                // The flag-reset coroutine starts on the fragment's scope before the pager jumps
                // to position 1 and playback starts there.
                CoroutineLauncher.launch(shortsFragment.scope, null, ResetFlagSuspendLambda(shortsFragment, null), 3)
                val binding = shortsFragment.getBinding()
                val viewPager = binding.viewPager
                viewPager.scrollToPosition(1)
                ShortsFragment.playAtPosition(shortsFragment, 1, 5)
                // After playback moves, item 0 is paused again and item 1 is rewound to its start.
                // get(0) is reached only past the emptiness check.
                if (!list.isEmpty()) {
                    val currentPlayer = list.get(0).data.prePlayer
                    if (currentPlayer != null) {
                        currentPlayer.pause()
                    }
                    // Needs at least two items; a list with one item yields no next player.
                    val nextPlayer = list.getOrNull(1)?.data?.prePlayer
                    if (nextPlayer != null) {
                        nextPlayer.seekTo(0L)
                    }
                }
                // Only position 1 is rebound by the adapter.
                shortsFragment.getRvAdapter().notifyItemChanged(1)
            }
            19 -> {
                val repository = target as DataRepository
                repository.refresh()
            }
            20 -> {
                val authorizer = target as NetworkAuthorizer
                // Authorization runs later on the SDK's task handler as a job tagged
                // DEVICE_NETWORK_AUTHORIZATION, wrapping a ResetFlagRunnable with id 18.
                authorizer.sdkInstance.taskHandler.execute(
                    JobRunner("DEVICE_NETWORK_AUTHORIZATION", true, ResetFlagRunnable(authorizer, 18))
                )
            }
            21 -> {
                initializeSdk()
            }
            else -> {
                LogSessioniserExp.d(target as LogSessioniserExp)
            }
        }
    }

    /**
     * Holding InitializationManager.lock makes concurrent callers run one after another, and d_2.e
     * is read inside the lock. Config is loaded before InitializationManager.initialize, between
     * the start and done log messages.
     */
    private fun initializeSdk() {
        val app = target as Context
        synchronized(InitializationManager.lock) {
            if (!androidx.collection.d_2.e) {
                Logger.Companion.log(0, BackgroundTaskStartMessage.INSTANCE, 3)
                ConfigLoader.load(app)
                InitializationManager.initialize(app)
                Logger.Companion.log(0, BackgroundTaskDoneMessage.INSTANCE, 3)
            }
        }
    }
}
