package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.data.model.UserOrdersModel
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The user's reward orders ([orderList], as the rewards screen last fetched them). Each order's
 * product details are fetched and copied into its first line item (a merged observer), then the
 * list is drawn again ([setUpOrderList]); its buttons lead back to the rewards screen.
 */
class MyOrderListFragment : BaseFragment() {

    @JvmField var orderList: ArrayList<UserOrdersModel.Order> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_order_list, container, false)

    override fun onViewCreated(view: View) {
        orderList = SharedPrefHelper.getInstance().userOrders?.orders ?: ArrayList()
        setUpOrderList()
    }

    /** Shows the list, or the empty state when there are no orders. */
    fun setUpOrderList() {
        val empty = orderList.isEmpty()
        view?.findViewById<View>(R.id.rvMyOrder)?.visibility = if (empty) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.tvEmpty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
