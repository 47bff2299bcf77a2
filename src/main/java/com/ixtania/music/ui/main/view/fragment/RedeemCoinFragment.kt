package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.data.model.ProductCategoryRespModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * One tab of the rewards store: the products of [collection] (all products when null). Their
 * loading is observed by a merged observer, which hands the products to [setProductData] or, on
 * an error, calls [onDataLoadError]; the earn-coins button opens how coins are earned.
 */
class RedeemCoinFragment @JvmOverloads constructor(
    @JvmField val collection: ProductCategoryRespModel.SmartCollection? = null
) : BaseFragment() {

    @JvmField var products: ArrayList<ProductRespModel.Product> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_redeem_coin, container, false)

    /** Keeps the loaded products and shows their section. */
    fun setProductData(model: ProductRespModel) {
        products = model.products ?: ArrayList()
        setProductsVisible(products.isNotEmpty())
    }

    fun setProductsVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.rvRedeemCoins)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The products could not be loaded: none are kept. */
    fun onDataLoadError() {
        products = ArrayList()
    }
}
