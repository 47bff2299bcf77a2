package app.ui.adapter

import com.ixtania.music.data.model.ProductRespModel

/**
 * The rewards store's product list: a product's tap (HeaderClickListener kind 2) hands the
 * product to [listener]; written from that kind's calls.
 */
class ProductAdapter(var listener: ProductClickListener? = null) {

    interface ProductClickListener {
        fun onProductClick(product: ProductRespModel.Product)
    }
}
