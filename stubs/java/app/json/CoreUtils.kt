// Stands in for the MoEngage SDK's core utilities that the inbox calls (core module, not served):
// the SDK's context, an instance's account meta and a URL made safe to open.
package app.json

import android.content.Context
import account.AccountMeta
import com.ixtania.music.IxtaniaMusicApp
import model.SdkInstance

object CoreUtils {
    fun getSdkContext(sdkInstance: SdkInstance): Context = IxtaniaMusicApp.appContext

    fun getAccountMeta(sdkInstance: SdkInstance) = AccountMeta(sdkInstance.instanceMeta.instanceId)

    fun toSafeUrl(url: String): String = url.trim().replace(" ", "%20")
}
