package codeless

import android.app.Activity
import java.lang.ref.WeakReference

/** Watches an activity's views for codeless event setup; the activity is held weakly. */
class ViewObserver(activity: Activity) {
    @JvmField val activityRef = WeakReference(activity)
}
