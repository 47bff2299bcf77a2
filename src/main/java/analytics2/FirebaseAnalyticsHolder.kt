/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's context under
 * double-checked locking, then returns that cached instance on later calls.
 */
package analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    @Volatile
    private var analytics: FirebaseAnalytics? = null

    private val lock = Any()

    fun getAnalytics() = analytics ?: synchronized(lock) {
        analytics ?: FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).also {
            analytics = it
        }
    }
}
