/*
 * Starts the smart-collections fetch by recording the request time and marking productCategories
 * LOADING. It then passes the URL to the ApiClient with a ProductCategoryCallback that posts the
 * result.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.constants.AppConstants
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

/**
 * Requests the smart collection categories and posts the result to [ProductViewModel.productCategories].
 */
suspend fun getProductCategoryList(viewModel: ProductViewModel, context: Context) {
    val finalUrl = AppConstants.PRODUCT_BASE_URL + "smart_collections"
    // This time is taken before the request is sent, so the callback's response_time covers the
    // whole round trip.
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.productCategories.postValue(
        Resource(ResourceStatus.LOADING, null, null, null),
    )
    val apiClient = ApiClient.getInstance(context)
    apiClient?.fetchFilteredUrl(
        finalUrl,
        JSONObject(),
        ProductCategoryCallback(viewModel, requestTime, context, finalUrl)
    )
}
