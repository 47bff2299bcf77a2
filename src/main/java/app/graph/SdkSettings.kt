package app.graph

import com.facebook.FacebookSdk

/** The Facebook SDK's settings: the app's id. */
object SdkSettings {
    @JvmStatic
    fun getAppId(): String = FacebookSdk.getApplicationId()
}
