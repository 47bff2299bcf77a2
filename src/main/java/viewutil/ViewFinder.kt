package viewutil

import android.app.Activity
import android.view.View

/** Finds an activity's content root. */
object ViewFinder {
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
