/*
 * Collects many unrelated callback and factory interfaces into one stateless class, and each
 * override acts alone on its own arguments. Several hand work on: the consumer callback dispatches
 * a player listener, the event callback queues a task on the event's queue, and the success
 * callback logs. The parser-factory overrides return this same instance, and their parser request
 * always yields a single container parser. The companion object holds small static helpers for
 * strings, maps, parcels and status names.
 */
package app.startup

import android.net.Uri
import android.os.Parcel
import android.util.Log
import android.view.View
import app.async.PlayerEvent
import app.async.PlayerEvents
import app.async.PlayerListener
import app.tasks.CallbackAdapter
import features.FeatureGate
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.a_2
import container.ContainerParser
import events.EventTask
import functions.Evaluator
import hooks.Hook
import lifecycle.LifecycleStage
import media.MediaParser
import media.MediaParserFactory
import reports.ReportTask
import sdk.FeatureFlags
import text.TextParser
import viewcompat.InsetsListener
import viewcompat.ViewInsets
import java.util.Collections
import java.util.HashMap

class AppStartupListener : Evaluator, LifecycleStage.Listener, MediaParserFactory, PlayerEvents.Listener,
    Hook, FeatureGate.Callback, androidx.core.util.Consumer<Any?>, SuccessContinuation<a_2.a_3, Any?>, InsetsListener,
    OnSuccessListener<Void> {

    override fun execute() {}

    /**
     * Casting fails for null or for any object that is not a PlayerListener.
     */
    override fun accept(p0: Any?) {
        (p0 as PlayerListener).dispatch()
    }

    /**
     * The argument is ignored, so chained factory calls return this same object and change
     * nothing.
     */
    override fun withTextParserFactory(p0: TextParser.Factory?): MediaParserFactory {
        return this
    }

    override fun reset() {
    }

    override fun onEvent(p0: PlayerEvent) {
        p0.eventQueue.post(26, EventTask(4))
    }

    /**
     * The URI and map are ignored, and each call builds a new one-element array.
     */
    override fun createParsers(p0: Uri?, p1: MutableMap<Any?, Any?>?): Array<MediaParser> {
        return createConverters()
    }

    override fun onSuccess(aVoid: Void?) {
        Log.d("SMSRetriever", "SMS Retriever started")
    }

    /**
     * Returns the default parsers.
     */
    fun createConverters(): kotlin.Array<MediaParser> {
        val factory: MediaParser =
            ContainerParser(32, TextParser.Factory.NONE)

        return arrayOf(factory)
    }

    override fun onCompleted(p0: Boolean) {
        // Both conditions must hold, so a false result or disabled flags registers none of the
        // three reporting callbacks.
        if (p0 && FeatureFlags.isEnabled()) {
            // Add crash reporting callback
            FeatureGate.check(CallbackAdapter(7),
                FeatureGate.Feature.CrashReport)

            // Add error reporting callback
            FeatureGate.check(ReportTask(4),
                FeatureGate.Feature.ErrorReport)

            // Add ANR (Application Not Responding) reporting callback
            FeatureGate.check(EventTask(10),
                FeatureGate.Feature.AnrReport)
        }
    }

    override fun evaluate(p0: Any?): Any? {
        // An empty list gives false, and a non-list argument fails the cast.
        return (p0 as List<*>).contains(true)
    }

    override fun withFlag(p0: Boolean): MediaParserFactory {
        return this
    }

    /**
     * Left, top and right padding are reset to 0, and the insets are returned as they came. For
     * example, a keyboard bottom of 800 and a navigation bottom of 48 give a bottom padding of
     * 800.
     */
    override fun onApplyInsets(p0: View, p1: ViewInsets): ViewInsets {
        // 8 is the keyboard, 2 the navigation bars; the larger bottom inset wins
        val imeInset = p1.getInsets(8)
        val navigationBarsInset = p1.getInsets(2)
        p0.setPadding(0,
            0,
            0,
            Math.max(imeInset.bottom, navigationBarsInset.bottom)
        )

        return p1
    }

    override fun then(p0: a_2.a_3?): Task<Any?> {
        // The input is ignored, and the task is already complete with a null result.
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun concat(s: String, i: Int, s1: String, i1: Int): String {
            // For example, ("a", 1, "b", 2) gives "a1b2".
            return StringBuilder(s).append(i).append(s1).append(i1).toString()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copying first keeps later changes to the passed map out of the read-only view.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun writeBoolean(parcel: Parcel, header: Int, value: Boolean?) {
            // The header is written first, then 1 for true or 0 for false.
            parcel.writeInt(header)
            parcel.writeInt(if (value!!) 1 else 0)
        }

        @JvmStatic
        fun throwNull(o: Any?) {
            // Throws whatever the argument is.
            throw NullPointerException()
        }

        @JvmStatic
        fun statusName(i: Int): String {
            if (i == 1) {
                return "OK"
            }
            if (i == 2) {
                return "TRANSIENT_ERROR"
            }
            if (i == 3) {
                return "FATAL_ERROR"
            }
            if (i == 4) {
                return "INVALID_PAYLOAD"
            }
            // Codes other than 1 to 4 return the text "null", not a null reference.
            return "null"
        }
    }
}
