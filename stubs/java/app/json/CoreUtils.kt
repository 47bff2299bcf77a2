// Stands in for the MoEngage SDK's core utilities that the inbox and the initialisation logs call
// (core module, not served): the SDK's context, an instance's account meta, a URL made safe to
// open, whether this is the main thread, and the SDK's version (0: no MoEngage SDK is bundled);
// storage and API calls are on (the stand-in SDK is never turned off), and it keeps no SDK state to
// update; a push module's client is the default instance's.
package app.json

import android.content.Context
import android.os.Looper
import account.AccountMeta
import com.ixtania.music.IxtaniaMusicApp
import model.SdkInstance

object CoreUtils {
    fun getSdkContext(sdkInstance: SdkInstance): Context = IxtaniaMusicApp.appContext

    fun getAccountMeta(sdkInstance: SdkInstance) = AccountMeta(sdkInstance.instanceMeta.instanceId)

    fun toSafeUrl(url: String): String = url.trim().replace(" ", "%20")

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun getSdkVersion(): Int = 0

    /** The client of the SDK's default instance; null without one. */
    fun createSdkClient(context: Context): model.SdkClient? = sdk.core.SdkRegistry.defaultInstance?.let { model.SdkClient(it) }

    fun isStorageAndApiCallEnabled(sdkInstance: SdkInstance): Boolean = true

    fun updateSdkState(context: Context, sdkInstance: SdkInstance) {
    }
}
