package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.DispatchClickListener
import app.repository.ProductViewModel
import app.repository.createOrderCoroutine
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.CreateOrderModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.ShippingDetailModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The review of a reward before it is ordered: the product, its price in coins and, for a
 * physical product (type 1, which came through the shipping form), the shipping details in
 * [orderDetails]. Its continue button (a merged click listener) calls [placeOrder] once every
 * detail a physical product needs is there; [isProcessing] keeps one order from being placed
 * twice; its my-orders button (DispatchClickListener kind 21) opens the rewards tabs. A placed
 * order opens the confirmation; a refused one shows the backend's message.
 */
class ReviewOrderFragment @JvmOverloads constructor(
    @JvmField val product: ProductRespModel.Product? = null
) : BaseFragment() {

    @JvmField var isProcessing = false
    @JvmField var orderDetails = ShippingDetailModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_review_order, container, false)

    override fun onViewCreated(view: View) {
        orderDetails.isPhisicalProduct = CommonUtils.getStringLength(product?.productType) == 1
        view.findViewById<TextView>(R.id.tvcartTitle).text = product?.title
        view.findViewById<TextView>(R.id.tvCartCounPoint).text = "${points(product)} ${getString(R.string.profile_str_49)}"
        view.findViewById<View>(R.id.btnMyOrder).setOnClickListener(DispatchClickListener(this, 21))
    }

    /** The product's price in coins: its first variant's price, truncated ("150.75" is 150). */
    private fun points(product: ProductRespModel.Product?): Int =
        product?.variants?.firstOrNull()?.price?.toDoubleOrNull()?.toInt() ?: 0

    /** Posts the order of [product] for its price in coins, with [orderDetails]. */
    fun placeOrder(product: ProductRespModel.Product?, orderDetails: ShippingDetailModel) {
        isProcessing = true
        val repository = ProductViewModel()
        repository.createOrder.observe(viewLifecycleOwner) { onOrderResult(it) }
        CoroutineScope(Dispatchers.Main).launch {
            createOrderCoroutine(JSONArray().put(product?.id), points(product), orderDetails, repository, requireContext())
        }
    }

    private fun onOrderResult(result: Resource<CreateOrderModel>) {
        when (result.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                isProcessing = false
                val order = result.data
                if (order != null && order.status) {
                    addFragment(R.id.fl_container, this,
                        OrderConformationFragment.newInstance(order.orderId, CommonUtils.getStringLength(product?.productType)), false)
                } else {
                    showMessage(order?.message)
                }
            }
            else -> {
                setProgressBarVisible(false)
                isProcessing = false
                showMessage(result.message)
            }
        }
    }

    private fun showMessage(message: String?) {
        val text = if (TextUtils.isEmpty(message)) getString(R.string.discover_str_2) else message!!
        CommonUtils.showMessageToast(requireContext(), MessageModel(text, MessageType.NEUTRAL, true),
            "ReviewOrderFragment", "placeOrder")
    }
}
