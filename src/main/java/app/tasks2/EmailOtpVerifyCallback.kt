/*
 * One class serves several callback interfaces, and what target and payload mean depends on which
 * entry point is called and, for invoke, on kind. attachCompleter stores the completer in an
 * atomic reference and returns a tag, onChanged forwards to a new observer built for an activity,
 * invoke dispatches a player event to a listener, and onComplete passes the task to a static
 * helper.
 */
package app.tasks2

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.callbacks.PlayerListener
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherProvider
import app.futures.FutureAdapter
import app.media.ListenerRegistry
import app.state.Resource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.h_2
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.EmailOtpVerifyObserver
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

class EmailOtpVerifyCallback(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : FutureAdapter.CompleterCallback<Any?>, ListenerRegistry.ResultListener<Any?>, OnCompleteListener<Any?>,
    Observer<Any?> {
    override fun attachCompleter(completer: FutureAdapter.ResultHandle<Any?>): Any {
        // Here target must be an AtomicReference and payload a String; other values fail with
        // ClassCastException.
        val callback = target as AtomicReference<Any>
        val tag = payload as String

        callback.set(completer)
        // Example: a payload of "otp" returns "otp-cancellation".
        return "$tag-cancellation"
    }

    /**
     * A new observer is built for every change, so it keeps no state between calls.
     */
    override fun onChanged(value: Any?) =
        EmailOtpVerifyObserver(target as EmailOTPVarifyActivity, payload as String).onChanged(value)

    override fun invoke(values: Any?) {
        when (kind) {
            // Kind 1 passes both constructor values to the listener; every other kind ignores them
            // and sends a plain event.
            1 -> {
                val eventArgs = target as PlayerListener.ActionArgs
                val payLoad = payload as String
                val listener = values as PlayerListener
                listener.onEventWithName(eventArgs, payLoad)


            }

            else -> {
                val listener = values as PlayerListener
                listener.onSimpleEvent()
            }
        }

    }

    override fun onComplete(task: Task<Any?>) {
        h_2.a(
            target as h_2,
            payload as Intent,
            task
        )

    }
}
