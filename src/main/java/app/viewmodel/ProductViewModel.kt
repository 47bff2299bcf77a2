package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.UserOrdersModel
import app.repository.ProductDetailsContinuation
import app.repository.ProductViewModel as ProductRepository
import app.repository.UserOrdersFetch
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for Product-related operations.
 * Uses coroutines to fetch product data.
 */
class ProductViewModel : ViewModel() {

    /**
     * Fetches product details by product ID.
     *
     * @param context Context
     * @param productId Product ID to fetch
     * @return LiveData for product response
     */
    fun fetchProduct(
        context: Context, productId: String
    ): MutableLiveData<Resource<ProductRespModel>> {
        // Fresh repository per call; each returned LiveData reflects only this product fetch.
        val viewModel = ProductRepository()
        // Runs on an unscoped IO coroutine, not cancelled when this ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch(
            block = ProductDetailsContinuation(productId, viewModel, context)
        )
        return viewModel.productDetails
    }

    /**
     * Fetches user orders.
     *
     * @param context Context
     * @return LiveData for user orders response
     */
    fun fetchUserOrders(context: Context): MutableLiveData<Resource<UserOrdersModel>> {
        // A separate repository instance from fetchProduct, so orders and products never share
        // state.
        val viewModel = ProductRepository()
        CoroutineScope(Dispatchers.IO).launch(
            block = UserOrdersFetch(viewModel, context)
        )
        return viewModel.userOrders
    }
}
