/*
 * Gathers several small callback implementations into one class, whose untyped target and argument
 * fields are cast differently by each interface method, so an instance only works for the
 * interface its creator meant it for. onChanged drives a profile screen's social-login flow from a
 * Resource's status: it toggles progress views, sends login analytics and launches follow-up
 * coroutines. The other methods complete a TaskCompletionSource, record dropped events, route
 * download results, forward player item transitions and chain a task continuation.
 */
package app.async

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.analytics.event.LoginErrorEvent
import app.analytics.event.LoginSuccessEvent
import app.analytics2.EventManager
import app.callbacks.TaskBridge
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherRegistry
import app.dispatch.MultiCallback
import app.executors.InlineExecutor
import app.fetch.DownloadCallback
import app.fetcherrors.FetchError
import app.guard.SyncGuard
import app.hooks.CompletionHook
import app.player.PlayableItem
import app.player.PlayerEvents
import app.playerutil.ListenerGroup
import app.playerutil.ValueConsumer
import app.state.Resource
import app.taskresult.TaskValue
import app.transport.DroppedEvent
import app.uithread.DispatcherHolder
import app.upload.EventUploader
import app.util2.EmailLoginCoroutine
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.ProfileSocialLoginCoroutine
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * A wrong pairing of target or argument with the interface method called only shows up as a
 * ClassCastException when that method runs.
 */
