package app.repository

import android.content.Context
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Posts an OTP check (request: the address, the code) to the OTP service and publishes the
 * answer through baseLiveData2: SUCCESS when the service accepts the code, else ERROR with its
 * message.
 */
suspend fun UserRepository.requestOtpVerification(context: Context, url: String, request: String) {
    CommonUtils.logDebugMessage(tag, "url:$url")
    baseLiveData2.postValue(Resource(ResourceStatus.LOADING))
    ApiClient.getInstance(context)?.postWithVariant(url, JSONObject(request), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            val model = try {
                Gson().fromJson(response.toString(), BaseRespModel::class.java)
            } catch (e: Exception) {
                null
            }
            if (model?.result == true) {
                baseLiveData2.postValue(Resource(ResourceStatus.SUCCESS, model))
            } else {
                val message = model?.message ?: context.getString(R.string.discover_str_2)
                baseLiveData2.postValue(Resource(ResourceStatus.ERROR, errMsg = message))
            }
        }

        override fun onArrayResponse(response: JSONArray?) {
        }
    })
}
