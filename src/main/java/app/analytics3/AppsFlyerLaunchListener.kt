/*
 * Writes the result of an AppsFlyer launch request to the debug log under the AppsFlyerLib tag,
 * giving the error code and description when it fails.
 */
package app.analytics3

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ixtania.music.utils.CommonUtils

class AppsFlyerLaunchListener: AppsFlyerRequestListener {
    override fun onError(i: Int, errorDesc: String) {
        CommonUtils.logDebugMessage("AppsFlyerLib","Launch failed to be sent:\nError code: $i\nError description: $errorDesc")
    }

    override fun onSuccess() {
        CommonUtils.logDebugMessage("AppsFlyerLib","Launch sent successfully")
    }
}
