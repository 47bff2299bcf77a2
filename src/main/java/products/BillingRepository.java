/*
 * Finds product info by id and exposes the billing connection state as LiveData.
 */
package products;

import androidx.lifecycle.LiveData;

import store.ProductInfo;

public interface BillingRepository {
    ProductInfo findProduct(String id);
    LiveData<Boolean> connectionState();

}
