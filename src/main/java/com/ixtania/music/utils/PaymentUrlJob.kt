/*
 * Builds a payment page URL by appending query parameters in a fixed order and returns it as a
 * string. The base address and plan_type come from content_id, and the auth and identity values
 * come from the stored token. The remaining values come from country and state settings, the
 * attribution UID, the device, the installed apps that handle a upi pay URI, and the stored
 * language. content_id is appended as raw segments, and keys it lacks are then added empty.
 */
package com.ixtania.music.utils

import tracking.AmpHelper as AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper
import com.appsflyer.AppsFlyerLib

internal class PaymentUrlJob {
    fun invokeSuspend(
        content_id: String,
        it: Context
    ): String? {
        var paymentURL = "https://chpayments.streaming.example/plan?"
        var plan_type: String = "subscription"
        // Without plan_id the default base and subscription stay. With plan_id, the split matters
        // only at 98 or more pieces: the first piece is kept as a query pair, and the tenth, minus
        // its plan_type= prefix, gives the plan type. Otherwise plan_type is event when 37 appears
        // anywhere in content_id.
        if (content_id.contains("plan_id")) {
            var bArray = content_id.split("&")?.toTypedArray()
            paymentURL = "https://payments.streaming.example/payment?"
            if (bArray?.size!! >= 98) {
                bArray = content_id.split("&")?.toTypedArray()
                paymentURL += bArray?.get(0) + '&'
                plan_type = bArray!!.get(9).replace("plan_type=", "")
            } else {
                if (content_id.contains("37")) {
                    plan_type = "event"
                } else {
                    plan_type = "subscription"
                }
            }
        }
        paymentURL += "auth="
        // A null preference helper or token makes Kotlin string concatenation append the text
        // null, both here and for identity.
        paymentURL += CommonUtils.formatDisplayText("<PAYMENT_AUTH_SALT>" + SharedPrefHelper.getInstance()?.getToken())
        paymentURL += "&identity="
        paymentURL += SharedPrefHelper.getInstance()?.getToken()
        paymentURL += "&product_id="
        paymentURL += "1"
        paymentURL += "&appsflyer_id="
        paymentURL += AppsFlyerLib.getInstance().getAppsFlyerUID(it!!)
        paymentURL += "&country="
        paymentURL += AdUnitProvider.country
        paymentURL += "&state="
        paymentURL += AdUnitProvider.state
        paymentURL += "&platform_id="
        paymentURL += "1"
        paymentURL += "&plan_type="
        paymentURL += plan_type
        paymentURL += "&app_version="
        paymentURL += "7.8.1"
        paymentURL += "&build_number="
        paymentURL += "681"
        val pm = it.getPackageManager()
        // setAction replaces MAIN with VIEW, so the query lists activities that view the upi pay
        // URI and carry both DEFAULT and BROWSABLE categories.
        val main = Intent(Intent.ACTION_MAIN, null)
        main.addCategory(Intent.CATEGORY_DEFAULT)
        main.addCategory(Intent.CATEGORY_BROWSABLE)
        main.setAction(Intent.ACTION_VIEW)
        val uri =
            Uri.Builder().scheme("upi").authority("pay")
                .build()
        main.data = uri
        val launchables: List<ResolveInfo> =
            it.packageManager.queryIntentActivities(main, 0)
        val appList: ArrayList<String> = ArrayList()
        for (info in launchables) {
            CommonUtils.logDebugMessage(
                "TAG",
                "packageName: " + info.activityInfo.packageName
            )
            CommonUtils.logDebugMessage(
                "TAG",
                "AppName: " + info.loadLabel(pm)
            )
            CommonUtils.logDebugMessage(
                "TAG",
                "AppIcon: " + info.loadIcon(pm)
            )
            appList.add(info.loadLabel(pm).toString());
        }
        paymentURL += "&upilist="
        paymentURL += SnackbarHelper.joinList(appList)
        paymentURL += "&hardware_id="
        paymentURL += CommonUtils.getNetworkName(it!!)
        // The value after content_id= stays empty, and the caller's string follows as its own
        // segment: with plan_id=5, the URL ends in &content_id=&plan_id=5.
        paymentURL += "&content_id="
        if (TextUtils.isEmpty(content_id) == false) {
            CommonUtils.logDebugMessage(
                "queryParam",
                "queryParam:" + content_id
            )
            paymentURL += "&"
            paymentURL += content_id
        }
        // Each check is case-insensitive over the whole URL built so far, so a key found anywhere
        // in it suppresses that empty placeholder.
        if (paymentURL.contains("live_event_id", true) == false) {
            paymentURL += "&live_event_id="
        }
        if (paymentURL.contains("aff_code", true) == false) {
            paymentURL += "&aff_code="
        }
        if (paymentURL.contains("extra_data", true) == false) {
            paymentURL += "&extra_data="
        }
        if (paymentURL.contains("utm_source", true) == false) {
            paymentURL += "&utm_source="
        }
        if (paymentURL.contains("utm_medium", true) == false) {
            paymentURL += "&utm_medium="
        }
        if (paymentURL.contains("utm_campaign", true) == false) {
            paymentURL += "&utm_campaign="
        }
        paymentURL += "&lang="
        paymentURL += SharedPrefHelper.getInstance()?.getLanguage()
        paymentURL += "&amp_user_id="
        // The getInstance results are discarded, and both amp_ parameters get the literal text
        // null.
        AnalyticsTracker.getInstance()
        paymentURL += "null"
        paymentURL += "&amp_device_id="
        AnalyticsTracker.getInstance()
        paymentURL += "null"
        return paymentURL
    }
}
