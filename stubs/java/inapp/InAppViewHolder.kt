// Stands in for the MoEngage in-app module's view holder (in-app module, not served): the app and
// activity contexts it shows campaigns in and its SDK instance, whose task queue runs each
// campaign's job in turn. The in-app view engine itself is not rebuilt.
package inapp

import android.app.Activity
import android.content.Context

class InAppViewHolder(
    val context: Context,
    val activity: Activity,
    val appContext: Context,
    val sdkInstance: InAppSdkInstance,
)

/** The SDK instance as the in-app view holder sees it: its id and its task queue. */
class InAppSdkInstance(val instanceId: String) {
    val taskHandler = TaskHandler()

    class TaskHandler {
        val done = ArrayList<Runnable>()

        fun submit(task: Runnable) {
            task.run()
            done.add(task)
        }
    }
}
