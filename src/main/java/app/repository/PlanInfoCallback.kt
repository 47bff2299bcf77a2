/*
 * Turns the plan-info server response into a Resource posted to the tracker's planInfoLiveData:
 * parsed content with SUCCESS, or ERROR with a localized message when parsing fails. Array
 * responses post nothing.
 */
package app.repository

import android.content.Context
import com.google.gson.Gson
import com.ixtania.music.data.model.PlanInfoContentModel
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus

class PlanInfoCallback(
    private val viewModel: ContentEventTracker,
    private val context: Context
) : VolleyCallback {

    override fun onObjectResponse(responseJsonObject: JSONObject?) {
        try {
            // A null response becomes the text "null" through Kotlin's toString, which Gson parses
            // to null; the cast to a non-null type then throws, and the catch posts ERROR.
            val res = Gson().fromJson(
                responseJsonObject.toString(),
                PlanInfoContentModel::class.java
            ) as PlanInfoContentModel

            viewModel.planInfoLiveData.postValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    res,
                    null,
                    null,
                ),
            )

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.planInfoLiveData.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null,
                ),
            )

        }

    }

    /**
     * Has no body, so an array response leaves the LiveData at its last value.
     */
    override fun onArrayResponse(responseJsonArray: JSONArray) {

    }
}
