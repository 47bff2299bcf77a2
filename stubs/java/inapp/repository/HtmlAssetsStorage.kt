// Stands in for the MoEngage SDK's in-app HTML asset store (in-app module, not served): each HTML
// campaign's assets sit in files/moengage/<app id>/html/<campaign id>; deleting removes the folders.
package inapp.repository

import android.content.Context
import model.SdkInstance
import java.io.File

class HtmlAssetsStorage(private val context: Context, private val sdkInstance: SdkInstance) {
    fun deleteHtmlAssets(campaignIds: Set<String>) {
        val root = File(context.filesDir, "moengage/${sdkInstance.instanceMeta.instanceId}/html")
        campaignIds.forEach { File(root, it).deleteRecursively() }
    }
}
