/*
 * Shows the payment-failure screen, fills in the order id and date from the launching intent, and
 * rechecks the order's status in the background when online. All extras are read in onCreate, and
 * several are required: a missing one throws at startup. Views come from the same id-keyed cache
 * used by the success screen, so they can only be looked up after setContentView.
 */
package com.ixtania.music.ui.main.view.activity.payments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.payment.plan.OrderStatusCoroutine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentFailureActivity : AppCompatActivity() {

    companion object {
        val DEFAULT_CODE = 0
    }

    /**
     * Caches non-null findViewById results by id, so repeated lookups skip the view-tree search.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun getCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    var planId: String? = ""
    var contentId: String = ""
    var playType: String = ""
    /**
     * Holds "Subscription" only until onCreate overwrites it with the intent extra.
     */
    var callType: String? = "Subscription"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_failure)
        // Each !! throws NullPointerException if its extra is missing, so callers must supply
        // planId, playTYPE, contentID and callTYPE. The keys are case-sensitive.
        planId = intent.getStringExtra("planId")!!
        playType = intent.getStringExtra("playTYPE")!!
        contentId = intent.getStringExtra("contentID")!!
        callType = intent.getStringExtra("callTYPE")!!

        (getCachedView(R.id.ivBack) as ImageView).setOnClickListener {
        }

        (getCachedView(R.id.tvNeedeHelp) as TextView).setOnClickListener {
        }

        (getCachedView(R.id.shimmerLayout) as ShimmerFrameLayout).visibility = View.GONE
        (getCachedView(R.id.shimmerLayout) as ShimmerFrameLayout).stopShimmer()

        (getCachedView(R.id.btnRetry) as RelativeLayout).setOnClickListener {
        }

        (getCachedView(R.id.txtOrderId) as TextView).text = intent.getStringExtra("orderId")
        (getCachedView(R.id.txtOrderDate) as TextView).text = intent.getStringExtra("orderDate")
        // The text views above accept a null id, but this line requires the orderId extra to be
        // present.
        val orderId = intent.getStringExtra("orderId")!!
        if (ConnectionUtil(this).isOnline()) {
            (getCachedView(R.id.pb_progress) as ProgressBar?)?.visibility = View.VISIBLE
            // Executes the status check for this order on the IO dispatcher and passes this
            // activity along with the id.
            CoroutineScope(Dispatchers.IO).launch {
                OrderStatusCoroutine2(orderId, this@PaymentFailureActivity).execute()
            }
        } else {
            (getCachedView(R.id.pb_progress) as ProgressBar?)?.visibility = View.GONE
            // Offline path: the spinner was just hidden, and the same negative message used on the
            // success screen is built for the toast.
            val mModel = MessageModel(
                getString(R.string.discover_str_3),
                getString(R.string.toast_message_5),
                MessageType.NEGATIVE, true
            )
            CommonUtils.showMessageToast(
                this, mModel, "PaymentFailureActivity", "getOrderStatus"
            )
        }
    }
}
