package features

import com.facebook.FacebookSdk

/** Whether the user restricted what the Facebook SDK may send (its limit on event and data use). */
object SdkUtils {
    fun isRestricted(): Boolean = FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext())
}
