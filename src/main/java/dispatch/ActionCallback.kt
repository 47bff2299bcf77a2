/*
 * Bundles many small callbacks into one class. Each interface method reads first and second, and
 * onChanged, accept, attachCompleter, invoke and execute branch on kind to decide what those
 * values hold. A creator must pair kind with the interface the instance is registered through, and
 * supply matching argument types, or the casts throw ClassCastException. onCompleted and applyTo
 * ignore kind. The branches cover content order status updates, a one-time feature start, track
 * selection overrides, future completers, player listener events, session commands, and controller
 * command and layout updates.
 */
package dispatch

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import androidx.activity.c0_2
import androidx.lifecycle.Observer
import bridge.CompletionForwarder
import camera.SurfaceHandle
import checks.Checks
import com.ixtania.music.data.model.ContentOrderStatusModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.utils.CommonUtils
import concurrent.ResultFuture
import features.FeatureCheck
import features.FeatureStarter
import futures.CallbackFutures
import java.util.concurrent.atomic.AtomicReference
import jobs.AsyncJob
import playback.PlaybackListener
import player.PlayerApi
import player.SelectionOverride
import player.SelectionParameters
import player.SurfaceSize
import player.TrackGroupInfo
import player.UserRating
import refs.ValueHolder
import app.state.Resource
import safety.CrashShield
import sdk.SdkCore
import sdk.UserSettings
import session.Controller
import session.ControllerBinder
import session.ControllerEvent
import session.ControllerImpl
import session.CustomCommand
import session.LayoutFilter
import session.PlayerWrapper
import session.Session
import session.SessionCommandSet
import session.SessionImpl
import session.SessionStub
import settings.AppSettings
import util.Equality
import util.ListenerList
import util.ValueConsumer

class ActionCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : CallbackFutures.Resolver, ListenerList.Event, ValueConsumer, ControllerBinder.Action, SessionStub.SessionTask, FeatureCheck.Callback, Observer<Any?> {
    override fun onChanged(o1: Any?) {
        when (kind) {
            12 -> {
                // Kind 12 updates the fragment's progress bar and maps the order's payment status
                // to a code for the listener. Every other kind delegates to the bottom sheet
                // handler.
                val fragment = first as BaseFragment
                val listener = second as BaseFragment.ContentOrderListener?
                val resource = o1 as Resource<*>
                // 0: loaded, 1: failed, 2: loading
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val contentOrderStatusModel = resource.data as ContentOrderStatusModel?

                        if (contentOrderStatusModel != null) {
                            // The listener gets a result only when success is true, a listener
                            // exists, the response is present and its payment status is not empty.
                            // Any missing piece ends the branch without a callback, even though
                            // the progress bar is already hidden.
                            if (contentOrderStatusModel.getSuccess()!!) {
                                if (listener != null) {
                                    if (contentOrderStatusModel.getData()?.getResponse() != null) {
                                        if (!TextUtils.isEmpty(
                                                contentOrderStatusModel.getData()
                                                    ?.getResponse()?.getPaymentStatus()
                                            )
                                        ) {
                                            val status =
                                                contentOrderStatusModel.getData()?.getResponse()
                                                    ?.getPaymentStatus()!!
                                            val isActive =
                                                contentOrderStatusModel.getData()?.getResponse()
                                                    ?.isContentActive()!!
                                            // Matching ignores case. Success gives 2 when the
                                            // content is active and 1 when it is not, pending
                                            // gives 5, in-process 3 and fail 4, and any other text
                                            // gives 1. For example, "SUCCESS" with inactive
                                            // content yields 1, the same code the failed branch
                                            // sends.
                                            val statusResult = when {
                                                status.equals(
                                                    "success",
                                                    ignoreCase = true
                                                ) -> if (isActive) 2 else 1
                                                status.equals(
                                                    "pending",
                                                    ignoreCase = true
                                                ) -> 5
                                                status.equals(
                                                    "in-process",
                                                    ignoreCase = true
                                                ) -> 3
                                                status.equals(
                                                    "fail",
                                                    ignoreCase = true
                                                ) -> 4
                                                else -> 1
                                            }
                                            CommonUtils.log(
                                                "contentOrder-2", "status:" +
                                                        statusResult + " getContentOrderStatus: Thread:" + Thread.currentThread().name
                                            )
                                            listener.onContentOrderStatus(statusResult)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        fragment.setProgressBarVisible(false)
                        // A failed load always reports code 1, and a null listener is simply
                        // skipped.
                        listener?.onContentOrderStatus(1)
                    }
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }
            else -> {
                SubscriptionBottomSheetShorts.handleContentOrderStatus(
                    first as SubscriptionBottomSheetShorts,
                    second as ValueHolder,
                    o1 as Resource<*>,
                )
            }
        }
    }

    override fun onCompleted() {
        // Ignores kind: the first argument is read as the app settings and the second as the app
        // id, and either may be null.
        val settings = first as AppSettings?
        val appId = second as String?
        if (!CrashShield.isDisabled(FeatureStarter::class.java)) {
            // Each guarded block is skipped when CrashShield reports its class or instance
            // disabled. Any throwable inside goes to CrashShield.handle for that same target
            // instead of propagating.
            try {
                // Starts false, so a disabled UserSettings guard, or a throw while loading, leaves
                // the feature off even when the app settings allow it.
                var settingEnabled = false
                val featureAllowed = settings != null && settings.featureEnabled
                if (!CrashShield.isDisabled(UserSettings::class.java)) {
                    try {
                        UserSettings.instance.ensureLoaded()
                        settingEnabled = UserSettings.autoLogSetting.isEnabled()
                    } catch (e: Throwable) {
                        CrashShield.handle(UserSettings::class.java, e)
                    }
                }
                // Starts the feature once, when both the app settings and the user setting allow it
                if (featureAllowed && settingEnabled) {
                    val starter = FeatureStarter.instance
                    if (!CrashShield.isDisabled(starter)) {
                        try {
                            // The flag is set before the task is submitted, so a later call sees
                            // it and submits nothing more. It stays set even if execute throws.
                            if (!FeatureStarter.started) {
                                FeatureStarter.started = true
                                SdkCore.executor().execute(c0_2(appId, 10))
                            }
                        } catch (e: Throwable) {
                            CrashShield.handle(starter, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handle(FeatureStarter::class.java, e)
            }
        }
    }

    override fun accept(state: Any?) {
        when (kind) {
            5 -> {
                val player = first as ControllerImpl
                val listener = state as Controller.Listener
                // The controller is fetched before the listener is notified, and its returned
                // value is not used.
                player.controller()
                listener.onControllerEvent()
            }
            else -> {
                val session = first as SessionStub
                var parameters = second as SelectionParameters
                val wrapper = state as PlayerWrapper
                // With no overrides, the parameters pass through unchanged. Otherwise each
                // override is rebuilt against the session's current track groups.
                if (!parameters.overrides.isEmpty()) {
                    val builder = parameters.buildUpon().clearOverrides()
                    val iterator = parameters.overrides.i_4().i_4()
                    while (iterator.hasNext()) {
                        val selectionOverride = iterator.next() as SelectionOverride
                        // An override is rebased onto the current group only when the session
                        // knows a group with the same id and the same track type, keeping its
                        // track indices. Otherwise the original override is kept, so a group whose
                        // type changed keeps its old override.
                        val group = selectionOverride.group
                        val current = session.playerInfo.trackGroupsById[group.id] as TrackGroupInfo?
                        if (current != null && selectionOverride.group.trackType == current.trackType) {
                            builder.addOverride(SelectionOverride(current, selectionOverride.trackIndices))
                        } else {
                            builder.addOverride(selectionOverride)
                        }
                    }
                    // The builder started with its overrides cleared, so the rebuilt set replaces
                    // the old one rather than adding to it.
                    parameters = builder.build()
                }
                wrapper.setSelectionParameters(parameters)
            }
        }
    }

    /**
     * Kind 1 stores the completer in the AtomicReference for later use and returns a label built
     * from the request's hash code. Any other kind completes through a forwarder when the job
     * finishes and returns the second argument unchanged.
     */
    override fun attachCompleter(completer: CallbackFutures.Completer): Any? {
        val completionMarker = second
        return when (kind) {
            1 -> {
                val request = first as SurfaceHandle
                val surfaceToReleaseResponseListener = completionMarker as AtomicReference<Any?>
                surfaceToReleaseResponseListener.set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            else -> {
                val job = first as AsyncJob
                job.onCompletion(CompletionForwarder(completer, job))
                completionMarker
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val oldPosition = first as PlayerApi.Position
                val newPosition = second as PlayerApi.Position
                val listener = p1 as PlayerApi.Listener
                // The listener hears of the discontinuity first and is then given the old and new
                // positions, with the value 1 passed to both calls.
                listener.onDiscontinuity(1)
                listener.onPositionDiscontinuity(1, oldPosition, newPosition)
            }
            3 -> {
                (p1 as PlaybackListener).onStateReset()
            }
            else -> {
                val eventTime = first as PlaybackListener.EventTime
                val surfaceSize = second as SurfaceSize
                (p1 as PlaybackListener).onSurfaceSizeChanged(eventTime, surfaceSize)
            }
        }
    }

    override fun execute(impl: SessionImpl, controller: Session.ControllerEntry, sequence: Int): ResultFuture<*> {
        return when (kind) {
            7 -> {
                val mediaId = first as String
                val rating = second as UserRating
                // Kind 7 resolves the controller before calling the rating callback. Any other
                // kind dispatches the custom command with its bundle. The sequence number is
                // unused in both cases.
                val resolved = impl.resolveController(controller)
                val future = impl.callback.setRating(impl.session, resolved, mediaId, rating)
                // A null future from the rating callback fails here with the given message instead
                // of being returned.
                Checks.checkNotNull(future, "Callback.onSetRating must return non-null future")
                future
            }
            else -> {
                val command = first as CustomCommand
                val args = second as Bundle
                impl.dispatchCommand(args, controller, command)
            }
        }
    }

    override fun applyTo(controller: ControllerImpl) {
        val newSource = first as SessionCommandSet
        val oldPeriods = second as PlayerApi.Commands
        // A disconnected controller ignores the update entirely. When neither command set differs
        // from the stored one, nothing is assigned or announced.
        if (controller.isConnected()) {
            val rebuildWindows = !Equality.areEqual(controller.sessionPlayerCommands, oldPeriods)
            val recreateWindows = !Equality.areEqual(controller.sessionCommands, newSource)
            if (rebuildWindows || recreateWindows) {
                controller.sessionCommands = newSource
                var rebuiltWindowPeriods = false
                // Available commands are the intersection of the new player commands with the
                // controller's own. For example, if that intersection equals the previous one,
                // only the stored session player commands change and no event is sent for them.
                if (rebuildWindows) {
                    controller.sessionPlayerCommands = oldPeriods
                    val previousWindowsFrozen = controller.availableCommands
                    controller.availableCommands = ControllerImpl.intersectCommands(oldPeriods, controller.playerCommands)
                    rebuiltWindowPeriods = !Equality.areEqual(
                        controller.availableCommands,
                        previousWindowsFrozen
                    )
                }
                var recreatedFrozen = false
                // The layout filter reads availableCommands, so it must run after the
                // recomputation above. It reruns when either the session commands or the available
                // commands changed.
                if (recreateWindows || rebuiltWindowPeriods) {
                    val previousFrozenState = controller.filteredLayout
                    controller.filteredLayout = LayoutFilter.filter(controller.customLayout, newSource, controller.availableCommands)
                    recreatedFrozen = !controller.filteredLayout.equals(previousFrozenState)
                }
                // Notifications run only after all three fields are updated, so listeners read the
                // new values. Each notification fires only for what actually changed.
                if (rebuiltWindowPeriods) {
                    controller.listeners.sendEvent(13, ControllerEvent(controller, 2))
                }
                if (recreateWindows) {
                    val adapter = controller.controller()
                    // The state check throws unless the calling thread's looper is the adapter's
                    // looper, so these callbacks must be delivered on that thread.
                    Checks.checkState(Looper.myLooper() == adapter.looper())
                    controller.controller()
                    adapter.callback.onCommandsChanged()
                }
                if (recreatedFrozen) {
                    val adapter = controller.controller()
                    Checks.checkState(Looper.myLooper() == adapter.looper())
                    controller.controller()
                    adapter.callback.onLayoutChanged()
                }
            }
        }
    }
}
