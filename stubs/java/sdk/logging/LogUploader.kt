// Stands in for the MoEngage SDK's remote-log uploader (not served): the context and instance whose
// logs it saves.
package sdk.logging

import android.content.Context
import model.SdkInstance

class LogUploader(val context: Context, val sdkInstance: SdkInstance)
