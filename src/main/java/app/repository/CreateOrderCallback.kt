/*
 * Parses the create-order response into a CreateOrderModel with Gson and publishes it as a SUCCESS
 * Resource on the view model's createOrder LiveData. Any exception thrown while parsing or
 * publishing is printed, and the error string and createOrder are then passed to n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.CreateOrderModel
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import androidx.lifecycle.MutableLiveData

class CreateOrderCallback(
    private val viewModel: ProductViewModel,
    private val context: Context
) : VolleyCallback {

    /**
     * Array responses are ignored and leave createOrder unchanged.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

    override fun onObjectResponse(response: JSONObject) {
        if (viewModel.createOrder == null)
            viewModel.createOrder = MutableLiveData()
        try {
            val model = Gson().fromJson(response.toString(), CreateOrderModel::class.java) as CreateOrderModel
            viewModel.createOrder.value = Resource(ResourceStatus.SUCCESS, model)
        } catch (e: Exception) {
            e.printStackTrace()
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, viewModel.createOrder)
        }
    }
}
