/*
 * Builds a create-order request from stored user details, the product ids and the points, adding a
 * billing address for physical products. It wraps these as {"line_items": {...}}, sets createOrder
 * to LOADING and posts the request with a CreateOrderCallback, which later replaces that state.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.ShippingDetailModel
import com.ixtania.music.utils.CommonUtils
import org.json.JSONArray
import org.json.JSONObject

suspend fun createOrderCoroutine(
    productId: JSONArray,
    points: Int,
    model: ShippingDetailModel,
    viewModel: ProductViewModel,
    context: Context
) {
    // This single object carries every order field and becomes the value of line_items below.
    val lineItem = JSONObject()

    lineItem.put("user_id", SharedPrefHelper.getInstance().userId)
    lineItem.put("uid", SharedPrefHelper.getInstance().uid)
    lineItem.put("productId", productId)
    lineItem.put("platformCode", "IxtaniaMusic")
    lineItem.put("email", SharedPrefHelper.getInstance().email)
    lineItem.put("phone", SharedPrefHelper.getInstance().phone)
    lineItem.put("points", points)

    // Billing fields are sent only for physical products; otherwise billing_address is absent. The
    // name is firstName + " " + lastName, so "A" and "B" give "A B".
    if (model.isPhisicalProduct) {
        val billingAddress = JSONObject()
        billingAddress.put("first_name", model.firstName)
        billingAddress.put("last_name", model.lastName)
        billingAddress.put("name", model.firstName + " " + model.lastName)
        billingAddress.put("phone", model.mobile)
        billingAddress.put("zip", model.pincode)
        billingAddress.put("address1", model.address1)
        billingAddress.put("address2", model.address2)
        billingAddress.put("city", model.city)
        billingAddress.put("province", model.state)
        billingAddress.put("province_code", "")
        billingAddress.put("country", "")
        billingAddress.put("country_code", AdUnitProvider.countryCode)
        billingAddress.put("company", "")
        billingAddress.put("latitude", "")
        billingAddress.put("longitude", "")
        lineItem.put("billing_address", billingAddress)
    }

    val jsonObject = JSONObject()
    jsonObject.put("line_items", lineItem)
    CommonUtils.logDebugMessage(
        viewModel.tag,
        "createOrder: request:" + jsonObject
    )

    // LOADING is set before sending so observers see it before the callback's result. Because
    // value is assigned directly, this has to run on the main thread.
    viewModel.createOrder.value = Resource(ResourceStatus.LOADING)

    val apiClient = ApiClient.getInstance(context)
    // If no ApiClient instance is returned, nothing is sent and createOrder stays LOADING.
    if (apiClient != null) {
        apiClient.postWithVariant(
            AppConstants.createOrderUrl,
            jsonObject,
            CreateOrderCallback(viewModel, context)
        )
    }
}
