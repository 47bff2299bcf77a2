/*
 * Multi-purpose callback whose two constructor values are read differently per entry point: an
 * activity and a boxed request time for subscription updates, an atomic reference and tag for
 * attaching a completer, a task and task state for chained media-session work, and two values for
 * listener dispatch. onChanged drives a progress bar from the resource status and, on success,
 * starts background work with the time elapsed since the request.
 */
package app.tasks2

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.async.ControllerRegistry
import app.async.MediaErrorHandler
import app.async.MediaSessionCallbackHelper
import app.async.MediaSessionState
import app.async.SessionTaskContinuation
import app.callbacks.PlayerListener
import app.concurrent.PendingResult
import app.concurrent.PendingResults
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherProvider
import app.futures.FutureAdapter
import app.media.ListenerRegistry
import app.media.PlaybackConstants
import app.payment.plan.SubscriptionStatusCoroutine
import app.player.PlaybackInfo
import player.PlayerController
import app.sdk.SdkTasks
import app.state.Resource
import app.util2.DateUtils2
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class PaymentConfirmationCallback(
    private val kind: Int,
    private val activity: Any?,
    private val requestTime: Any?
) : FutureAdapter.CompleterCallback<Any?>, ListenerRegistry.ResultListener<Any?>, MediaSessionCallbackHelper.ControllerTask,
    SdkTasks.Callback, Observer<Any?> {
    override fun onChanged(value: Any?) {
        val paymentConfirmationActivity = activity as PaymentConfirmationActivity
        // Ref.ObjectRef is a mutable box; its element holds the time the request was made, read
        // below once a successful response arrives.
        val currentTime = requestTime as Ref.ObjectRef<Date?>

        val resource = value as Resource<*>
        // Branches on the status ordinal, so the mapping follows the enum's declaration order: 0
        // hides the spinner and handles data, 1 hides it, 2 shows it.
        when (resource.status.ordinal) {
            0 -> {
                CommonUtils.log(
                    "getUserSubscriptionStatus",
                    "getUserSubscriptionStatus-socialLogin-isUserLogdIn-true"
                )
                (paymentConfirmationActivity.findCachedViewById(R.id.pb_progress) as ProgressBar)
                    .setVisibility(View.GONE)
                val data = resource.data as UserSubscriptionModel?
                if (data != null && data.success!!) {
                    // Example: request at 10:00:00.000 and now 10:00:02.500 give 2500 ms;
                    // converting milliseconds to milliseconds leaves the value unchanged, and abs
                    // keeps it non-negative. A null date on either side throws.
                    val diffMillis = java.lang.Math.abs(
                        TimeUnit.MILLISECONDS.toMillis(
                            DateUtils2.currentDate()?.time!! - currentTime.element?.time!!
                        )
                    )
                    // The subscription work runs on the background dispatcher, receiving the
                    // activity, the successful resource and the elapsed time.
                    CoroutineLauncher.launch(
                        CoroutineDispatchers.createScope(DispatcherProvider.background),
                        null,
                        { SubscriptionStatusCoroutine(paymentConfirmationActivity, resource as Resource<UserSubscriptionModel>, diffMillis).execute() },
                        3
                    )
                }
            }

            1 -> (paymentConfirmationActivity.findCachedViewById(R.id.pb_progress) as ProgressBar)
                .setVisibility(View.GONE)

            2 -> (paymentConfirmationActivity.findCachedViewById(R.id.pb_progress) as ProgressBar)
                .setVisibility(View.VISIBLE)
        }

    }

    override fun attachCompleter(completer: FutureAdapter.ResultHandle<Any?>): Any {
        val callback = activity as AtomicReference<Any>
        val tag = requestTime as String

        callback.set(completer)
        // Example: a tag of "player" returns "player-Surface".
        return "$tag-Surface"

    }

    override fun execute(
        mediaSourceState: MediaSessionState,
        event: ControllerRegistry.PlaybackEvent,
        state: Int
    ): PendingResult<*> {
        val task = activity as MediaSessionCallbackHelper.ControllerTask
        val playerState = requestTime as MediaSessionCallbackHelper.TaskState


        // Checked before the inner task runs, so a released session starts no new work; the error
        // code -100 is wrapped in an immediately completed result.
        if (mediaSourceState.isReleased()) {
            return PendingResults.immediate(MediaErrorHandler(-100))
        }
        // The inner task's pending result is chained with a continuation built from the same
        // session, event and task state.
        return PlaybackConstants.chainAsync(
            task.execute(mediaSourceState, event, state),
            SessionTaskContinuation(mediaSourceState, event, playerState)
        )
    }

    override fun invoke(values: Any?) {
        val secondArg = requestTime
        val firstArg = activity

        when (kind) {
            // Kind 1 reports reason 4 twice: first alone, then with the constructor's first value
            // as position options and its second as item options.
            1 -> {
                val itemOptions = secondArg as PlayerController.ItemOptions
                val positionOptions = firstArg as PlayerController.ItemOptions
                val listener = values as PlayerController.ItemListener
                listener.onReasonChanged(4)
                listener.onItemOptionsChanged(4, positionOptions, itemOptions)

            }

            2 -> {
                val listener = values as PlayerListener
                listener.onEventWithData(
                    firstArg as PlayerListener.ActionArgs?, secondArg as PlaybackInfo?
                )

            }

            3 -> {
                val listener = values as PlayerListener
                listener.onStateEvent()

            }

            else -> {
                val listener = values as PlayerListener
                listener.onUpdate()


            }
        }


    }
}
