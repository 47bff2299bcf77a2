/*
 * Parses the plan page reply into a PlanPageDetailsModel and publishes it on the
 * PaymentViewModel's planPageDetails as SUCCESS, or as ERROR with a localized message if anything
 * in the block throws.
 */
package app.repository

import android.content.Context
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.PlanPageDetailsModel
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

class PlanPageCallback(
        private val viewModel: PaymentViewModel,
        private val context: Context
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        try {
            // Gson throws on a body that does not fit the model, which routes to the ERROR branch.
            val model =
                    Gson().fromJson(response.toString(), PlanPageDetailsModel::class.java) as PlanPageDetailsModel

            viewModel.planPageDetails.value = Resource(ResourceStatus.SUCCESS, model, null, null)


        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.planPageDetails.value = Resource(
                    ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null
            )
        }


    }

    /**
     * Array replies leave planPageDetails unchanged.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

}
