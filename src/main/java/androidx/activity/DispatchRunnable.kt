/*
 * Runs one of three deferred dispatches chosen by type, using index and input as each branch
 * needs: it delivers a synchronous activity result, calls H and then a on a target, or hands index
 * and a string to a static helper.
 */
package androidx.activity

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import `in`.dortarix.hypersdk.core.DuiInterface

class DispatchRunnable(@JvmField val `object`: Any, @JvmField val index: Int, @JvmField val type: Int, @JvmField val input: Any?) : Runnable {

    /**
     * Builds a type 1 runnable with target stored as input.
     */
    constructor(request: w3.e_2.a_2, target: w3.e_2, index: Int) : this(request, index, 1, target)
    
    override fun run() {
        when (type) {
            0 -> {
                val obj = `object` as ActivityResultRegistry
                val pair = input as ActivityResultContract.SynchronousResult<*>
                val result = pair.value
                val activityKey = obj.rcToKey[index]
                // An unknown request code has no key, so the result is dropped.
                if (activityKey != null) {
                    val holder = obj.keyToCallback[activityKey]
                    // With no callback registered, the parsed value goes into parsedPendingResults
                    // and any raw pending result for the key is removed, so only the parsed value
                    // is kept.
                    if (holder?.callback == null) {
                        obj.pendingResults.remove(activityKey)
                        obj.parsedPendingResults[activityKey] = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = holder.callback as ActivityResultCallback<Any?>
                        // The result is delivered only if the key was marked launched. Removing
                        // the key means a second result for the same launch is ignored.
                        if (obj.launchedKeys.remove(activityKey)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            1 -> {
                val obj = `object` as w3.e_2.a_2
                val target = input as w3.e_2
                val key = obj.a
                target.H()
                target.a(key, obj.b, index)
            }
            else -> {
                val `class` = `object` as DuiInterface
                DuiInterface.k(`class`, index, input as String?)
            }
        }
    }
}
