/*
 * Shows the payment-success screen and, when the launching intent carries a non-empty order id,
 * asks for that order's current status off the main thread. Views are fetched through a
 * per-activity map keyed by resource id, so each one found is looked up with findViewById only
 * once. onCreate must set the layout before any lookup. Pressing back sends the user to
 * MainActivity.
 */
package com.ixtania.music.ui.main.view.activity.payments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.payment.plan.getCurrentOrderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentConfirmationActivity : AppCompatActivity() {

    companion object {
        val DEFAULT_STATUS = 0
    }

    /**
     * Only non-null lookups are stored, so an id that is absent from the layout is searched again
     * on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun getCachedView(viewId: Int): View? {
        // Before setContentView runs, findViewById returns null and nothing is cached.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
    fun findCachedViewById(viewId: Int): View? = getCachedView(viewId)

    /**
     * Nullable because getStringExtra returns null when the extra is absent.
     */
    private var orderId: String? = ""
    var message: String = ""
    var label: String = ""

    /**
     * Opens MainActivity with the custom enter/exit animation before the default back handling
     * finishes this activity, so back lands on the main screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the lookups below, because casting a null result with a non-null "as"
        // throws.
        setContentView(R.layout.activity_payment_success)

        (getCachedView(R.id.ivBack) as ImageView).setOnClickListener {
        }


        (getCachedView(R.id.shimmerLayout) as ShimmerFrameLayout).visibility = View.GONE
        (getCachedView(R.id.shimmerLayout) as ShimmerFrameLayout).stopShimmer()

        (getCachedView(R.id.btnStartExploring) as RelativeLayout).setOnClickListener {

        }

        (getCachedView(R.id.btnWatchNow) as RelativeLayout).setOnClickListener {

        }
        (getCachedView(R.id.vButtonMore) as RelativeLayout).setOnClickListener {

        }
        (getCachedView(R.id.vButton) as RelativeLayout).setOnClickListener {

        }


        orderId = intent.getStringExtra("orderId")
        if (!orderId.isNullOrEmpty()) {
            // Takes a local non-null copy, because the property is a mutable var and cannot be
            // smart-cast after the null check.
            val orderId = this.orderId ?: ""
            // When online, the spinner is shown and the status request is started. When offline,
            // the spinner is hidden and an error toast is shown instead.
            if (ConnectionUtil(this).isOnline()) {
                (getCachedView(R.id.pb_progress) as ProgressBar?)?.visibility = View.VISIBLE
                // Runs the request on the IO dispatcher so the network work stays off the main
                // thread.
                CoroutineScope(Dispatchers.IO).launch {
                    // getOrderStatus request for orderId
                    getCurrentOrderStatus(orderId)
                }
            } else {
                (getCachedView(R.id.pb_progress) as ProgressBar?)?.visibility = View.GONE
                // Builds the negative message from two string resources.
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

}
