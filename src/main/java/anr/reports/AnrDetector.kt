package anr.reports

import android.app.ActivityManager
import com.facebook.internal.instrument.anrreport.ANRDetector

/** The Facebook SDK's ANR check: an app-not-responding state of this process is kept as a report. */
object AnrDetector {
    fun check(activityManager: ActivityManager) {
        ANRDetector.checkProcessError(activityManager)
    }
}
