package app.tasks

import android.view.View
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.myplay.activity.R

// The pages' steps the merged runnables post, under the names they call them by.

/** The tag the main screen's posted steps log under. */
val MainActivity.Companion.screenTag: String get() = logTag

/** Shows or hides the nudge banner laid over the main screen. */
fun MainActivity.updateOverlayState(visible: Boolean) {
    findViewById<View>(R.id.nudgeBanner)?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The subscription sheet's delayed step: it closes the sheet if it still shows. */
fun SubscriptionDialogBottomsheetFragment.Companion.handleDelayedTask(fragment: SubscriptionDialogBottomsheetFragment) {
    if (fragment.isAdded) fragment.dismissAllowingStateLoss()
}

/** The main screen's posted step: it runs the fragment transactions still pending. */
fun com.ixtania.music.ui.main.view.activity.MainActivity.Companion.runPendingTask(
    activity: com.ixtania.music.ui.main.view.activity.MainActivity
) {
    activity.supportFragmentManager.executePendingTransactions()
}
