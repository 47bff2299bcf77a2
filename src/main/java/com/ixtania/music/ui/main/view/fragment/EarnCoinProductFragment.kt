package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.ClickDispatcher2
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * A reward product: its title, description and price in coins, and its redeem button. The
 * redeem click (ClickDispatcher2 kind 2) checks the user's orders ([userOrderList], as the
 * rewards screen last fetched them) for one already placed today, then opens the shipping form
 * (a physical product) or the order review.
 */
class EarnCoinProductFragment @JvmOverloads constructor(
    @JvmField val product: ProductRespModel.Product? = null
) : BaseFragment() {

    @JvmField var userOrderList: ArrayList<UserOrdersModel.Order>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_earn_coin_product, container, false)

    override fun onViewCreated(view: View) {
        userOrderList = SharedPrefHelper.getInstance().userOrders?.orders
        view.findViewById<TextView>(R.id.tvcartTitle).text = product?.title
        view.findViewById<TextView>(R.id.tvDescription).text = Html.fromHtml(product?.bodyHtml ?: "", Html.FROM_HTML_MODE_COMPACT)
        val price = product?.variants?.firstOrNull()?.price?.toDoubleOrNull()?.toInt()
        view.findViewById<TextView>(R.id.tvCartCounPoint).text = "${price ?: ""} ${getString(R.string.profile_str_49)}"
        val inStock = (product?.variants?.firstOrNull()?.inventoryQuantity ?: 0) > 0
        view.findViewById<TextView>(R.id.tvRedeem).text = getString(if (inStock) R.string.profile_str_50 else R.string.profile_str_54)
        product?.let { view.findViewById<View>(R.id.btnOutOfStock).setOnClickListener(ClickDispatcher2(2, this, it)) }
    }
}
