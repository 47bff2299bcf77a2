// Stands in for the MoEngage FCM module's token handler (not served): keeps the push token the
// token fetch hands it (the SDK would register it with its server), and clears it when the fetch
// gave none.
package token

import android.content.Context

object TokenHandler {
    /** The SDK instance whose token this is: the program's one instance. */
    val sdkInstance: model.SdkInstance
        get() = sdk.core.SdkRegistry.defaultInstance!!

    /** Registers a refreshed token (the SDK would send it to its server): it is kept as the current one. */
    @JvmStatic
    fun register(context: Context, token: String, registeredBy: String) {
        onTokenAvailable(context, token)
        logging.Logger.log(0, null) { "FCM_TokenHandler register() : token registered by $registeredBy" }
    }

    private const val PREFS = "moengage_push"
    private const val KEY = "fcm_token"

    @JvmStatic
    fun onTokenAvailable(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, token).apply()
    }

    @JvmStatic
    fun onTokenUnavailable(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }
}

object TokenTaskFailedLog : () -> String {
    override fun invoke() = "FCM_TokenHandler onComplete() : Task<InstanceIdResult> failed."
}

object TokenFetchErrorLog : () -> String {
    override fun invoke() = "FCM_TokenHandler onComplete() : failed to fetch the token"
}
