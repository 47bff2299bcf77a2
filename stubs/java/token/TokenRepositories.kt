// Stands in for the MoEngage FCM module's repository (not served): an instance's push settings.
// Registration by FCM is on, as the SDK's default is, and the instance is active (the stand-in SDK is
// never turned off).
package token

import android.content.Context
import model.SdkInstance

object TokenRepositories {
    fun repository(context: Context, sdkInstance: SdkInstance) = TokenRepository()

    class TokenRepository {
        fun config() = PushConfig(true)

        fun isActive() = true
    }

    class PushConfig(val enabled: Boolean)
}
