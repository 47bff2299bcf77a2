/*
 * Runs one of two deferred steps, with the type fixed by the public constructor used. Type 0
 * reports a failed intent-sender launch to an ActivityResultRegistry, and type 1 applies a
 * typeface and style to a text view.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultRegistry

class UiRunnable private constructor(@JvmField val type: Int, @JvmField val v: Int, @JvmField val viewHolder: Any, @JvmField val objRef: Any?) : Runnable {

    constructor(view: View, typeface: Typeface?, v: Int) : this(1, v, view, typeface)

    constructor(registry: ActivityResultRegistry, requestCode: Int, exception: IntentSender.SendIntentException) : this(0, requestCode, registry, exception)

    override fun run() {
        when (type) {
            0 -> {
                val obj = viewHolder as ActivityResultRegistry
                val callback = objRef as IntentSender.SendIntentException
                // The request code gets RESULT_CANCELED with an intent-sender-request intent
                // carrying the SendIntentException under its extra.
                obj.dispatchResult(v, Activity.RESULT_CANCELED, 
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", callback))
            }
            else -> {
                val v = viewHolder as View
                // The view must be a TextView or this throws ClassCastException. The field v is
                // passed as the style, and a null typeface is passed through unchanged.
                v as TextView
                val f = objRef as Typeface?
                v.setTypeface(f, this.v)
            }
        }
    }
}
