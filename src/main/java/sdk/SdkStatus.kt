package sdk

import com.facebook.FacebookSdk

/** Whether the Facebook SDK has been initialised. */
object SdkStatus {
    fun isReady(): Boolean = FacebookSdk.isInitialized()
}
