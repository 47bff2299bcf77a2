// Stands in for the MoEngage SDK's storage encryption (core module, not served): storage
// encryption is off, as the SDK's default is, so a stored text reads as it was written.
package storage2

import android.content.Context
import model.SdkInstance

object EncryptionUtils {
    fun decrypt(context: Context, sdkInstance: SdkInstance, text: String): String = text

    fun encrypt(context: Context, sdkInstance: SdkInstance, text: String): String = text
}
