/*
 * Reacts to a payment-session request. On error it hides the main progress bar. On success it also
 * reads the returned PaymentSessionModel, reports the created order with the plan details given at
 * construction when tracking is on, and calls the activity's initiateSDKServices with the
 * session's sdk_payload. The plan fields are used only for that order report, and other statuses
 * change nothing.
 */
package com.ixtania.music.ui.main.view.activity

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.ixtania.music.data.model.PaymentSessionModel
import com.ixtania.myplay.activity.R
import `in`.dortarix.hyperinteg.HyperServiceHolder
import org.json.JSONObject
import app.state.Resource

class PaymentResultObserver : Observer<Any?> {

    constructor(
        activity: MainActivity,
        planCurrency: String,
        planValid: String,
        planId: String,
        planName: String,
        planPrice: String,
        campaignName: String
    ) : super() {
        this.activity = activity
        this.planCurrency = planCurrency
        this.planValid = planValid
        this.planId = planId
        this.planName = planName
        this.planPrice = planPrice
        this.campaignName = campaignName

    }

    val activity: MainActivity
    val planCurrency: String
    val planValid: String
    val planId: String
    val planName: String
    val planPrice: String
    val campaignName: String


    override fun onChanged(it: Any?) {
        val cc = it as Resource<*>
        // status ordinal 0 is success, 1 is error
        when (cc.status.ordinal) {
            1 -> {

                (activity.findCachedViewById(R.id.progressMain) as ProgressBar?)?.visibility = View.GONE
            }
            0 -> {
                (activity.findCachedViewById(R.id.progressMain) as ProgressBar?)?.visibility = View.GONE
                val get = cc.data
                Log.e("TAG", "get data  : " + get)
                try {
                    // Any exception from here on, such as null data, a different model type or a
                    // JSON without sdk_payload, is swallowed by the empty catch, and
                    // initiateSDKServices is not called.
                    val model = get!! as PaymentSessionModel

        if (model.statusCode == "success") {

            val json = Gson().toJson(model.data!!)

            val orderID = model.data!!.orderId

            if(MainActivity.trackPlanOrder){
                MainActivity.onPlanOrderCreated(planCurrency,planValid,planId,
                    planName,planPrice,orderID,campaignName)
            }

            // The data is serialised by Gson and reparsed so its sdk_payload member can be taken
            // as a JSONObject; getJSONObject throws if that member is missing or not an object.
            val payload = JSONObject(json).getJSONObject("sdk_payload")


            val hyperServices = HyperServiceHolder(activity)
            // The holder is stored on the activity and given its callback before
            // initiateSDKServices runs on the UI thread, so both are in place by then.
            activity.hyperServices = hyperServices
            hyperServices.setCallback(PaymentSdkCallback(activity))
            activity.runOnUiThread {
                activity.initiateSDKServices(payload)
            }

        }
                }catch (e:Exception){

                }
            }
        }
    }
}
