/*
 * Holds observable Resource results for products: the list, one product's details, categories, a
 * created order and the user's orders. products and productDetails share a model type but are
 * separate holders, so values set on one never reach observers of the other.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.CreateOrderModel;
import com.ixtania.music.data.model.ProductCategoryRespModel;
import com.ixtania.music.data.model.ProductRespModel;
import com.ixtania.music.data.model.UserOrdersModel;

public final class ProductViewModel {
    public final String tag = ProductViewModel.class.getSimpleName();
    public MutableLiveData<Resource<ProductRespModel>> products = new MutableLiveData<>();
    public MutableLiveData<Resource<ProductRespModel>> productDetails = new MutableLiveData<>();
    public MutableLiveData<Resource<ProductCategoryRespModel>> productCategories = new MutableLiveData<>();
    public MutableLiveData<Resource<CreateOrderModel>> createOrder;
    public MutableLiveData<Resource<UserOrdersModel>> userOrders;

    {
        new MutableLiveData<>();
        this.createOrder = new MutableLiveData<>();
        this.userOrders = new MutableLiveData<>();
    }
}
