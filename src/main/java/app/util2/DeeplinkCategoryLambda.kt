/*
 * Reads the deeplink_category_list remote-config string, parses it into a JSON object, nests it
 * under that same key in a new wrapper, and lets Gson map the wrapper onto DeeplinkCategoryModel.
 * Any exception is logged, and the default empty model is returned.
 */
package app.util2

import android.text.TextUtils
import app.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixtania.music.data.model.DeeplinkCategoryModel
import com.ixtania.music.utils.CommonUtils

class DeeplinkCategoryLambda() {
    fun load(): DeeplinkCategoryModel {
        var deeplinkCategoryModel = DeeplinkCategoryModel()
        try {
            val deeplinkCategoryObject: JsonObject? = RemoteConfig.getInstance().let { remoteConfig ->
                return@let remoteConfig.getString("deeplink_category_list")
            }.let { deeplinkObject ->
                return@let CommonUtils.parseJsonObject(deeplinkObject)
            }
            val jsonObject = JsonObject().apply {
                // A null parse result is stored as JSON null, so Gson then leaves that model field
                // null.
                add("deeplink_category_list", deeplinkCategoryObject)
            }
            if (TextUtils.isEmpty(jsonObject.toString()).not()) {
                deeplinkCategoryModel = Gson().fromJson(
                    jsonObject,
                    DeeplinkCategoryModel::class.java
                )
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage(
                "FConfigObject", e.toString()
            )
        }
        return deeplinkCategoryModel
    }
}
