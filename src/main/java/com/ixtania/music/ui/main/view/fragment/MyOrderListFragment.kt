package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.OrderAdapter
import app.viewmodel.ProductViewModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.UserOrdersModel
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The user's reward orders ([orderList], as the rewards screen last fetched them). Each order's
 * product details are fetched and copied into its first line item (app.tasks.CallbackDispatcher kind 24), then the
 * list is drawn again ([setUpOrderList]) as [OrderAdapter] rows; a row opens the order's details
 * page; its buttons lead back to the rewards screen.
 */
class MyOrderListFragment : BaseFragment(), OrderAdapter.ShowOrderListener {

    @JvmField var orderList: ArrayList<UserOrdersModel.Order> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_order_list, container, false)

    override fun onViewCreated(view: View) {
        orderList = SharedPrefHelper.getInstance().userOrders?.orders ?: ArrayList()
        setUpOrderList()
        val products = ViewModelProvider(this).get(ProductViewModel::class.java)
        orderList.mapNotNull { it.lineItems.firstOrNull()?.productId }.distinct().forEach { id ->
            products.fetchProduct(requireContext(), id.toString()).observe(viewLifecycleOwner, app.tasks.CallbackDispatcher(this, 24))
        }
    }

    /** Shows the list, or the empty state when there are no orders. */
    fun setUpOrderList() {
        val empty = orderList.isEmpty()
        view?.findViewById<View>(R.id.rvMyOrder)?.visibility = if (empty) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.tvEmpty)?.visibility = if (empty) View.VISIBLE else View.GONE
        val list = view?.findViewById<RecyclerView>(R.id.rvMyOrder) ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = OrderAdapter(requireContext(), this).also { it.orders = orderList }
    }

    override fun onShowOrder(order: UserOrdersModel.Order?, position: Int) {
        addFragment(R.id.fl_container, this, OrderDetailsFragment(), false)
    }
}