class CallbackAdapter(val target: Any?, val argument: Any?) : ListenerGroup.ResultListener, ValueConsumer,
    TaskBridge.FailureListener, SyncGuard.TaskListener, CompletionHook, Continuation<Any, Any>, DownloadCallback,
    Observer<Any?> {

    override fun onChanged(o: Any?) {
        val fragment = target as ProfileFragment
        val p = argument as String
        o as Resource<*>

        // The branch depends on the enum's ordinal, not its constants, so reordering that enum
        // changes the behaviour. 0 reads data, 1 reads message, 2 only shows the progress view,
        // and any other ordinal does nothing.
        when (o.status.ordinal) {
            0 -> {
                fragment.`_$_findCachedViewById`(R.id.progress)?.visibility = View.GONE

                // A null data payload ends the branch once the progress view is hidden, with no
                // analytics and no coroutines.
                val b2 = o.data as SocialLoginRespModel?

                b2?.let {
                    (fragment.`_$_findCachedViewById`(R.id.profileProgress) as ProgressBar).
                    visibility = View.VISIBLE
                    fragment.loginView?.isEnabled = false

                    // Only a newUser equal to "true", ignoring case, counts as new. For example,
                    // "TRUE" launches the email coroutine, while null, "" or "false" take the else
                    // path and send a success event.
                    if ((b2.result?.data?.newUser != null && !TextUtils.isEmpty(
                            b2.result?.data?.newUser)) && b2.result!!.data!!.newUser.equals("true", true)) {
                        // The new-user path launches EmailLoginCoroutine with p on the background
                        // dispatcher scope instead of sending a success event.
                        CoroutineLauncher.launch(
                            CoroutineDispatchers.scope(DispatcherRegistry.background), null,
                            EmailLoginCoroutine(p, false, null), 3)
                    } else {
                        HashMap<String, String>()
                            .apply { this["method"] = p }.also {
                                android.support.v4.media.session.e_2.j("Success", it, CommonUtils, "LOGIN")

                                // EventManager is created lazily here when no instance exists yet.
                                if (EventManager.instance == null) EventManager.instance = EventManager()
                                EventManager.instance!!.sendEvent(LoginSuccessEvent(it))

                            }
                    }

                    CommonUtils.logDebugMessage("TAG", "socialLoginRespObserver:: ${o.data}")

                    // This map is built for every non-null response, new user or not. It carries
                    // "Profile" as the source and p as the method.
                    HashMap<String, String>()
                        .apply {
                            this["log_in_source"] = "Profile"
                            this["log_in_method"] = "" + p
                        }.also {
                            if (EventManager.instance == null) EventManager.instance = EventManager()
                            com.google.android.gms.measurement.internal.b_2.g(EventManager.instance,
                                "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager",
                                it)
                        }

                    // ProfileSocialLoginCoroutine is launched on DispatcherHolder's dispatcher for
                    // every non-null response, after the new-user branch has run.
                    CoroutineLauncher.launch(
                        CoroutineDispatchers.scope(DispatcherHolder.dispatcher), null,
                        ProfileSocialLoginCoroutine(fragment, null), 3)
                }
            }

            1 -> {
                fragment.`_$_findCachedViewById`(R.id.progress)?.visibility = View.GONE
                // message serves as the toast text and as the Error Type value. A null message is
                // shown as "null" by toString, and the !! below then throws before the error event
                // is sent.
                o.message.apply {
                    CommonUtils.showMessageToast(
                        fragment.requireContext(), MessageModel(this.toString(),
                            MessageType.NEUTRAL, true), "ProfileFragment",
                        "callSocialLogin")

                    val map: MutableMap<String, String> = HashMap()
                    map["Error Type"] = this!!
                    map["Source"] = fragment.loginSource
                    CommonUtils.logDebugMessage("LOGIN", "Success$map")

                    if (EventManager.instance == null) EventManager.instance = EventManager()
                    EventManager.instance!!.sendEvent(LoginErrorEvent(map))
                }
            }

            2 -> fragment.`_$_findCachedViewById`(R.id.progress)?.visibility = View.VISIBLE
        }
    }

    override fun accept(t: Any?) {
        val b = target as ControllerState
        val entry = t as ControllerRegistry.Entry

        // The controller state is flushed before the entry is released.
        b.flush()
        entry.release()
    }

    /**
     * The trySet calls leave an already completed source untouched instead of throwing, so only
     * the first completion counts. A null exception is treated as success, with argument as the
     * result, which may itself be null.
     */
    override fun onTaskFailure(exception: Exception?) {
        val t = target as TaskCompletionSource<Any>
        val value = argument as TaskValue?

        if (exception != null) t.trySetException(exception)
        else t.trySetResult(value)
    }

    override fun execute(): Any? {
        val trackerId = target as EventUploader

        val m = argument as MutableMap<String, Int>

        // Each entry is recorded as dropped with reason INVALID_PAYLOD, using the value widened to
        // Long and the key as the message name. An empty map records nothing, and the method
        // returns null in every case.
        m.forEach { (messageName, id) ->
            trackerId.store.recordDropped(id.toLong(), DroppedEvent.Reason.INVALID_PAYLOD, messageName)
        }

        return null
    }

    override fun onDownloadsLoaded(downloads: Any) {
        val list1 = target as DownloadCallback?
        val list2 = argument as DownloadCallback?

        downloads as List<*>

        // A non-empty list reaches target as a Set, which removes duplicates; for example, [a, a,
        // b] arrives as {a, b}. An empty list sends REQUEST_DOES_NOT_EXIST to argument instead. A
        // null callback on the chosen side means nothing is delivered.
        if (downloads.isNotEmpty()) list1?.onDownloadsLoaded(downloads.toSet())
        else list2?.onDownloadsLoaded(FetchError.REQUEST_DOES_NOT_EXIST)
    }

    /**
     * The item and reason are fixed in the adapter while the listener varies per call, so every
     * listener it is invoked with receives the same transition.
     */
    override fun invoke(listener: Any?) {
        val item = target as PlayableItem?
        val reason = argument as Int?

        (listener as PlayerEvents.Listener).onItemTransition(reason, item)
    }

    override fun then(it: Task<Any>): Any {
        val context = target as Context
        val intent = argument as Intent

        com.google.firebase.messaging.j_2.c.let { metricSource ->
            return if (PlatformVersion.isAtLeastO() && it.result as Int == 402) {
                com.google.firebase.messaging.j_2.a(context, intent).
                continueWith(InlineExecutor(2), MultiCallback(9))
            } else it
        }
    }
}
