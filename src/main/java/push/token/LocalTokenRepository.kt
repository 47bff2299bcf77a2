package push.token

import android.content.Context
import app.json.CoreUtils
import model.PushSettings
import model.SdkInstance
import sdk.core.ModuleRegistry
import sdk.core.StorageApiDisabledLog

/**
 * The [LocalTokenRepository] class is a base implementation of the [PushProvider] interface.
 * It provides methods to manage push token and its associated settings, and checks if storage is enabled.
 *
 * @property context The Android context, used for accessing application resources and services.
 * @property sdkInstance An instance of [SdkInstance], provides additional context for the SDK.
 *
 * Example usage:
 * ```
 * val tokenRepository = LocalTokenRepository(context, sdkInstance)
 * tokenRepository.setToken("token")
 * ```
 */
class LocalTokenRepository(private val context: Context, private val sdkInstance: SdkInstance) :
    PushProvider {
    /**
     * A true result also updates the SDK state as a side effect, so callers should not treat this
     * as a pure check.
     */
    override fun isEnabled(): Boolean {
        return if (CoreUtils.isStorageAndApiCallEnabled(sdkInstance)) {
            CoreUtils.updateSdkState(context, sdkInstance)
            true
        } else {
            // When storage or API calls are off, this logs the fact and reports the provider as
            // disabled.
            sdkInstance.logger.log(message = StorageApiDisabledLog.INSTANCE)
            false
        }
    }

    override fun getSettings(): PushSettings {
        return ModuleRegistry.getRepository(context, sdkInstance).getPushSettings()
    }

    override fun setToken(token: String) {
        ModuleRegistry.getRepository(context, sdkInstance).storePushToken(token)
    }

    override fun getToken(): String {
        // Only the token string of the stored token info is returned.
        return ModuleRegistry.getRepository(context, sdkInstance).getPushTokenInfo().token
    }
}
