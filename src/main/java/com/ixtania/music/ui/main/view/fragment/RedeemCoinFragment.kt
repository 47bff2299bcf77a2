package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.ProductListCoroutine
import app.repository.ProductViewModel
import app.repository.getProductList
import app.ui.adapter.RedeemCoinsAdapter
import com.ixtania.music.data.model.ProductCategoryRespModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * One tab of the rewards store: the products of [collection] (all products when null). Their
 * loading is observed by the first commit's ResultObserver kind 4, which hands the products to
 * [setProductData] or, on an error, calls [onDataLoadError]; a product's row opens its page, and
 * the earn-coins button opens how coins are earned.
 */
class RedeemCoinFragment @JvmOverloads constructor(
    @JvmField val collection: ProductCategoryRespModel.SmartCollection? = null
) : BaseFragment(), RedeemCoinsAdapter.OnRedeemListener {

    @JvmField var products: ArrayList<ProductRespModel.Product> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_redeem_coin, container, false)

    /** Asks for the tab's products (the collection's, else all of them). */
    override fun initializeComponent(view: View) {
        val repository = ProductViewModel()
        repository.products.observe(viewLifecycleOwner, ResultObserver(this, 4))
        val collectionId = collection?.id
        uiScope.launch {
            if (collectionId == null) repository.getProductList(requireContext())
            else ProductListCoroutine.getProductCategoryProductList(this, collectionId, repository, requireContext())
        }
    }

    /** Keeps the loaded products and lists them. */
    fun setProductData(model: ProductRespModel) {
        products = model.products ?: ArrayList()
        view?.findViewById<RecyclerView>(R.id.rvRedeemCoins)?.apply {
            if (layoutManager == null) layoutManager = LinearLayoutManager(requireContext())
            adapter = RedeemCoinsAdapter(requireContext(), this@RedeemCoinFragment).also { it.products = products }
        }
        setProductsVisible(products.isNotEmpty())
    }

    fun setProductsVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.rvRedeemCoins)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A product's row: its page opens (where it is redeemed). */
    override fun onRedeemClick(item: ProductRespModel.Product) {
        addFragment(R.id.fl_container, this, EarnCoinProductFragment(item), false)
    }

    /** The products could not be loaded: none are kept. */
    fun onDataLoadError() {
        products = ArrayList()
    }
}
